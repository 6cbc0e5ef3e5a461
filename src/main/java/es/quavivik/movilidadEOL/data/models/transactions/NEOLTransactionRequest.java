/*
 * Request body with fourteen optional fields, all boxed numbers or Strings so that any of them can
 * be null. Gson serializes them under the names given in @SerializedName, and Android can pass the
 * object between components as a Parcelable. writeToParcel writes the base class's state first and
 * then each field: the three boxed numbers through writeValue and the eleven strings through
 * writeString. CREATOR rebuilds an instance through the Parcel constructor, where readLong and
 * readInteger turn any value that is not the expected box into null. Every setter mutates in
 * place, so an instance made with the no-argument constructor can be filled step by step.
 */
package es.quavivik.movilidadEOL.data.models.transactions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NEOLTransactionRequest extends NEOLBaseRequest implements Parcelable {
    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild instances. The
     * marker argument is only there to reach the private constructor and is passed as null.
     */
    public static final Creator CREATOR = new Creator(null);
    public static final int MANAGEMENT_TYPE_2 = 2;
    public static final int MANAGEMENT_TYPE_3 = 3;
    public static final int TRANSACTION_ALERTS_SETTINGS = 128;
    public static final int TRANSACTION_CHANGE_PAYMENT_DATA = 121;
    public static final int TRANSACTION_CONSUMPTION_DETAIL = 125;
    public static final int TRANSACTION_CONTRACT_DETAIL = 14;
    public static final int TRANSACTION_INVOICE_DETAIL = 1;
    public static final int TRANSACTION_INVOICE_DOWNLOAD = 58;
    public static final int TRANSACTION_LOGIN = 120;
    public static final int TRANSACTION_REGISTER = 127;
    public static final int TRANSACTION_SWITCH_OFF_FD = 124;
    public static final int TRANSACTION_SWITCH_ON_FD = 123;
    @SerializedName("changeType")
    private String changeType;
    @SerializedName("contractId")
    private String contractId;
    @SerializedName("customerId")
    private String customerId;
    @SerializedName("document")
    private String document;
    @SerializedName("documentType")
    private String documentType;
    @SerializedName("email")
    private String email;
    @SerializedName("managementNumber")
    private String managementNumber;
    @SerializedName("managementType")
    private Integer managementType;
    @SerializedName("numInvoice")
    private String numInvoice;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("subtype")
    private String subtype;
    @SerializedName("transaction")
    private Integer transaction;
    @SerializedName("type")
    private String type;
    @SerializedName("userId")
    private Long userId;

    /**
     * createFromParcel rejects a null parcel and then delegates to the Parcel constructor.
     * newArray returns an array of the given size in which every slot is null.
     */
    public static final class Creator implements android.os.Parcelable.Creator<NEOLTransactionRequest> {
        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        private Creator() {
        }

        @Override
        public NEOLTransactionRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new NEOLTransactionRequest(parcel);
        }

        @Override
        public NEOLTransactionRequest[] newArray(int size) {
            return new NEOLTransactionRequest[size];
        }
    }

    public NEOLTransactionRequest() {
        // 16383 is 2^14 − 1, so all fourteen mask bits are set and every field starts as null.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
    }

    public NEOLTransactionRequest(Long userId, Integer managementType, String customerId, String contractId, String managementNumber, String numInvoice, Integer transaction, String documentType, String document, String email, String orderId, String type, String subtype, String changeType) {
        // Unlike the register requests, this leaves the base its default channel instead of a fixed value.
        super();
        this.userId = userId;
        this.managementType = managementType;
        this.customerId = customerId;
        this.contractId = contractId;
        this.managementNumber = managementNumber;
        this.numInvoice = numInvoice;
        this.transaction = transaction;
        this.documentType = documentType;
        this.document = document;
        this.email = email;
        this.orderId = orderId;
        this.type = type;
        this.subtype = subtype;
        this.changeType = changeType;
    }

    public final Long getUserId() {
        return this.userId;
    }

    public final void setUserId(Long userId) {
        this.userId = userId;
    }

    public final Integer getManagementType() {
        return this.managementType;
    }

    public final void setManagementType(Integer managementType) {
        this.managementType = managementType;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final String getContractId() {
        return this.contractId;
    }

    public final void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public final String getManagementNumber() {
        return this.managementNumber;
    }

    public final void setManagementNumber(String managementNumber) {
        this.managementNumber = managementNumber;
    }

    public final String getNumInvoice() {
        return this.numInvoice;
    }

    public final void setNumInvoice(String numInvoice) {
        this.numInvoice = numInvoice;
    }

    public final Integer getTransaction() {
        return this.transaction;
    }

    public final void setTransaction(Integer transaction) {
        this.transaction = transaction;
    }

    public final String getDocumentType() {
        return this.documentType;
    }

    public final void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public final String getDocument() {
        return this.document;
    }

    public final void setDocument(String document) {
        this.document = document;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getSubtype() {
        return this.subtype;
    }

    public final void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public final String getChangeType() {
        return this.changeType;
    }

    public final void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    /**
     * Bit n of mask replaces the matching argument with null, counting from bit 0 for userId up to
     * bit 13 for changeType. For example, mask 8 is bit 3, so only contractId becomes null and the
     * other thirteen arguments are kept as passed.
     */
    public NEOLTransactionRequest(Long userId, Integer managementType, String customerId, String contractId, String managementNumber, String numInvoice, Integer transaction, String documentType, String document, String email, String orderId, String type, String subtype, String changeType, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : userId, (mask & 2) != 0 ? null : managementType, (mask & 4) != 0 ? null : customerId, (mask & 8) != 0 ? null : contractId, (mask & 16) != 0 ? null : managementNumber, (mask & 32) != 0 ? null : numInvoice, (mask & 64) != 0 ? null : transaction, (mask & 128) != 0 ? null : documentType, (mask & 256) != 0 ? null : document, (mask & 512) != 0 ? null : email, (mask & 1024) != 0 ? null : orderId, (mask & 2048) != 0 ? null : type, (mask & 4096) != 0 ? null : subtype, (mask & 8192) != 0 ? null : changeType);
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the flattened form holds no special objects, such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The base class writes its part first, so every field written below follows that part in
        // the parcel.
        super.writeToParcel(parcel, flags);
        // Boxed numbers go through writeValue, which records a type tag and accepts null.
        // writeString also accepts null, so none of the fourteen fields needs a separate presence
        // flag.
        parcel.writeValue(this.userId);
        parcel.writeValue(this.managementType);
        parcel.writeString(this.customerId);
        parcel.writeString(this.contractId);
        parcel.writeString(this.managementNumber);
        parcel.writeString(this.numInvoice);
        parcel.writeValue(this.transaction);
        parcel.writeString(this.documentType);
        parcel.writeString(this.document);
        parcel.writeString(this.email);
        parcel.writeString(this.orderId);
        parcel.writeString(this.type);
        parcel.writeString(this.subtype);
        parcel.writeString(this.changeType);
    }

    // Arguments are evaluated left to right, so the parcel is read in field order
    public NEOLTransactionRequest(Parcel parcel) {
        // requireParcel wraps the first argument, so parcel goes to Intrinsics.checkNotNullParameter before any field
        // is read.
        this(readLong(requireParcel(parcel)), readInteger(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), readInteger(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    /**
     * This wraps the null check in an expression so it can run inside the this(...) call, which
     * must be the constructor's first statement. As a result the parcel is checked before any
     * value is read.
     */
    private static Parcel requireParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return parcel;
    }

    private static Long readLong(Parcel parcel) {
        // readValue returns whatever typed value comes next in the parcel. A written null, or a
        // value of any other type, fails the instanceof test and becomes null, so the cast below
        // cannot throw.
        Object readValue = parcel.readValue(Long.TYPE.getClassLoader());
        if (!(readValue instanceof Long)) {
            readValue = null;
        }
        return (Long) readValue;
    }

    private static Integer readInteger(Parcel parcel) {
        // This works like readLong but for Integer, and it is used for managementType and
        // transaction. A null, or a value of any other type, comes back as null.
        Object readValue = parcel.readValue(Integer.TYPE.getClassLoader());
        if (!(readValue instanceof Integer)) {
            readValue = null;
        }
        return (Integer) readValue;
    }
}
