/*
 * Response model holding one optional url string, which Gson fills from the JSON name "url" and
 * which can travel as a Parcelable. writeToParcel writes only the url, and the raw Creator reads
 * back that single string. The two therefore have to stay in step, and no inherited response state
 * passes through the parcel here.
 */
package es.quavivik.movilidadEOL.data.models.uniqueid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NEOLUniqueIdInitSocialLoginResponse extends NEOLBaseResponse implements Parcelable {
    public static final android.os.Parcelable.Creator CREATOR = new Creator();
    @SerializedName("url")
    private final String url;

    /**
     * The Creator checks the parcel under the name "in" and builds the response from one string.
     * newArray gives a typed array whose slots are all null.
     */
    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            return new NEOLUniqueIdInitSocialLoginResponse(parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new NEOLUniqueIdInitSocialLoginResponse[size];
        }
    }

    public NEOLUniqueIdInitSocialLoginResponse() {
        // Mask 1 covers the only parameter, so url starts as null.
        this(null, 1, null);
    }

    public NEOLUniqueIdInitSocialLoginResponse(String url) {
        super();
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.url);
    }

    public NEOLUniqueIdInitSocialLoginResponse(String url, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : url);
    }
}
