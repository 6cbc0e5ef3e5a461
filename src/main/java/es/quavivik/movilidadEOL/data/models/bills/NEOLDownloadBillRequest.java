/*
 * Holds the fields the app sends to ask for one bill's download, and its Gson keys name each JSON
 * property. It can also travel between Android components as a Parcelable. writeToParcel and the
 * nested creator must read and write the same fields in the same order. The nullable Long and
 * Boolean fields are each written as a presence int, followed by the value only when it is
 * non-null.
 */
package es.quavivik.movilidadEOL.data.models.bills;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

/**
 * Request data for downloading a bill.
 */
public final class NEOLDownloadBillRequest extends NEOLBaseRequest implements Parcelable {

    @SerializedName("billNumber")
    private String billNumber;
    @SerializedName("refBill")
    private String refBill;
    @SerializedName("secBill")
    private String secBill;
    @SerializedName("holderCompanyCode")
    private String holderCompanyCode;
    @SerializedName("businessLine")
    private String businessLine;
    @SerializedName("processDate")
    private Long processDate;
    @SerializedName("statePay")
    private String statePay;
    @SerializedName("amount")
    private String amount;
    @SerializedName("isFraccionada")
    private Boolean isFraccionada;
    @SerializedName("contractNumber")
    private String contractNumber;
    @SerializedName("clientId")
    private String clientId;

    public NEOLDownloadBillRequest(String billNumber, String refBill, String secBill, String holderCompanyCode, String businessLine, Long processDate, String statePay, String amount, Boolean isFraccionada, String contractNumber, String clientId) {
        // The fixed string goes to the base request; the creator rebuilds objects through this
        // constructor, so parcelled copies get the same base value without the parcel carrying it.
        super("EAPP");
        this.billNumber = billNumber;
        this.refBill = refBill;
        this.secBill = secBill;
        this.holderCompanyCode = holderCompanyCode;
        this.businessLine = businessLine;
        this.processDate = processDate;
        this.statePay = statePay;
        this.amount = amount;
        this.isFraccionada = isFraccionada;
        this.contractNumber = contractNumber;
        this.clientId = clientId;
    }

    public String getBillNumber() {
        return this.billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getRefBill() {
        return this.refBill;
    }

    public void setRefBill(String refBill) {
        this.refBill = refBill;
    }

    public String getSecBill() {
        return this.secBill;
    }

    public void setSecBill(String secBill) {
        this.secBill = secBill;
    }

    public String getHolderCompanyCode() {
        return this.holderCompanyCode;
    }

    public void setHolderCompanyCode(String holderCompanyCode) {
        this.holderCompanyCode = holderCompanyCode;
    }

    public String getBusinessLine() {
        return this.businessLine;
    }

    public void setBusinessLine(String businessLine) {
        this.businessLine = businessLine;
    }

    public Long getProcessDate() {
        return this.processDate;
    }

    public void setProcessDate(Long processDate) {
        this.processDate = processDate;
    }

    public String getStatePay() {
        return this.statePay;
    }

    public void setStatePay(String statePay) {
        this.statePay = statePay;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Boolean isFraccionada() {
        return this.isFraccionada;
    }

    public void setFraccionada(Boolean isFraccionada) {
        this.isFraccionada = isFraccionada;
    }

    public String getContractNumber() {
        return this.contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getClientId() {
        return this.clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }


    /**
     * Writes only this class's eleven fields, in constructor-argument order; createFromParcel
     * depends on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.billNumber);
        dest.writeString(this.refBill);
        dest.writeString(this.secBill);
        dest.writeString(this.holderCompanyCode);
        dest.writeString(this.businessLine);
        // A 1 flag means a long follows, and a 0 flag means nothing follows. For example, a null
        // processDate writes only 0, so the reader skips readLong and passes null.
        if (this.processDate != null) {
            dest.writeInt(1);
            dest.writeLong(this.processDate);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(this.statePay);
        dest.writeString(this.amount);
        // Takes two ints when set (1, then 1 or 0 for the value) and one int (0) when null, which
        // keeps nulls distinct from false.
        if (this.isFraccionada != null) {
            dest.writeInt(1);
            dest.writeInt(this.isFraccionada ? 1 : 0);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(this.contractNumber);
        dest.writeString(this.clientId);
    }

    /**
     * Declared with the raw Creator type, so createFromParcel returns Object and callers must
     * cast.
     */
    public static final Parcelable.Creator CREATOR = new NEOLDownloadBillRequestCreator();

    public static final class NEOLDownloadBillRequestCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so each readString and readInt call
            // happens in writeToParcel's order. Each conditional reads its flag first and reads
            // the value only when the flag is non-zero. The result then goes through the public
            // constructor, which sets the base value again.
            return new NEOLDownloadBillRequest(
                    in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readInt() != 0 ? in.readLong() : null, in.readString(),
                    in.readString(), in.readInt() != 0 ? in.readInt() != 0 : null, in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a typed array, even though the raw interface declares Object[].
            return new NEOLDownloadBillRequest[size];
        }
    }
}
