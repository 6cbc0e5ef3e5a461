/*
 * One contract inside a correspondence house. Gson fills number, id and address under their
 * annotated keys, while contractBusinessLine and digitalInvoice carry no @SerializedName and are
 * set separately through their setters. The three-argument constructor fills only the annotated
 * fields. The Parcel constructor calls it and then sets the other two, reading in the order
 * writeToParcel writes: number, id, address, business line, invoice byte. Changing the order on
 * one side breaks the other.
 */
package es.quavivik.movilidadEOL.data.models.correspondence;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLCorrespondenceContract implements Parcelable {
    public static final CorrespondenceContractCreator CREATOR = new CorrespondenceContractCreator(null);
    @SerializedName("address")
    private NEOLContractAddress address;
    private String contractBusinessLine;
    @SerializedName("contractId")
    private String contractId;
    @SerializedName("contractNumber")
    private String contractNumber;
    private boolean digitalInvoice;

    public static final class CorrespondenceContractCreator implements Creator<NEOLCorrespondenceContract> {
        private CorrespondenceContractCreator() {
        }

        public CorrespondenceContractCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public NEOLCorrespondenceContract createFromParcel(Parcel parcel) {
            return new NEOLCorrespondenceContract(parcel);
        }

        public NEOLCorrespondenceContract[] newArray(int size) {
            return new NEOLCorrespondenceContract[size];
        }
    }

    public NEOLCorrespondenceContract() {
        // Mask 7 is 1|2|4, so all three arguments become null, business line stays null and
        // digitalInvoice stays false.
        this(null, null, null, 7, null);
    }

    public final String getContractNumber() {
        return this.contractNumber;
    }

    public final void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public final String getContractId() {
        return this.contractId;
    }

    public final void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public final NEOLContractAddress getAddress() {
        return this.address;
    }

    public final void setAddress(NEOLContractAddress address) {
        this.address = address;
    }

    public final String getContractBusinessLine() {
        return this.contractBusinessLine;
    }

    public final void setContractBusinessLine(String contractBusinessLine) {
        this.contractBusinessLine = contractBusinessLine;
    }

    public final boolean getDigitalInvoice() {
        return this.digitalInvoice;
    }

    public final void setDigitalInvoice(boolean digitalInvoice) {
        this.digitalInvoice = digitalInvoice;
    }

    /**
     * Leaves contractBusinessLine null and digitalInvoice false.
     */
    public NEOLCorrespondenceContract(String contractNumber, String contractId, NEOLContractAddress address) {
        this.contractNumber = contractNumber;
        this.contractId = contractId;
        this.address = address;
    }

    // Arguments whose bit is set in mask fall back to null.
    public NEOLCorrespondenceContract(String contractNumber, String contractId, NEOLContractAddress address, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : contractNumber, (mask & 2) != 0 ? null : contractId, (mask & 4) != 0 ? null : address);
    }

    public NEOLCorrespondenceContract(Parcel parcel) {
        // Java evaluates arguments left to right, so the two strings and the address are read in
        // write order. The class loader of NEOLContractAddress resolves the class name that
        // writeParcelable stored.
        this(parcel.readString(), parcel.readString(), (NEOLContractAddress) parcel.readParcelable(NEOLContractAddress.class.getClassLoader()));
        setContractBusinessLine(parcel.readString());
        // Any non-zero byte reads back as true.
        setDigitalInvoice(parcel.readByte() != (byte) 0);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.contractNumber);
        parcel.writeString(this.contractId);
        // Unlike the hand-written address format in NEOLCorrespondenceRequest, writeParcelable
        // stores the class name first, or a null marker when address is null, so only
        // readParcelable can read it back.
        parcel.writeParcelable(this.address, flags);
        parcel.writeString(getContractBusinessLine());
        // Stores the flag as one byte, 1 or 0.
        parcel.writeByte(getDigitalInvoice() ? (byte) 1 : 0);
    }

    public int describeContents() {
        return 0;
    }
}
