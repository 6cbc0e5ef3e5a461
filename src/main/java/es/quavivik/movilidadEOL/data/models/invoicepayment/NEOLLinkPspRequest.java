/*
 * Carries one bill link (client id, bill number and secBond) under the annotated JSON keys and as
 * a Parcelable. Values come in through Gson, the three-argument constructor, the setters or a
 * Parcel. The Parcel constructor reads the three strings in the order writeToParcel writes them:
 * clientId, billNumber, secBond.
 */
package es.quavivik.movilidadEOL.data.models.invoicepayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLLinkPspRequest implements Parcelable {
    public static final ParcelCreator CREATOR = new ParcelCreator(null);
    @SerializedName("billNumber")
    private String billNumber;
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("secBond")
    private String secBond;

    public NEOLLinkPspRequest() {
        // Mask 7 sets bits 1, 2 and 4, so all three fields start null.
        this(null, null, null, 7, null);
    }

    public NEOLLinkPspRequest(String clientId, String billNumber, String secBond) {
        this.clientId = clientId;
        this.billNumber = billNumber;
        this.secBond = secBond;
    }

    /**
     * These reads must keep the write order of writeToParcel. All three fields are plain strings,
     * so swapping two reads would silently exchange their values.
     */
    public NEOLLinkPspRequest(Parcel parcel) {
        this.clientId = parcel.readString();
        this.billNumber = parcel.readString();
        this.secBond = parcel.readString();
    }

    // Bits of mask mark the arguments that fall back to null.
    public NEOLLinkPspRequest(String clientId, String billNumber, String secBond, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 keeps clientId and secBond as passed and sets billNumber to null.
        this((mask & 1) != 0 ? null : clientId, (mask & 2) != 0 ? null : billNumber, (mask & 4) != 0 ? null : secBond);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getBillNumber() {
        return this.billNumber;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getSecBond() {
        return this.secBond;
    }

    public final void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final void setSecBond(String secBond) {
        this.secBond = secBond;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the layout that the Parcel constructor reads. A null written by
        // writeString is restored as null by readString.
        parcel.writeString(this.clientId);
        parcel.writeString(this.billNumber);
        parcel.writeString(this.secBond);
    }

    public static final class ParcelCreator implements Parcelable.Creator<NEOLLinkPspRequest> {
        private ParcelCreator() {
        }

        public ParcelCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public NEOLLinkPspRequest createFromParcel(Parcel parcel) {
            return new NEOLLinkPspRequest(parcel);
        }

        @Override
        public NEOLLinkPspRequest[] newArray(int i) {
            return new NEOLLinkPspRequest[i];
        }
    }
}
