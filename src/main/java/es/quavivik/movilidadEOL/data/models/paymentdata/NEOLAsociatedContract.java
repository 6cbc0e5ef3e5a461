package es.quavivik.movilidadEOL.data.models.paymentdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

/**
 * Contract record that is parceled and mapped by serialized names. Most fields are mutable, but
 * listContractType, contractState and bussinesLine are final and set only at construction.
 */
public final class NEOLAsociatedContract implements Parcelable {
    public static final ParcelCreator CREATOR = new ParcelCreator(null);
    @SerializedName("addressCity")
    private String addressCity;
    @SerializedName("addressZip")
    private String addressZip;
    @SerializedName("addressFloor")
    private String addressFloor;
    @SerializedName("addressDoor")
    private String addressDoor;
    @SerializedName("addressStairs")
    private String addressStairs;
    @SerializedName("contractId")
    private String contractId;
    @SerializedName("contractNumber")
    private String contractNumber;
    @SerializedName("contractType")
    private String contractType;
    @SerializedName("listContractType")
    private final List<String> listContractType;
    @SerializedName("contractState")
    private final String contractState;
    @SerializedName("bussinesLine")
    private final String bussinesLine;
    @SerializedName("externalFlowID")
    private String externalFlowID;
    @SerializedName("userFlowID")
    private String userFlowID;
    @SerializedName("lastAccess")
    private String lastAccess;
    @SerializedName("bridgeTag")
    private String bridgeTag;
    @SerializedName("formErrors")
    private String formErrors;
    @SerializedName("documents")
    private List<String> documents;
    @SerializedName("documentGUID")
    private String documentGUID;
    @SerializedName("aliasContract")
    private String aliasContract;
    @SerializedName("addressType")
    private String addressType;
    @SerializedName("addressName")
    private String addressName;
    @SerializedName("addressNumber")
    private String addressNumber;

    public static final class ParcelCreator implements Creator<NEOLAsociatedContract> {
        private ParcelCreator() {
        }

        public ParcelCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public NEOLAsociatedContract[] newArray(int size) {
            return new NEOLAsociatedContract[size];
        }

        @Override // android.os.Parcelable.Creator
        public NEOLAsociatedContract createFromParcel(Parcel parcel) {
            return new NEOLAsociatedContract(parcel);
        }
    }

    public NEOLAsociatedContract() {
        // 4194303 is 2^22 − 1, with all 22 mask bits set, so every field starts null, including
        // both lists.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194303, null);
    }

    /**
     * Reads in the order writeToParcel writes and the main constructor takes its parameters: five
     * strings, the documents list, thirteen strings, listContractType, then two strings. Positions
     * 6 and 20 must use createStringArrayList to match writeStringList.
     */
    public NEOLAsociatedContract(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readString(), parcel.readString());
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final String getAddressCity() {
        return this.addressCity;
    }

    public final String getAddressDoor() {
        return this.addressDoor;
    }

    public final String getAddressFloor() {
        return this.addressFloor;
    }

    public final String getAddressName() {
        return this.addressName;
    }

    public final String getAddressNumber() {
        return this.addressNumber;
    }

    public final String getAddressStairs() {
        return this.addressStairs;
    }

    public final String getAddressType() {
        return this.addressType;
    }

    public final String getAddressZip() {
        return this.addressZip;
    }

    public final String getAliasContract() {
        return this.aliasContract;
    }

    public final String getBridgeTag() {
        return this.bridgeTag;
    }

    public final String getBussinesLine() {
        return this.bussinesLine;
    }

    public final String getContractId() {
        return this.contractId;
    }

    public final String getContractNumber() {
        return this.contractNumber;
    }

    public final String getContractState() {
        return this.contractState;
    }

    public final String getContractType() {
        return this.contractType;
    }

    public final String getDocumentGUID() {
        return this.documentGUID;
    }

    public final List<String> getDocuments() {
        return this.documents;
    }

    public final String getExternalFlowID() {
        return this.externalFlowID;
    }

    public final String getFormErrors() {
        return this.formErrors;
    }

    public final String getLastAccess() {
        return this.lastAccess;
    }

    public final List<String> getListContractType() {
        return this.listContractType;
    }

    public final String getUserFlowID() {
        return this.userFlowID;
    }

    /**
     * Tests contractType against the two-digit code "02" and its one-digit form "2"; either test
     * passing makes this true.
     */
    public final boolean isGasContract() {
        return StringsKt.equals(this.contractType, "02", false) || StringsKt.equals(this.contractType, "2", false);
    }

    /**
     * Same pattern as isGasContract, using "01" and "1".
     */
    public final boolean isLightContract() {
        return StringsKt.equals(this.contractType, "01", false) || StringsKt.equals(this.contractType, "1", false);
    }

    /**
     * Four codes count as maintenance: "03", "3", "04" and "4". The tests run left to right and
     * stop at the first that passes.
     */
    public final boolean isMaintenanceContract() {
        return StringsKt.equals(this.contractType, "03", false) || StringsKt.equals(this.contractType, "3", false) || StringsKt.equals(this.contractType, "04", false) || StringsKt.equals(this.contractType, "4", false);
    }

    /**
     * Only the four-digit "0000" is tested, with no shorter form, unlike the other type checks.
     */
    public final boolean isSubscriptionContract() {
        return StringsKt.equals(this.contractType, "0000", false);
    }

    public final void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public final void setAddressDoor(String addressDoor) {
        this.addressDoor = addressDoor;
    }

    public final void setAddressFloor(String addressFloor) {
        this.addressFloor = addressFloor;
    }

    public final void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public final void setAddressNumber(String addressNumber) {
        this.addressNumber = addressNumber;
    }

    public final void setAddressStairs(String addressStairs) {
        this.addressStairs = addressStairs;
    }

    public final void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public final void setAddressZip(String addressZip) {
        this.addressZip = addressZip;
    }

    public final void setAliasContract(String aliasContract) {
        this.aliasContract = aliasContract;
    }

    public final void setBridgeTag(String bridgeTag) {
        this.bridgeTag = bridgeTag;
    }

    public final void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public final void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    /**
     * Changing contractType changes the result of all four is…Contract checks, which read it on
     * every call.
     */
    public final void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public final void setDocumentGUID(String documentGUID) {
        this.documentGUID = documentGUID;
    }

    public final void setDocuments(List<String> documents) {
        this.documents = documents;
    }

    public final void setExternalFlowID(String externalFlowID) {
        this.externalFlowID = externalFlowID;
    }

    public final void setFormErrors(String formErrors) {
        this.formErrors = formErrors;
    }

    public final void setLastAccess(String lastAccess) {
        this.lastAccess = lastAccess;
    }

    public final void setUserFlowID(String userFlowID) {
        this.userFlowID = userFlowID;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the parcel layout. It must match the read order in the Parcel constructor
        // exactly, because a parcel carries no field names. Moving one line shifts every later
        // value into the wrong field.
        parcel.writeString(this.externalFlowID);
        parcel.writeString(this.userFlowID);
        parcel.writeString(this.lastAccess);
        parcel.writeString(this.bridgeTag);
        parcel.writeString(this.formErrors);
        // A null documents list is written as null and comes back as null from
        // createStringArrayList.
        parcel.writeStringList(this.documents);
        parcel.writeString(this.documentGUID);
        parcel.writeString(this.aliasContract);
        parcel.writeString(this.addressType);
        parcel.writeString(this.addressName);
        parcel.writeString(this.addressNumber);
        parcel.writeString(this.addressCity);
        parcel.writeString(this.addressZip);
        parcel.writeString(this.addressFloor);
        parcel.writeString(this.addressDoor);
        parcel.writeString(this.addressStairs);
        parcel.writeString(this.contractId);
        parcel.writeString(this.contractNumber);
        parcel.writeString(this.contractType);
        parcel.writeStringList(this.listContractType);
        parcel.writeString(this.contractState);
        parcel.writeString(this.bussinesLine);
    }

    /**
     * Parameter order follows the parcel layout, not the field declaration order. The Parcel
     * constructor passes its values by position, so both must change together.
     */
    public NEOLAsociatedContract(String externalFlowID, String userFlowID, String lastAccess, String bridgeTag, String formErrors, List<String> documents, String documentGUID, String aliasContract, String addressType, String addressName, String addressNumber, String addressCity, String addressZip, String addressFloor, String addressDoor, String addressStairs, String contractId, String contractNumber, String contractType, List<String> listContractType, String contractState, String bussinesLine) {
        this.externalFlowID = externalFlowID;
        this.userFlowID = userFlowID;
        this.lastAccess = lastAccess;
        this.bridgeTag = bridgeTag;
        this.formErrors = formErrors;
        this.documents = documents;
        this.documentGUID = documentGUID;
        this.aliasContract = aliasContract;
        this.addressType = addressType;
        this.addressName = addressName;
        this.addressNumber = addressNumber;
        this.addressCity = addressCity;
        this.addressZip = addressZip;
        this.addressFloor = addressFloor;
        this.addressDoor = addressDoor;
        this.addressStairs = addressStairs;
        this.contractId = contractId;
        this.contractNumber = contractNumber;
        this.contractType = contractType;
        this.listContractType = listContractType;
        this.contractState = contractState;
        this.bussinesLine = bussinesLine;
    }

    public NEOLAsociatedContract(String externalFlowID, String userFlowID, String lastAccess, String bridgeTag, String formErrors, List list, String documentGUID, String aliasContract, String addressType, String addressName, String addressNumber, String addressCity, String addressZip, String addressFloor, String addressDoor, String addressStairs, String contractId, String contractNumber, String contractType, List list2, String contractState, String bussinesLine, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit n of mask (1, 2, 4, up to 2097152) nulls the n-th parameter, and values passed for
        // set bits are ignored. Example: mask 33 is 1 + 32, which nulls externalFlowID and
        // documents.
        this((mask & 1) != 0 ? null : externalFlowID, (mask & 2) != 0 ? null : userFlowID, (mask & 4) != 0 ? null : lastAccess, (mask & 8) != 0 ? null : bridgeTag, (mask & 16) != 0 ? null : formErrors, (mask & 32) != 0 ? null : list, (mask & 64) != 0 ? null : documentGUID, (mask & 128) != 0 ? null : aliasContract, (mask & 256) != 0 ? null : addressType, (mask & 512) != 0 ? null : addressName, (mask & 1024) != 0 ? null : addressNumber, (mask & 2048) != 0 ? null : addressCity, (mask & 4096) != 0 ? null : addressZip, (mask & 8192) != 0 ? null : addressFloor, (mask & 16384) != 0 ? null : addressDoor, (mask & 32768) != 0 ? null : addressStairs, (mask & 65536) != 0 ? null : contractId, (mask & 131072) != 0 ? null : contractNumber, (mask & 262144) != 0 ? null : contractType, (mask & 524288) != 0 ? null : list2, (mask & 1048576) != 0 ? null : contractState, (mask & 2097152) != 0 ? null : bussinesLine);
    }
}
