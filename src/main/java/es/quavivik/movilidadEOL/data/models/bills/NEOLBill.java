/*
 * Holds one bill as Gson reads it from JSON, mapping each field by its SerializedName key, and as
 * Android components pass it through a Parcel. Status checks derive from the string codes in
 * statePay, and a payMark equal to "s" in any case overrides them: isPendingToPay and isCutAdvice
 * each test statePay against their own set of constants, and isPaid combines the two. businessLine
 * drives the contract-type checks, and fechaFinPlazo drives isCurrentBill. writeToParcel and
 * BillCreator share one fixed field order, so any field added, removed or moved must change both
 * in step.
 */
package es.quavivik.movilidadEOL.data.models.bills;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Plain mutable holder: every setter overwrites its field with no checks, and the derived checks
 * read the fields at call time rather than caching anything.
 */
public final class NEOLBill implements Parcelable {

    /**
     * statePay codes. isPendingToPay accepts eleven of them: PENDINGTOPAY, ADV_PAY, the three
     * ADV_UNPAID/ADV_RESCISSION_UNPAID pairs and the five unsubscribe codes. isCutAdvice accepts
     * only ADV_CUT, CUT_IN_PROGRESS and CUT.
     */
    public final static String ADV_RESCISSION_UNPAID_WITH_LETTER = "10";
    public final static String ADV_UNSUBSCRIBE_UNPAID = "14";
    public final static String CONTRACT_UNSUBSCRIBE = "11";

    /**
     * CANCELED is in neither the pending list nor the cut list, so a bill in this state makes
     * isPaid return true.
     */
    public final static String CANCELED = "2";
    public final static String PENDINGTOPAY = "3";
    public final static String ADV_PAY = "5";

    public final static String UNSUBSCRIBE_IN_PROGRESS = "15";
    public final static String ADV_UNSUBSCRIBE = "12";
    public final static String ADV_UNSUBSCRIBE_GIVE_BACK = "13";

    public final static String ADV_CUT = "18";
    public final static String CUT_IN_PROGRESS = "19";
    public final static String CUT = "20";

    public final static String ADV_UNPAID = "7";
    public final static String ADV_UNPAID_WITH_LETTER = "8";
    public final static String ADV_RESCISSION_UNPAID = "9";

    /**
     * These two are not statePay codes. COMPANY_HOLDER_CODE_ML_KEY holds the same string as CUT,
     * so swapping the constants in a statePay comparison would still compile and silently change
     * results.
     */
    public final static String COMPANY_HOLDER_CODE_ML_KEY = "20";
    public final static String COMPANY_HOLDER_CODE_PVPC_KEY = "70";

    /**
     * Stateless singleton; Companion declares no members, so this field only gives callers a
     * shared instance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Android locates a Parcelable's creator through this public static field named CREATOR, so
     * its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator CREATOR = new BillCreator();

    @SerializedName("holderCompany")
    private String holderCompany;
    @SerializedName("holderCompanyCode")
    private String holderCompanyCode;
    @SerializedName("contractNumber")
    private String contractNumber;
    @SerializedName("contractId")
    private String contractId;
    @SerializedName("billNumber")
    private String billNumber;
    @SerializedName("secBill")
    private String secBill;
    @SerializedName("secBond")
    private String secBond;
    @SerializedName("secContract")
    private String secContract;
    /**
     * Boxed, so it has three states (true, false, null), and writeToParcel encodes each of them
     * separately.
     */
    @SerializedName("bondPaid")
    private Boolean bondPaid;
    @SerializedName("divisionId")
    private String divisionId;
    @SerializedName("isDivided")
    private String isDivided;
    /**
     * Nullable numeric amount; the string forms amountStr and amountToPay are kept independently
     * and are never derived from it here.
     */
    @SerializedName("amount")
    private Float amount;
    @SerializedName("amountStr")
    private String amountStr;
    @SerializedName("datePay")
    private String datePay;
    @SerializedName("emissionDate")
    private String emissionDate;
    @SerializedName("fromDate")
    private String fromDate;
    @SerializedName("toDate")
    private String toDate;
    @SerializedName("datePayStr")
    private String datePayStr;
    /**
     * Compared by exact string equality against the code constants above; a null or unknown code
     * makes both isPendingToPay and isCutAdvice false.
     */
    @SerializedName("statePay")
    private String statePay;
    @SerializedName("mlSender")
    private String mlSender;
    @SerializedName("isOK")
    private Boolean isOK;
    @SerializedName("bondDivisionId")
    private String bondDivisionId;
    @SerializedName("payResultLit")
    private String payResultLit;
    @SerializedName("nrc")
    private String nrc;
    @SerializedName("payResultCode")
    private String payResultCode;
    @SerializedName("rin")
    private String rin;
    @SerializedName("barCode")
    private String barCode;
    @SerializedName("transaction")
    private String transaction;
    /**
     * Read by isGasContract, isLightContract and isMaintenanceContract with case-sensitive exact
     * matching, so padded or differently zero-filled codes match none of them.
     */
    @SerializedName("businessLine")
    private String businessLine;
    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("reference")
    private String reference;
    @SerializedName("evCompanyOwnerCode")
    private String evCompanyOwnerCode;
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("contractAddress")
    private NEOLContractAddress contractAddress;
    /**
     * When this equals "s" ignoring case, it overrides statePay and forces isPendingToPay and
     * isCutAdvice to false.
     */
    @SerializedName("payMark")
    private String payMark;
    @SerializedName("isCuotaDoce")
    private Boolean isCuotaDoce;
    @SerializedName("amountToPay")
    private String amountToPay;
    @SerializedName("amountStrToPay")
    private String amountStrToPay;

    /**
     * Parsed as month/day/year by isCurrentBill; any other layout makes that check return false.
     */
    @SerializedName("fechaFinPlazo")
    private String fechaFinPlazo;
    @SerializedName("fechaUltAviso")
    private String fechaUltAviso;
    @SerializedName("fechaAltaAutorizado")
    private String fechaAltaAutorizado;
    @SerializedName("fechaBajaAutorizado")
    private String fechaBajaAutorizado;

    /**
     * Stores each argument exactly as given. total, arrears and arrearsBalance are not parameters,
     * so they stay 0 until Gson, setTotal or BillCreator fills them.
     */
    public NEOLBill(String holderCompany, String holderCompanyCode, String contractNumber,
        String contractId, String billNumber, String secBill, String secBond, String secContract,
        Boolean bondPaid, String divisionId, String isDivided, Float amount, String amountStr,
        String datePay, String emissionDate, String fromDate, String toDate, String datePayStr,
        String statePay, String mlSender, Boolean isOK, String bondDivisionId, String payResultLit,
        String nrc, String payResultCode, String rin, String barCode, String transaction,
        String businessLine, String cardNumber, String reference, String evCompanyOwnerCode,
        String clientId, NEOLContractAddress contractAddress, String payMark, Boolean isCuotaDoce,
        String amountToPay, String amountStrToPay, String fechaFinPlazo, String fechaUltAviso,
        String fechaAltaAutorizado, String fechaBajaAutorizado) {

        this.holderCompany = holderCompany;
        this.holderCompanyCode = holderCompanyCode;
        this.contractNumber = contractNumber;
        this.contractId = contractId;
        this.billNumber = billNumber;
        this.secBill = secBill;
        this.secBond = secBond;
        this.secContract = secContract;
        this.bondPaid = bondPaid;
        this.divisionId = divisionId;
        this.isDivided = isDivided;
        this.amount = amount;
        this.amountStr = amountStr;
        this.datePay = datePay;
        this.emissionDate = emissionDate;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.datePayStr = datePayStr;
        this.statePay = statePay;
        this.mlSender = mlSender;
        this.isOK = isOK;
        this.bondDivisionId = bondDivisionId;
        this.payResultLit = payResultLit;
        this.nrc = nrc;
        this.payResultCode = payResultCode;
        this.rin = rin;
        this.barCode = barCode;
        this.transaction = transaction;
        this.businessLine = businessLine;
        this.cardNumber = cardNumber;
        this.reference = reference;
        this.evCompanyOwnerCode = evCompanyOwnerCode;
        this.clientId = clientId;
        this.contractAddress = contractAddress;
        this.payMark = payMark;
        this.isCuotaDoce = isCuotaDoce;
        this.amountToPay = amountToPay;
        this.amountStrToPay = amountStrToPay;
        this.fechaFinPlazo = fechaFinPlazo;
        this.fechaUltAviso = fechaUltAviso;
        this.fechaAltaAutorizado = fechaAltaAutorizado;
        this.fechaBajaAutorizado = fechaBajaAutorizado;
    }

    // Default-arguments constructor: each set bit in mask/mask1 replaces the matching argument with its default.
    public NEOLBill(String holderCompany, String holderCompanyCode, String contractNumber,
        String contractId, String billNumber, String secBill, String secBond, String secContract,
        Boolean bondPaid, String divisionId, String isDivided, Float amount, String amountStr,
        String datePay, String emissionDate, String fromDate, String toDate, String datePayStr,
        String statePay, String mlSender, Boolean isOK, String bondDivisionId, String payResultLit,
        String nrc, String payResultCode, String rin, String barCode, String transaction,
        String businessLine, String cardNumber, String reference, String evCompanyOwnerCode,
        String clientId, NEOLContractAddress contractAddress, String payMark, Boolean isCuotaDoce,
        String amountToPay, String amountStrToPay, String fechaFinPlazo, String fechaUltAviso,
        String fechaAltaAutorizado, String fechaBajaAutorizado, int mask, int mask1, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit n of mask maps to parameter n, counting from 0 and covering the first 32 parameters,
        // and mask1 continues from clientId. For example, mask = 1 | 256 nulls holderCompany and
        // sets bondPaid to FALSE, while mask1 = 8 sets isCuotaDoce to FALSE. Integer.MIN_VALUE is
        // bit 31, which is evCompanyOwnerCode. The three Boolean parameters default to FALSE and
        // every other masked parameter defaults to null.
        this((mask & 1) != 0 ? null : holderCompany, (mask & 2) != 0 ? null : holderCompanyCode,
            (mask & 4) != 0 ? null : contractNumber, (mask & 8) != 0 ? null : contractId,
            (mask & 16) != 0 ? null : billNumber, (mask & 32) != 0 ? null : secBill,
            (mask & 64) != 0 ? null : secBond, secContract,
            (mask & 256) != 0 ? Boolean.FALSE : bondPaid, (mask & 512) != 0 ? null : divisionId,
            (mask & 1024) != 0 ? null : isDivided, (mask & 2048) != 0 ? null : amount,
            (mask & 4096) != 0 ? null : amountStr, (mask & 8192) != 0 ? null : datePay,
            (mask & 16384) != 0 ? null : emissionDate, (mask & 32768) != 0 ? null : fromDate,
            (mask & 65536) != 0 ? null : toDate, (mask & 131072) != 0 ? null : datePayStr,
            (mask & 262144) != 0 ? null : statePay, (mask & 524288) != 0 ? null : mlSender,
            (mask & 1048576) != 0 ? Boolean.FALSE : isOK, (mask & 2097152) != 0 ? null : bondDivisionId,
            (mask & 4194304) != 0 ? null : payResultLit, (mask & 8388608) != 0 ? null : nrc,
            (mask & 16777216) != 0 ? null : payResultCode, (mask & 33554432) != 0 ? null : rin,
            (mask & 67108864) != 0 ? null : barCode, (mask & 134217728) != 0 ? null : transaction,
            (mask & 268435456) != 0 ? null : businessLine, (mask & 536870912) != 0 ? null : cardNumber,
            (mask & 1073741824) != 0 ? null : reference, (mask & Integer.MIN_VALUE) != 0 ? null : evCompanyOwnerCode,
            (mask1 & 1) != 0 ? null : clientId, (mask1 & 2) != 0 ? null : contractAddress,
            (mask1 & 4) != 0 ? null : payMark, (mask1 & 8) != 0 ? Boolean.FALSE : isCuotaDoce,
            (mask1 & 16) != 0 ? null : amountToPay, (mask1 & 32) != 0 ? null : amountStrToPay,
            (mask1 & 64) != 0 ? null : fechaFinPlazo, (mask1 & 128) != 0 ? null : fechaUltAviso,
            (mask1 & 256) != 0 ? null : fechaAltaAutorizado, (mask1 & 512) != 0 ? null : fechaBajaAutorizado);
    }

    @Override
    public int describeContents() {
        // Returns 0 because writeToParcel writes no file descriptors.
        return 0;
    }

    public final Float getAmount() {
        return this.amount;
    }

    public final String getAmountStr() {
        return this.amountStr;
    }

    public final String getAmountStrToPay() {
        return this.amountStrToPay;
    }

    public final String getAmountToPay() {
        return this.amountToPay;
    }

    public final String getBarCode() {
        return this.barCode;
    }

    public final String getBillNumber() {
        return this.billNumber;
    }

    public final String getBondDivisionId() {
        return this.bondDivisionId;
    }

    public final Boolean getBondPaid() {
        return this.bondPaid;
    }

    public final String getBusinessLine() {
        return this.businessLine;
    }

    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final NEOLContractAddress getContractAddress() {
        return this.contractAddress;
    }

    public final String getContractId() {
        return this.contractId;
    }

    public final String getContractNumber() {
        return this.contractNumber;
    }

    public final String getDatePay() {
        return this.datePay;
    }

    public final String getDatePayStr() {
        return this.datePayStr;
    }

    public final String getDivisionId() {
        return this.divisionId;
    }

    public final String getEmissionDate() {
        return this.emissionDate;
    }

    public final String getEvCompanyOwnerCode() {
        return this.evCompanyOwnerCode;
    }

    public final String getFechaAltaAutorizado() {
        return this.fechaAltaAutorizado;
    }

    public final String getFechaBajaAutorizado() {
        return this.fechaBajaAutorizado;
    }

    public final String getFechaFinPlazo() {
        return this.fechaFinPlazo;
    }

    public final String getFechaUltAviso() {
        return this.fechaUltAviso;
    }

    public final String getFromDate() {
        return this.fromDate;
    }

    public final String getHolderCompany() {
        return this.holderCompany;
    }

    public final String getHolderCompanyCode() {
        return this.holderCompanyCode;
    }

    public final String getMlSender() {
        return this.mlSender;
    }

    public final String getNrc() {
        return this.nrc;
    }

    public final String getPayMark() {
        return this.payMark;
    }

    public final String getPayResultCode() {
        return this.payResultCode;
    }

    public final String getPayResultLit() {
        return this.payResultLit;
    }

    public final String getReference() {
        return this.reference;
    }

    public final String getRin() {
        return this.rin;
    }

    public final String getSecBill() {
        return this.secBill;
    }

    public final String getSecBond() {
        return this.secBond;
    }

    public final String getSecContract() {
        return this.secContract;
    }

    public final String getStatePay() {
        return this.statePay;
    }

    public final String getToDate() {
        return this.toDate;
    }

    public final String getTransaction() {
        return this.transaction;
    }

    public final Boolean isCuotaDoce() {
        return this.isCuotaDoce;
    }

    /**
     * True when the bill carries a cut code. For example, a null payMark with statePay "19"
     * (CUT_IN_PROGRESS) gives true, while payMark "S" with the same statePay gives false because
     * the mark check runs first.
     */
    public final boolean isCutAdvice() {
        if (this.payMark != null) {
            // Compares ignoring case, so "s" and "S" both short-circuit. A payMark with any other
            // value falls through to the same statePay test that the null branch uses.
            if (StringsKt.equals(this.payMark, "s", true)) {
                return false;
            } else {
                // Intrinsics.areEqual tolerates null, so a null statePay yields false here instead
                // of throwing.
                return Intrinsics.areEqual(this.statePay, NEOLBill.ADV_CUT) || Intrinsics.areEqual(this.statePay, NEOLBill.CUT_IN_PROGRESS) || Intrinsics.areEqual(this.statePay, NEOLBill.CUT);
            }
        } else {
            return Intrinsics.areEqual(this.statePay, NEOLBill.ADV_CUT) || Intrinsics.areEqual(this.statePay, NEOLBill.CUT_IN_PROGRESS) || Intrinsics.areEqual(this.statePay, NEOLBill.CUT);
        }
    }

    public final String isDivided() {
        return this.isDivided;
    }

    public final boolean isGasContract() {
        // Kotlin's nullable String.equals returns false when businessLine is null and the other
        // side is not, so a bill with no business line is none of gas, light or maintenance.
        return StringsKt.equals(this.businessLine, "02", false) || StringsKt.equals(this.businessLine, "2", false);
    }

    public final boolean isLightContract() {
        // Accepts both the zero-padded and the bare form of the code, so "01" and "1" both return
        // true.
        return StringsKt.equals(this.businessLine, "01", false) || StringsKt.equals(this.businessLine, "1", false);
    }

    public final boolean isMaintenanceContract() {
        // Four accepted strings across two codes, each in padded and bare form. Any of them makes
        // this true while isGasContract and isLightContract stay false.
        return StringsKt.equals(this.businessLine, "03", false) || StringsKt.equals(this.businessLine, "3", false) || StringsKt.equals(this.businessLine, "04", false) || StringsKt.equals(this.businessLine, "4", false);
    }

    /** Totals of the bill as the pending-bills dialog adds them up. */
    @com.google.gson.annotations.SerializedName("total")
    private float total;
    /**
     * Primitive floats, so a missing JSON key or an unset value reads as 0 rather than null.
     * arrears and arrearsBalance have no setter here and change only through Gson or BillCreator.
     */
    @com.google.gson.annotations.SerializedName("arrears")
    private float arrears;
    @com.google.gson.annotations.SerializedName("arrearsBalance")
    private float arrearsBalance;

    /**
     * Only setTotal changes this after construction; the constructors leave it at 0.
     */
    public final float getTotal() {
        return this.total;
    }

    public final void setTotal(float total) {
        this.total = total;
    }

    public final float getArrears() {
        return this.arrears;
    }

    public final float getArrearsBalance() {
        return this.arrearsBalance;
    }

    /** Paid: neither pending to pay nor under a cut notice. */
    public final Boolean isPaid() {
        // Derived as the complement of the other two checks rather than stored. For example,
        // statePay "2" (CANCELED) or a null statePay makes both checks false, so this returns
        // true, and a payMark of "s" also returns true whatever statePay holds.
        return !isPendingToPay() && !isCutAdvice();
    }

    /** The bill whose payment term (fechaFinPlazo, month/day/year) has not ended yet. */
    public final boolean isCurrentBill(android.content.Context context) {
        // A bill with no payment-term date is never current.
        if (this.fechaFinPlazo == null) {
            return false;
        }
        try {
            // The pattern fixes month before day, so a day-first string can parse to a different
            // date or fail. A ParseException is caught below and reported as false.
            java.util.Date deadline = new java.text.SimpleDateFormat("MM/dd/yyyy").parse(this.fechaFinPlazo);
            java.util.Calendar today = java.util.Calendar.getInstance();
            // Clears the time fields so that today is midnight at the start of the day, letting a
            // deadline that falls on today still count as current.
            today.set(java.util.Calendar.HOUR_OF_DAY, 0);
            today.set(java.util.Calendar.MINUTE, 0);
            today.set(java.util.Calendar.SECOND, 0);
            today.set(java.util.Calendar.MILLISECOND, 0);
            // The check uses not-before rather than after, so a deadline equal to today's midnight
            // returns true and only strictly past dates return false.
            return deadline != null && !deadline.before(today.getTime());
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    public final Boolean isOK() {
        return this.isOK;
    }

    /**
     * True for any of the eleven pending codes unless payMark is "s" in any case. For example,
     * statePay "3" with payMark "N" gives true, and the same state with payMark "s" gives false.
     */
    public final boolean isPendingToPay() {
        if (this.payMark != null) {
            if (StringsKt.equals(this.payMark, "s", true)) {
                return false;
            } else {
                // This list and the one in the null-payMark branch must stay identical, or a
                // bill's pending state would depend on whether payMark is null.
                return Intrinsics.areEqual(this.statePay, NEOLBill.PENDINGTOPAY) || Intrinsics.areEqual(this.statePay, NEOLBill.ADV_PAY) || Intrinsics.areEqual(this.statePay, NEOLBill.ADV_UNPAID) || Intrinsics.areEqual(this.statePay, NEOLBill.ADV_UNPAID_WITH_LETTER) || Intrinsics.areEqual(this.statePay, NEOLBill.ADV_RESCISSION_UNPAID) || Intrinsics.areEqual(this.statePay, NEOLBill.ADV_RESCISSION_UNPAID_WITH_LETTER) || Intrinsics.areEqual(this.statePay, NEOLBill.CONTRACT_UNSUBSCRIBE) || Intrinsics.areEqual(this.statePay, NEOLBill.ADV_UNSUBSCRIBE) || Intrinsics.areEqual(this.statePay, NEOLBill.ADV_UNSUBSCRIBE_GIVE_BACK) || Intrinsics.areEqual(this.statePay, NEOLBill.ADV_UNSUBSCRIBE_UNPAID) || Intrinsics.areEqual(this.statePay, NEOLBill.UNSUBSCRIBE_IN_PROGRESS);
            }
        } else {
            return Intrinsics.areEqual(this.statePay, NEOLBill.PENDINGTOPAY) || Intrinsics.areEqual(this.statePay, NEOLBill.ADV_PAY) || Intrinsics.areEqual(this.statePay, NEOLBill.ADV_UNPAID) || Intrinsics.areEqual(this.statePay, NEOLBill.ADV_UNPAID_WITH_LETTER) || Intrinsics.areEqual(this.statePay, NEOLBill.ADV_RESCISSION_UNPAID) || Intrinsics.areEqual(this.statePay, NEOLBill.ADV_RESCISSION_UNPAID_WITH_LETTER) || Intrinsics.areEqual(this.statePay, NEOLBill.CONTRACT_UNSUBSCRIBE) || Intrinsics.areEqual(this.statePay, NEOLBill.ADV_UNSUBSCRIBE) || Intrinsics.areEqual(this.statePay, NEOLBill.ADV_UNSUBSCRIBE_GIVE_BACK) || Intrinsics.areEqual(this.statePay, NEOLBill.ADV_UNSUBSCRIBE_UNPAID) || Intrinsics.areEqual(this.statePay, NEOLBill.UNSUBSCRIBE_IN_PROGRESS);
        }
    }

    public final void setAmount(Float amount) {
        this.amount = amount;
    }

    public final void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public final void setAmountStrToPay(String amountStrToPay) {
        this.amountStrToPay = amountStrToPay;
    }

    public final void setAmountToPay(String amountToPay) {
        this.amountToPay = amountToPay;
    }

    public final void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public final void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public final void setBondDivisionId(String bondDivisionId) {
        this.bondDivisionId = bondDivisionId;
    }

    public final void setBondPaid(Boolean bondPaid) {
        this.bondPaid = bondPaid;
    }

    public final void setBusinessLine(String businessLine) {
        this.businessLine = businessLine;
    }

    public final void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final void setContractAddress(NEOLContractAddress contractAddress) {
        this.contractAddress = contractAddress;
    }

    public final void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public final void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public final void setCuotaDoce(Boolean isCuotaDoce) {
        this.isCuotaDoce = isCuotaDoce;
    }

    public final void setDatePay(String datePay) {
        this.datePay = datePay;
    }

    public final void setDatePayStr(String datePayStr) {
        this.datePayStr = datePayStr;
    }

    public final void setDivided(String isDivided) {
        this.isDivided = isDivided;
    }

    public final void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public final void setEmissionDate(String emissionDate) {
        this.emissionDate = emissionDate;
    }

    public final void setEvCompanyOwnerCode(String evCompanyOwnerCode) {
        this.evCompanyOwnerCode = evCompanyOwnerCode;
    }

    public final void setFechaAltaAutorizado(String fechaAltaAutorizado) {
        this.fechaAltaAutorizado = fechaAltaAutorizado;
    }

    public final void setFechaBajaAutorizado(String fechaBajaAutorizado) {
        this.fechaBajaAutorizado = fechaBajaAutorizado;
    }

    public final void setFechaFinPlazo(String fechaFinPlazo) {
        this.fechaFinPlazo = fechaFinPlazo;
    }

    public final void setFechaUltAviso(String fechaUltAviso) {
        this.fechaUltAviso = fechaUltAviso;
    }

    public final void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public final void setHolderCompany(String holderCompany) {
        this.holderCompany = holderCompany;
    }

    public final void setHolderCompanyCode(String holderCompanyCode) {
        this.holderCompanyCode = holderCompanyCode;
    }

    public final void setMlSender(String mlSender) {
        this.mlSender = mlSender;
    }

    public final void setNrc(String nrc) {
        this.nrc = nrc;
    }

    public final void setOK(Boolean isOK) {
        this.isOK = isOK;
    }

    public final void setPayMark(String payMark) {
        this.payMark = payMark;
    }

    public final void setPayResultCode(String payResultCode) {
        this.payResultCode = payResultCode;
    }

    public final void setPayResultLit(String payResultLit) {
        this.payResultLit = payResultLit;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final void setRin(String rin) {
        this.rin = rin;
    }

    public final void setSecBill(String secBill) {
        this.secBill = secBill;
    }

    public final void setSecBond(String secBond) {
        this.secBond = secBond;
    }

    public final void setSecContract(String secContract) {
        this.secContract = secContract;
    }

    public final void setStatePay(String statePay) {
        this.statePay = statePay;
    }

    public final void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public final void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Throws immediately if parcel is null, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.holderCompany);
        parcel.writeString(this.holderCompanyCode);
        parcel.writeString(this.contractNumber);
        parcel.writeString(this.contractId);
        parcel.writeString(this.billNumber);
        parcel.writeString(this.secBill);
        parcel.writeString(this.secBond);
        parcel.writeString(this.secContract);
        // Nullable values are written as a presence int followed by the value. TRUE becomes 1 then
        // 1, FALSE becomes 1 then 0, and null becomes a single 0, so the reader must read the flag
        // before it knows whether a value follows.
        Boolean bondPaid = this.bondPaid;
        if (bondPaid != null) {
            parcel.writeInt(1);
            parcel.writeInt(bondPaid.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.divisionId);
        parcel.writeString(this.isDivided);
        // Same presence-flag scheme as the Booleans: 1 followed by the float, or a lone 0 for
        // null.
        Float amount = this.amount;
        if (amount != null) {
            parcel.writeInt(1);
            parcel.writeFloat(amount.floatValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.amountStr);
        parcel.writeString(this.datePay);
        parcel.writeString(this.emissionDate);
        parcel.writeString(this.fromDate);
        parcel.writeString(this.toDate);
        parcel.writeString(this.datePayStr);
        parcel.writeString(this.statePay);
        parcel.writeString(this.mlSender);
        Boolean isOK = this.isOK;
        if (isOK != null) {
            parcel.writeInt(1);
            parcel.writeInt(isOK.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.bondDivisionId);
        parcel.writeString(this.payResultLit);
        parcel.writeString(this.nrc);
        parcel.writeString(this.payResultCode);
        parcel.writeString(this.rin);
        parcel.writeString(this.barCode);
        parcel.writeString(this.transaction);
        parcel.writeString(this.businessLine);
        parcel.writeString(this.cardNumber);
        parcel.writeString(this.reference);
        parcel.writeString(this.evCompanyOwnerCode);
        parcel.writeString(this.clientId);
        // The nested address writes its own fields inline through its writeToParcel. BillCreator
        // reads them back through NEOLContractAddress.CREATOR at the matching position.
        NEOLContractAddress contractAddress = this.contractAddress;
        if (contractAddress != null) {
            parcel.writeInt(1);
            contractAddress.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.payMark);
        Boolean isCuotaDoce = this.isCuotaDoce;
        if (isCuotaDoce != null) {
            parcel.writeInt(1);
            parcel.writeInt(isCuotaDoce.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.amountToPay);
        parcel.writeString(this.amountStrToPay);
        parcel.writeString(this.fechaFinPlazo);
        parcel.writeString(this.fechaUltAviso);
        parcel.writeString(this.fechaAltaAutorizado);
        parcel.writeString(this.fechaBajaAutorizado);
        // The totals are primitives, so they are written unconditionally with no flag, and they go
        // last because they sit outside the constructor.
        parcel.writeFloat(this.total);
        parcel.writeFloat(this.arrears);
        parcel.writeFloat(this.arrearsBalance);
    }

    /**
     * Rebuilds a bill by passing each read straight to the main constructor, then reads the
     * totals. Java evaluates arguments left to right, so the reads happen in constructor
     * parameter order, and that order must match writeToParcel.
     */
    public static final class BillCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Each readString or readInt consumes the next value in the stream, so reordering any
            // argument shifts every read after it and assigns values to the wrong fields.
            NEOLBill bill = new NEOLBill(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readString(), parcel.readString(),
                parcel.readInt() != 0 ? Float.valueOf(parcel.readFloat()) : null, parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0 ? (NEOLContractAddress) NEOLContractAddress.CREATOR.createFromParcel(parcel) : null,
                parcel.readString(), parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            // The totals follow the constructor's fields, as writeToParcel writes them last.
            bill.total = parcel.readFloat();
            bill.arrears = parcel.readFloat();
            bill.arrearsBalance = parcel.readFloat();
            return bill;
        }

        @Override
        public final Object[] newArray(int i) {
            // Used by the framework to size typed arrays of bills; the elements start as null.
            return new NEOLBill[i];
        }
    }

    /**
     * Has no state or behaviour; its only constructors are the private no-argument one and the
     * marker overload below.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Accepts the marker only to reach the private constructor from outside the class; the
         * marker value itself is ignored.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
