/*
 * Carries a scheme string and a link string that can cross process or component boundaries as a
 * Parcelable. writeToParcel writes scheme and then link, and the Parcel constructor reads them
 * back in that same order. Changing the order on one side would swap the values. Android finds the
 * static CREATOR field by name in order to rebuild instances.
 */
package es.quavivik.movilidadEOL.utils;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SchemeLinkValidation implements Parcelable {
    public SchemeLinkValidation() {
        this.scheme = "";
        this.link = "";
    }

    /**
     * this() runs first, and the two reads then replace its defaults. readString can return null,
     * so either field may end up null.
     */
    public SchemeLinkValidation(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.scheme = parcel.readString();
        this.link = parcel.readString();
    }

    private String scheme = "";

    private String link = "";

    public final String getScheme() {
        return this.scheme;
    }

    public final String getLink() {
        return this.link;
    }

    public final void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null parcel writes nothing.
        if (parcel != null) {
            parcel.writeString(this.scheme);
        }
        if (parcel != null) {
            parcel.writeString(this.link);
        }
    }

    public static final class SchemeLinkValidationCreator implements Creator<SchemeLinkValidation> {

        private SchemeLinkValidationCreator() {
        }

        @Override
        public SchemeLinkValidation createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new SchemeLinkValidation(parcel);
        }

        @Override
        public SchemeLinkValidation[] newArray(int size) {
            // Array slots start as null; the framework fills them.
            return new SchemeLinkValidation[size];
        }
    }

    public static final SchemeLinkValidationCreator CREATOR = new SchemeLinkValidationCreator();
}
