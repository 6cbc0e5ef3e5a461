/*
 * Response holding one URL read from the JSON key "url", which can also move between Android
 * components as a Parcelable. writeToParcel writes the url as a single string, and ParcelCreator
 * reads that same single string back. Any added field must be written and read in the same
 * position.
 */
package es.quavivik.movilidadEOL.data.models.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLUniqueIdLinkSocialNetworkResponse extends NEOLBaseResponse implements Parcelable {
    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Creator CREATOR = new ParcelCreator();
    @SerializedName("url")
    private final String url;

    public static final class ParcelCreator implements Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new NEOLUniqueIdLinkSocialNetworkResponse(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new NEOLUniqueIdLinkSocialNetworkResponse[size];
        }
    }

    public NEOLUniqueIdLinkSocialNetworkResponse() {
        this(null, 1, null);
    }

    public NEOLUniqueIdLinkSocialNetworkResponse(String url) {
        super();
        this.url = url;
    }

    /**
     * Mask bit 1 replaces url with null, and the no-argument constructor passes 1.
     */
    public NEOLUniqueIdLinkSocialNetworkResponse(String url, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : url);
    }

    public final String getUrl() {
        return this.url;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.url);
    }
}
