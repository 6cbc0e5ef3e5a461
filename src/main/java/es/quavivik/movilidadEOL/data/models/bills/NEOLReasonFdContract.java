/*
 * Pairs a contract number with a reason string. Gson maps both from JSON, and Parcelable carries
 * them between Android components. The parcel constructor reads the two strings in the order
 * writeToParcel writes them, and the typed creator wraps that constructor.
 */
package es.quavivik.movilidadEOL.data.models.bills;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A class that contains information of reason fd contract.
 */
public final class NEOLReasonFdContract implements Parcelable {

    @SerializedName("contractNumber")
    private String contractNumber;
    @SerializedName("reason")
    private String reason;

    public NEOLReasonFdContract(String contractNumber, String reason) {
        this.contractNumber = contractNumber;
        this.reason = reason;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Must read contractNumber before reason to mirror writeToParcel; swapping either side would
     * exchange the two values.
     */
    public NEOLReasonFdContract(Parcel in) {
        contractNumber = in.readString();
        reason = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractNumber);
        dest.writeString(this.reason);
    }

    public static final NEOLReasonFdContractCreator CREATOR = new NEOLReasonFdContractCreator();

    /**
     * A private constructor means only the class's own CREATOR instance is used for unparcelling
     * and array creation.
     */
    public static final class NEOLReasonFdContractCreator implements Parcelable.Creator<NEOLReasonFdContract> {
        private NEOLReasonFdContractCreator() {
        }

        @Override
        public NEOLReasonFdContract createFromParcel(Parcel in) {
            return new NEOLReasonFdContract(in);
        }

        @Override
        public NEOLReasonFdContract[] newArray(int size) {
            return new NEOLReasonFdContract[size];
        }
    }
}
