/*
 * Carries the parameters of a consumption-details query: client, contract, bill sequence, a start
 * and end date string, and a company code. Gson maps each field to its annotated key. Both
 * constructors pass a fixed string to NEOLBaseRequest, and the Parcel constructor delegates to the
 * full one, so only this class's six strings are parcelled. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package es.quavivik.movilidadEOL.data.models.consumption;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

/**
 * Request data for consumption details.
 */
public final class NEOLConsumptionDetailsRequest extends NEOLBaseRequest implements Parcelable {

    @SerializedName("clientId")
    private String clientId;
    @SerializedName("contract")
    private String contract;
    @SerializedName("billSec")
    private String billSec;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("codCompany")
    private String codCompany;

    public NEOLConsumptionDetailsRequest(String clientId, String contract, String billSec, String startDate, String endDate, String codCompany) {
        // Every instance, including those rebuilt from a parcel, passes this fixed value to the
        // base class, so the base value never needs to be parcelled.
        super("EAPP");
        this.clientId = clientId;
        this.contract = contract;
        this.billSec = billSec;
        this.startDate = startDate;
        this.endDate = endDate;
        this.codCompany = codCompany;
    }

    public String getClientId() {
        return this.clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getContract() {
        return this.contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getBillSec() {
        return this.billSec;
    }

    public void setBillSec(String billSec) {
        this.billSec = billSec;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCodCompany() {
        return this.codCompany;
    }

    public void setCodCompany(String codCompany) {
        this.codCompany = codCompany;
    }

    /**
     * Java evaluates the six readString calls left to right, so they map onto clientId, contract,
     * billSec, startDate, endDate and codCompany in the order writeToParcel writes them. Since
     * every field is a string, a reordering would go unnoticed and swap the values.
     */
    public NEOLConsumptionDetailsRequest(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the six fields in constructor-parameter order, which the delegating Parcel
        // constructor depends on. Null strings are allowed and come back as null.
        dest.writeString(this.clientId);
        dest.writeString(this.contract);
        dest.writeString(this.billSec);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.codCompany);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final NEOLConsumptionDetailsRequestCreator CREATOR = new NEOLConsumptionDetailsRequestCreator();

    /**
     * The private constructor leaves CREATOR as the only instance, and it always unparcels through
     * the Parcel constructor.
     */
    public static final class NEOLConsumptionDetailsRequestCreator implements Parcelable.Creator<NEOLConsumptionDetailsRequest> {
        private NEOLConsumptionDetailsRequestCreator() {
        }

        @Override
        public NEOLConsumptionDetailsRequest createFromParcel(Parcel in) {
            return new NEOLConsumptionDetailsRequest(in);
        }

        @Override
        public NEOLConsumptionDetailsRequest[] newArray(int size) {
            return new NEOLConsumptionDetailsRequest[size];
        }
    }
}
