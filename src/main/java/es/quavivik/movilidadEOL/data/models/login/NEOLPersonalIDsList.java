/*
 * Holds one personal ID entry of a user, a country and a document string, as read from JSON by
 * Gson, and can be passed through an Android Parcel. writeToParcel and PersonalIDsListCreator
 * write and read the two strings in the same order, country first.
 */
package es.quavivik.movilidadEOL.data.models.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NEOLPersonalIDsList implements Parcelable {
    @SerializedName("country")
    private String country;

    @SerializedName("document")
    private final String document;

    public NEOLPersonalIDsList() {
        // Mask 3 sets bits 1 and 2, so both country and document are null.
        this(null, null, 3, null);
    }

    public NEOLPersonalIDsList(String country, String document) {
        this.country = country;
        this.document = document;
    }

    // Default-arguments constructor: each set bit of mask replaces that argument with null
    public NEOLPersonalIDsList(String country, String document, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : country, (mask & 2) != 0 ? null : document);
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getDocument() {
        return this.document;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.country);
        // Must stay second because createFromParcel reads the first string into country.
        parcel.writeString(this.document);
    }

    public static final Parcelable.Creator CREATOR = new PersonalIDsListCreator();

    public static final class PersonalIDsListCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates arguments left to right, so the first readString goes to country and
            // the second to document, matching the write order.
            return new NEOLPersonalIDsList(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new NEOLPersonalIDsList[size];
        }
    }
}
