/*
 * Request that sends an action string for one contract, together with the client id, the contract
 * id and number, and an optional address, each under its JSON key. It sits on a NEOLBaseRequest
 * fixed to "EAPP". Its parcel format is written by hand: the four strings in a set order, then an
 * int flag and, when the flag is 1, the address fields inline with no class name.
 * CorrespondenceRequestCreator must read the same sequence, so writeToParcel and the creator have
 * to change together.
 */
package es.quavivik.movilidadEOL.data.models.correspondence;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress;

public final class NEOLCorrespondenceRequest extends NEOLBaseRequest implements Parcelable {
    public static final Creator CREATOR = new CorrespondenceRequestCreator();
    @SerializedName("action")
    private String action;
    @SerializedName("address")
    private NEOLContractAddress address;
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("contractId")
    private String contractId;
    @SerializedName("contractNumber")
    private String contractNumber;

    public static final class CorrespondenceRequestCreator implements Creator {
        public final Object createFromParcel(Parcel parcel) {
            NEOLContractAddress address;
            // Reads follow the write order clientId, contractId, contractNumber, action. All four
            // are strings, so swapping two lines would silently swap their values.
            String clientId = parcel.readString();
            String contractId = parcel.readString();
            String contractNumber = parcel.readString();
            String action = parcel.readString();
            // A non-zero int marks a non-null address.
            if (parcel.readInt() != 0) {
                // Relies on NEOLContractAddress.CREATOR consuming exactly what its writeToParcel
                // wrote.
                address = (NEOLContractAddress) NEOLContractAddress.CREATOR.createFromParcel(parcel);
            } else {
                address = null;
            }
            return new NEOLCorrespondenceRequest(clientId, contractId, contractNumber, action, address);
        }

        public final Object[] newArray(int size) {
            return new NEOLCorrespondenceRequest[size];
        }
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final String getContractId() {
        return this.contractId;
    }

    public final void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public final String getContractNumber() {
        return this.contractNumber;
    }

    public final void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public final String getAction() {
        return this.action;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final NEOLContractAddress getAddress() {
        return this.address;
    }

    public final void setAddress(NEOLContractAddress address) {
        this.address = address;
    }

    public NEOLCorrespondenceRequest(String clientId, String contractId, String contractNumber, String action, NEOLContractAddress address) {
        // The base value is fixed here, so it is not part of the parcel and is restored on every
        // rebuild.
        super("EAPP");
        this.clientId = clientId;
        this.contractId = contractId;
        this.contractNumber = contractNumber;
        this.action = action;
        this.address = address;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.clientId);
        parcel.writeString(this.contractId);
        parcel.writeString(this.contractNumber);
        parcel.writeString(this.action);
        NEOLContractAddress address = this.address;
        if (address != null) {
            parcel.writeInt(1);
            // Passes 0 instead of the caller's flags.
            address.writeToParcel(parcel, 0);
            return;
        }
        // A null address writes only the 0 flag.
        parcel.writeInt(0);
    }
}
