/*
 * Holds the five string parameters of a consumption details request, which Gson serializes under
 * the keys given by @SerializedName and which can be passed through a Parcel. Every instance
 * passes the fixed value "EAPP" to the base request constructor, since the Parcel constructor also
 * delegates to the five-argument one. writeToParcel, the Parcel constructor and the five-argument
 * parameter list all follow the order clientId, contract, billSec, startDate, endDate, and the
 * three must stay aligned.
 */
package es.quavivik.movilidadEOL.data.models.consumption;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

public final class NEOLConsumptionHappyDetailsRequest extends NEOLBaseRequest implements Parcelable {
    public static final HappyDetailsRequestCreator CREATOR = new HappyDetailsRequestCreator();
    @SerializedName("billSec")
    private String billSec;
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("contract")
    private String contract;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("startDate")
    private String startDate;

    public static final class HappyDetailsRequestCreator implements Creator<NEOLConsumptionHappyDetailsRequest> {
        private HappyDetailsRequestCreator() {
        }

        public NEOLConsumptionHappyDetailsRequest createFromParcel(Parcel parcel) {
            return new NEOLConsumptionHappyDetailsRequest(parcel);
        }

        public NEOLConsumptionHappyDetailsRequest[] newArray(int i) {
            return new NEOLConsumptionHappyDetailsRequest[i];
        }
    }

    public NEOLConsumptionHappyDetailsRequest(Parcel parcel) {
        // The five reads are evaluated left to right and land on clientId, contract, billSec,
        // startDate and endDate in turn; a null string written earlier reads back as null.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    public int describeContents() {
        return 0;
    }

    public final String getBillSec() {
        return this.billSec;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getContract() {
        return this.contract;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final void setBillSec(String str) {
        this.billSec = str;
    }

    public final void setClientId(String str) {
        this.clientId = str;
    }

    public final void setContract(String str) {
        this.contract = str;
    }

    public final void setEndDate(String str) {
        this.endDate = str;
    }

    public final void setStartDate(String str) {
        this.startDate = str;
    }

    /**
     * Writes in the order of the constructor parameters, not the order the fields are declared;
     * changing one side without the other shifts every later value, for example putting the
     * contract into clientId.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.clientId);
        parcel.writeString(this.contract);
        parcel.writeString(this.billSec);
        parcel.writeString(this.startDate);
        parcel.writeString(this.endDate);
    }

    public NEOLConsumptionHappyDetailsRequest(String clientId, String contract, String billSec, String startDate, String endDate) {
        super("EAPP");
        this.clientId = clientId;
        this.contract = contract;
        this.billSec = billSec;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
