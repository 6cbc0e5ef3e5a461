package es.quavivik.movilidadEOL.data.models.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

/**
 * Parcelable contract model. Field order in writeToParcel and ContractCreator must match one to
 * one, and each nullable object and the Boolean get an int flag first.
 */
public final class NEOLContract implements Parcelable {
    @SerializedName("aliasContract")
    private String aliasContract;
    @SerializedName("contractId")
    private String contractId;
    @SerializedName("contractNumber")
    private String contractNumber;
    @SerializedName("state")
    private String state;
    @SerializedName("rol")
    private String rol;
    @SerializedName("authorizationStartDate")
    private String authorizationStartDate;
    @SerializedName("authorizationEndDate")
    private String authorizationEndDate;
    @SerializedName("cups")
    private String cups;
    @SerializedName("psAddress")
    private NEOLContractAddress psAddress;
    @SerializedName("product")
    private String product;
    /**
     * productName and productNameWCS are final and have no setters, so only a constructor can give
     * them a value.
     */
    @SerializedName("productName")
    private final String productName;
    @SerializedName("productNameWCS")
    private final String productNameWCS;
    @SerializedName("businessLine")
    private String businessLine;
    @SerializedName("hasTelemetry")
    private Boolean hasTelemetry;
    @SerializedName("digitalInvoice")
    private boolean digitalInvoice;
    @SerializedName("isHappy")
    private boolean isHappy;
    @SerializedName("urlLogo")
    private String urlLogo;
    @SerializedName("specificTariff")
    private String specificTariff;
    @SerializedName("codEmpresaTitular")
    private String codEmpresaTitular;
    @SerializedName("isMdsContract")
    private boolean isMdsContract;
    @SerializedName("mdsSuscriptionId")
    private String mdsSuscriptionId;
    @SerializedName("mdsSuscriptionType")
    private String mdsSuscriptionType;
    /**
     * The three subscription lists carry no annotation, are not constructor parameters and are not
     * written to the parcel. They are set only through setters and are null in any copy rebuilt
     * from a parcel.
     */
    private ArrayList<String> suscriptionContractIds;
    private ArrayList<String> suscriptionContractNumbers;
    private ArrayList<String> suscriptionBusinessLines;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    /**
     * Several of these codes share values. "02" is both MAINTENANCE_CONTRACT_1 and
     * BUSINESSLINEGAS, and "04" is both MAINTENANCE_CONTRACT_2 and BUSINESSLINE_MAINTENANCE_2, so
     * a bare value does not tell which meaning applies.
     */
    public static final String MAINTENANCE_CONTRACT_1 = "02";
    public static final String MAINTENANCE_CONTRACT_2 = "04";
    public static final String BUSINESSLINE_MAINTENANCE_1 = "03";
    public static final String BUSINESSLINE_MAINTENANCE_2 = "04";
    public static final String BUSINESSLINEGAS = "02";
    public static final String BUSINESSLINELIGHT = "01";
    public static final String BUSINESSLINE_SUSCRIPTION_MODEL = "0000";
    public static final String ACTIVE_CONTRACT = "Active";
    public static final String INACTIVE_CONTRACT = "Inactive";
    public static final String SUSPENDED_CONTRACT = "Suspended";
    public static final String IN_PROCESS = "In Process";
    public static final String IN_PROCESS_INACTIVE = "In Process Inactive";
    public static final String TELEGESTIONCONTRACT = "O";
    public static final String NOTTELEGESTIONCONTRACT = "N";
    public static final Creator CREATOR = new ContractCreator();

    public final String getAliasContract() {
        return this.aliasContract;
    }

    public final void setAliasContract(String aliasContract) {
        this.aliasContract = aliasContract;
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

    public final String getState() {
        return this.state;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final String getRol() {
        return this.rol;
    }

    public final void setRol(String rol) {
        this.rol = rol;
    }

    public final String getAuthorizationStartDate() {
        return this.authorizationStartDate;
    }

    public final void setAuthorizationStartDate(String authorizationStartDate) {
        this.authorizationStartDate = authorizationStartDate;
    }

    public final String getAuthorizationEndDate() {
        return this.authorizationEndDate;
    }

    public final void setAuthorizationEndDate(String authorizationEndDate) {
        this.authorizationEndDate = authorizationEndDate;
    }

    public final String getCups() {
        return this.cups;
    }

    public final void setCups(String cups) {
        this.cups = cups;
    }

    public final NEOLContractAddress getPsAddress() {
        return this.psAddress;
    }

    public final void setPsAddress(NEOLContractAddress psAddress) {
        this.psAddress = psAddress;
    }

    public final String getProduct() {
        return this.product;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getProductNameWCS() {
        return this.productNameWCS;
    }

    public final void setProduct(String product) {
        this.product = product;
    }

    public final String getBusinessLine() {
        return this.businessLine;
    }

    public final void setBusinessLine(String businessLine) {
        this.businessLine = businessLine;
    }

    public final Boolean getHasTelemetry() {
        return this.hasTelemetry;
    }

    public final void setHasTelemetry(Boolean hasTelemetry) {
        this.hasTelemetry = hasTelemetry;
    }

    public final boolean getDigitalInvoice() {
        return this.digitalInvoice;
    }

    public final void setDigitalInvoice(boolean digitalInvoice) {
        this.digitalInvoice = digitalInvoice;
    }

    public final boolean isHappy() {
        return this.isHappy;
    }

    public final void setHappy(boolean isHappy) {
        this.isHappy = isHappy;
    }

    public final String getUrlLogo() {
        return this.urlLogo;
    }

    public final void setUrlLogo(String urlLogo) {
        this.urlLogo = urlLogo;
    }

    public final String getSpecificTariff() {
        return this.specificTariff;
    }

    public final void setSpecificTariff(String specificTariff) {
        this.specificTariff = specificTariff;
    }

    public final String getCodEmpresaTitular() {
        return this.codEmpresaTitular;
    }

    public final void setCodEmpresaTitular(String codEmpresaTitular) {
        this.codEmpresaTitular = codEmpresaTitular;
    }

    public final void setMdsContract(boolean isMdsContract) {
        this.isMdsContract = isMdsContract;
    }

    public final String getMdsSuscriptionId() {
        return this.mdsSuscriptionId;
    }

    public final void setMdsSuscriptionId(String mdsSuscriptionId) {
        this.mdsSuscriptionId = mdsSuscriptionId;
    }

    public final String getMdsSuscriptionType() {
        return this.mdsSuscriptionType;
    }

    public final void setMdsSuscriptionType(String mdsSuscriptionType) {
        this.mdsSuscriptionType = mdsSuscriptionType;
    }

    public final ArrayList<String> getSuscriptionContractIds() {
        return this.suscriptionContractIds;
    }

    public final void setSuscriptionContractIds(ArrayList<String> suscriptionContractIds) {
        this.suscriptionContractIds = suscriptionContractIds;
    }

    public final ArrayList<String> getSuscriptionContractNumbers() {
        return this.suscriptionContractNumbers;
    }

    public final void setSuscriptionContractNumbers(ArrayList<String> suscriptionContractNumbers) {
        this.suscriptionContractNumbers = suscriptionContractNumbers;
    }

    public final ArrayList<String> getSuscriptionBusinessLines() {
        return this.suscriptionBusinessLines;
    }

    public final void setSuscriptionBusinessLines(ArrayList<String> suscriptionBusinessLines) {
        this.suscriptionBusinessLines = suscriptionBusinessLines;
    }

    public final boolean isMdsContract() {
        return this.isMdsContract;
    }

    public final boolean isActiveContract() {
        // Uses the literal "Active" rather than ACTIVE_CONTRACT, so changing the constant does not
        // change this check; the same holds for the checks below.
        return kotlin.text.StringsKt.equals(this.getState(), "Active", true);
    }

    public final boolean isInactiveContract() {
        return kotlin.text.StringsKt.equals(this.getState(), "Inactive", true);
    }

    public final boolean isSuspended() {
        return kotlin.text.StringsKt.equals(this.getState(), "Suspended", true);
    }

    public final boolean isPendingModificationContract() {
        // The state is checked against "02" and "04", the values of MAINTENANCE_CONTRACT_1 and
        // MAINTENANCE_CONTRACT_2, not against state words such as "Active".
        return kotlin.text.StringsKt.equals(this.getState(), "02", true) ||
                kotlin.text.StringsKt.equals(this.getState(), "04", true);
    }

    public final boolean isGasContract() {
        // Both the zero-padded code "02" and the bare "2" count as gas; the light and maintenance
        // checks follow the same two forms.
        return kotlin.text.StringsKt.equals(this.getBusinessLine(), "02", false) ||
                kotlin.text.StringsKt.equals(this.getBusinessLine(), "2", false);
    }

    public final boolean isLightContract() {
        return kotlin.text.StringsKt.equals(this.getBusinessLine(), "01", false) ||
                kotlin.text.StringsKt.equals(this.getBusinessLine(), "1", false);
    }

    public final boolean isMaintenanceContract() {
        // Maintenance accepts two codes, 03 and 04, each in padded and bare form, so four forms in
        // all.
        return kotlin.text.StringsKt.equals(this.getBusinessLine(), "03", false) ||
                kotlin.text.StringsKt.equals(this.getBusinessLine(), "04", false) ||
                kotlin.text.StringsKt.equals(this.getBusinessLine(), "3", false) ||
                kotlin.text.StringsKt.equals(this.getBusinessLine(), "4", false);
    }

    public final boolean isSuscriptionContract() {
        // "0000" is the value of BUSINESSLINE_SUSCRIPTION_MODEL, and there is no bare form here.
        return kotlin.text.StringsKt.equals(this.getBusinessLine(), "0000", false);
    }

    public NEOLContract(String aliasContract, String contractId, String contractNumber, String state, String rol, String authorizationStartDate, String authorizationEndDate, String cups, NEOLContractAddress psAddress, String product, String productName, String productNameWCS, String businessLine, Boolean hasTelemetry, boolean digitalInvoice, boolean isHappy, String urlLogo, String specificTariff, String codEmpresaTitular, boolean isMdsContract, String mdsSuscriptionId, String mdsSuscriptionType) {
        this.aliasContract = aliasContract;
        this.contractId = contractId;
        this.contractNumber = contractNumber;
        this.state = state;
        this.rol = rol;
        this.authorizationStartDate = authorizationStartDate;
        this.authorizationEndDate = authorizationEndDate;
        this.cups = cups;
        this.psAddress = psAddress;
        this.product = product;
        this.productName = productName;
        this.productNameWCS = productNameWCS;
        this.businessLine = businessLine;
        this.hasTelemetry = hasTelemetry;
        this.digitalInvoice = digitalInvoice;
        this.isHappy = isHappy;
        this.urlLogo = urlLogo;
        this.specificTariff = specificTariff;
        this.codEmpresaTitular = codEmpresaTitular;
        this.isMdsContract = isMdsContract;
        this.mdsSuscriptionId = mdsSuscriptionId;
        this.mdsSuscriptionType = mdsSuscriptionType;
    }

    public NEOLContract() {
        // 4194303 is 2^22 - 1, which sets all 22 mask bits, so every field takes its default. Note
        // that hasTelemetry becomes Boolean.FALSE, not null.
        this(null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, false, null, null, null, false, null, null, 4194303, null);
    }

    // Every argument whose bit is set in mask is replaced by its default value
    public NEOLContract(String aliasContract, String contractId, String contractNumber, String state, String rol, String authorizationStartDate, String authorizationEndDate, String cups, NEOLContractAddress psAddress, String product, String productName, String productNameWCS, String businessLine, Boolean hasTelemetry, boolean digitalInvoice, boolean isHappy, String urlLogo, String specificTariff, String codEmpresaTitular, boolean isMdsContract, String mdsSuscriptionId, String mdsSuscriptionType, int mask, DefaultConstructorMarker marker) {
        // Bits double per parameter in order, from 1 for aliasContract to 2097152 (2^21) for
        // mdsSuscriptionType. Only hasTelemetry differs between a set bit and a passed null: the
        // bit gives Boolean.FALSE, while null passed with the bit clear stays null.
        this((mask & 1) != 0 ? null : aliasContract, (mask & 2) != 0 ? null : contractId,
                (mask & 4) != 0 ? null : contractNumber, (mask & 8) != 0 ? null : state,
                (mask & 16) != 0 ? null : rol, (mask & 32) != 0 ? null : authorizationStartDate,
                (mask & 64) != 0 ? null : authorizationEndDate, (mask & 128) != 0 ? null : cups,
                (mask & 256) != 0 ? null : psAddress, (mask & 512) != 0 ? null : product,
                (mask & 1024) != 0 ? null : productName, (mask & 2048) != 0 ? null : productNameWCS,
                (mask & 4096) != 0 ? null : businessLine, (mask & 8192) != 0 ? Boolean.FALSE : hasTelemetry,
                (mask & 16384) != 0 ? false : digitalInvoice, (mask & 32768) != 0 ? false : isHappy,
                (mask & 65536) != 0 ? null : urlLogo, (mask & 131072) != 0 ? null : specificTariff,
                (mask & 262144) != 0 ? null : codEmpresaTitular, (mask & 524288) != 0 ? false : isMdsContract,
                (mask & 1048576) != 0 ? null : mdsSuscriptionId, (mask & 2097152) != 0 ? null : mdsSuscriptionType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all NEOLContract parameters into the parcel.
     * @param parcel where to write
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Strings are written in declaration order, and the creator reads them back by position
        // only.
        parcel.writeString(this.aliasContract);
        parcel.writeString(this.contractId);
        parcel.writeString(this.contractNumber);
        parcel.writeString(this.state);
        parcel.writeString(this.rol);
        parcel.writeString(this.authorizationStartDate);
        parcel.writeString(this.authorizationEndDate);
        parcel.writeString(this.cups);
        // Presence flag for psAddress: 1 followed by the address's own fields, or a lone 0 for
        // null. NEOLContractAddress must read back exactly what it writes.
        if (this.psAddress != null) {
            parcel.writeInt(1);
            this.psAddress.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.product);
        parcel.writeString(this.productName);
        parcel.writeString(this.productNameWCS);
        parcel.writeString(this.businessLine);
        // hasTelemetry has three states: 0 for null, or 1 followed by 0 or 1 for false or true. A
        // single boolean int could not carry the null case.
        if (this.hasTelemetry != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.hasTelemetry.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        // Primitive booleans take one int each, 1 for true and 0 for false, with no presence flag.
        parcel.writeInt(this.digitalInvoice ? 1 : 0);
        parcel.writeInt(this.isHappy ? 1 : 0);
        parcel.writeString(this.urlLogo);
        parcel.writeString(this.specificTariff);
        parcel.writeString(this.codEmpresaTitular);
        parcel.writeInt(this.isMdsContract ? 1 : 0);
        parcel.writeString(this.mdsSuscriptionId);
        parcel.writeString(this.mdsSuscriptionType);
    }

    /**
     * Takes all values stored in the parcel
     * and creates a NEOLContract object with those parameters
     */
    public static final class ContractCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // The parcel is read inside the argument list, and Java evaluates arguments left to
            // right, so the reads follow the write order. Reordering constructor parameters or
            // pulling one read out of line shifts every later value. For hasTelemetry the flag int
            // is read before the value int, and a 0 flag reads no second int.
            NEOLContract neolContract = new NEOLContract(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0 ? (NEOLContractAddress) NEOLContractAddress.CREATOR.createFromParcel(parcel) : null,
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null,
                    parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0, parcel.readString(), parcel.readString());
            return neolContract;
        }

        @Override
        public final Object[] newArray(int size) {
            return new NEOLContract[size];
        }
    }
}
