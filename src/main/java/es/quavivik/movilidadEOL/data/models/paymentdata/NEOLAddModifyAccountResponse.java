/*
 * Response carrying one account id from the JSON key "accountId", which can also move between
 * Android components as a Parcelable. Writing and reading each handle exactly one string, so the
 * Parcel constructor consumes what writeToParcel produces. accountId stays mutable through its
 * setter.
 */
package es.quavivik.movilidadEOL.data.models.paymentdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLAddModifyAccountResponse extends NEOLBaseResponse implements Parcelable {
    /**
     * The null marker only selects ParcelCreator's public constructor, which forwards to the
     * private one.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator(null);
    @SerializedName("accountId")
    private String accountId;

    public static final class ParcelCreator implements Creator<NEOLAddModifyAccountResponse> {
        private ParcelCreator() {
        }

        public ParcelCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public NEOLAddModifyAccountResponse[] newArray(int size) {
            return new NEOLAddModifyAccountResponse[size];
        }

        @Override // android.os.Parcelable.Creator
        public NEOLAddModifyAccountResponse createFromParcel(Parcel parcel) {
            return new NEOLAddModifyAccountResponse(parcel);
        }
    }

    /**
     * Reads the single string written by writeToParcel and delegates to the String constructor.
     */
    public NEOLAddModifyAccountResponse(Parcel parcel) {
        this(parcel.readString());
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.accountId);
    }

    public NEOLAddModifyAccountResponse(String accountId) {
        super();
        this.accountId = accountId;
    }
}
