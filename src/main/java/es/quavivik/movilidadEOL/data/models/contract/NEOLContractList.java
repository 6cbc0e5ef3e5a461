/*
 * Carries one contract record received as JSON, and passes it between Android components as a
 * Parcelable. Gson fills each field from the key named in its @SerializedName annotation. Most
 * values stay as raw strings; two flags are nullable Booleans, four members are nested Parcelable
 * objects, and the attached documents are a typed list. writeToParcel fixes the wire order, and
 * the Parcel constructor, called through CREATOR, has to take values in that same order because a
 * Parcel stores no field names. Every field is final and is exposed only through getters.
 */
package es.quavivik.movilidadEOL.data.models.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NEOLContractList implements Parcelable {

    @SerializedName("contractId")
    private final String contractId;

    @SerializedName("contractNumber")
    private final String contractNumber;

    /**
     * The key is spelled billingAddres. The field name and getter use the same spelling, so a
     * search for the correctly spelled word will not find them.
     */
    @SerializedName("billingAddres")
    private final NEOLContractAddress billingAddres;

    @SerializedName("psAddres")
    private final NEOLContractPostalAddress psAddres;

    @SerializedName("companyHolderCode")
    private final String companyHolderCode;

    @SerializedName("businessAccountId")
    private final String businessAccountId;

    @SerializedName("businessAccountDiscount")
    private final String businessAccountDiscount;

    /**
     * One of the four nested Parcelables. It is written with writeParcelable and read with
     * readParcelable, so its class must itself implement Parcelable.
     */
    @SerializedName("supplyPoint")
    private final NEOLContractSupplyPoint supplyPoint;

    @SerializedName("contractedRate")
    private final String contractedRate;

    @SerializedName("cups")
    private final String cups;

    @SerializedName("rescissionDate")
    private final String rescissionDate;

    /**
     * A nullable Boolean has three states: true, false, or absent when the JSON lacks the key. It
     * travels through the Parcel with writeValue and readBoolean so that the null state survives.
     */
    @SerializedName("hasDigitalInvoice")
    private final Boolean hasDigitalInvoice;

    @SerializedName("asociatedDiscount")
    private final String asociatedDiscount;

    @SerializedName("distributorCompany")
    private final String distributorCompany;

    @SerializedName("territory")
    private final String territory;

    @SerializedName("asociatedProduct")
    private final String asociatedProduct;

    @SerializedName("socialBonus")
    private final String socialBonus;

    @SerializedName("asociatedContactPersons")
    private final String asociatedContactPersons;

    /**
     * Kept as a String although the name reads like a flag. Its getter returns the text unparsed,
     * so callers have to compare strings.
     */
    @SerializedName("isContractSearchResult")
    private final String isContractSearchResult;

    @SerializedName("cutSituation")
    private final String cutSituation;

    @SerializedName("cuotaFijaFlag")
    private final String cuotaFijaFlag;

    @SerializedName("businessLine")
    private final String businessLine;

    @SerializedName("discountPercentage")
    private final String discountPercentage;

    @SerializedName("productId")
    private final String productId;

    @SerializedName("productName")
    private final String productName;

    @SerializedName("partNumber")
    private final String partNumber;

    @SerializedName("subType")
    private final String subType;

    @SerializedName("causesDiscountBreak")
    private final String causesDiscountBreak;

    /**
     * The second nullable Boolean. Like hasDigitalInvoice, it uses writeValue/readBoolean rather
     * than a primitive write.
     */
    @SerializedName("hasSocialBound")
    private final Boolean hasSocialBound;

    /**
     * A list of Parcelable documents. writeTypedList(null) writes a -1 length marker, and
     * createTypedArrayList turns that marker back into null, so a null list round-trips as null
     * rather than as an empty list.
     */
    @SerializedName("attachedDocuments")
    private final List<NEOLContractAttachedDocuments> attachedDocuments;

    @SerializedName("notAttachedDocuments")
    private final String notAttachedDocuments;

    @SerializedName("contractState")
    private final String contractState;

    @SerializedName("startDate")
    private final String startDate;

    @SerializedName("associatedProductCode")
    private final String associatedProductCode;

    @SerializedName("associatedProductName")
    private final String associatedProductName;

    @SerializedName("associatedProductBusinessLine")
    private final String associatedProductBusinessLine;

    @SerializedName("associatedDiscounts")
    private final String associatedDiscounts;

    @SerializedName("idAssociatedEnergeticContract")
    private final String idAssociatedEnergeticContract;

    @SerializedName("associatedContracts")
    private final String associatedContracts;

    @SerializedName("equipmentOwnership")
    private final String equipmentOwnership;

    @SerializedName("averageConsumption")
    private final String averageConsumption;

    @SerializedName("caudal")
    private final String caudal;

    @SerializedName("tension")
    private final String tension;

    @SerializedName("measurementEquipment")
    private final String measurementEquipment;

    @SerializedName("timeDiscrimination")
    private final String timeDiscrimination;

    @SerializedName("rateATR")
    private final String rateATR;

    @SerializedName("power1")
    private final String power1;

    @SerializedName("power2")
    private final String power2;

    @SerializedName("power3")
    private final String power3;

    /**
     * A contract-level pressure value. It is separate from the one in the gas technical details
     * type, and nothing here links the two.
     */
    @SerializedName("pressure")
    private final String pressure;

    @SerializedName("contractType")
    private final String contractType;

    @SerializedName("cnae")
    private final String cnae;

    @SerializedName("voltageControlMode")
    private final String voltageControlMode;

    @SerializedName("tensionType")
    private final String tensionType;

    @SerializedName("lastModificationDate")
    private final String lastModificationDate;

    /**
     * Stored and parcelled as plain text like the other strings, with no formatting or checks
     * applied.
     */
    @SerializedName("iban")
    private final String iban;

    @SerializedName("paymentHolder")
    private final NEOLPaymentHolder paymentHolder;

    @SerializedName("productNameWCS")
    private final String productNameWCS;

    /**
     * Assigns each argument to its field with no copying, defaults or null checks. The list
     * reference is kept as given, so later changes to that list by the caller show through
     * getAttachedDocuments. The Parcel constructor passes its reads positionally into these
     * parameters, so the parameter order is part of the wire format.
     */
    public NEOLContractList(String contractId, String contractNumber,
                    NEOLContractAddress billingAddres, NEOLContractPostalAddress psAddres,
                    String companyHolderCode, String businessAccountId, String businessAccountDiscount,
                    NEOLContractSupplyPoint supplyPoint, String contractedRate, String cups,
                    String rescissionDate, Boolean hasDigitalInvoice, String asociatedDiscount,
                    String distributorCompany, String territory, String asociatedProduct,
                    String socialBonus, String asociatedContactPersons, String isContractSearchResult,
                    String cutSituation, String cuotaFijaFlag, String businessLine,
                    String discountPercentage, String productId, String productName, String partNumber,
                    String subType, String causesDiscountBreak, Boolean hasSocialBound,
                    List<NEOLContractAttachedDocuments> attachedDocuments, String notAttachedDocuments,
                    String contractState, String startDate, String associatedProductCode,
                    String associatedProductName, String associatedProductBusinessLine,
                    String associatedDiscounts, String idAssociatedEnergeticContract,
                    String associatedContracts, String equipmentOwnership,
                    String averageConsumption, String caudal, String tension, String measurementEquipment,
                    String timeDiscrimination, String rateATR, String power1, String power2, String power3,
                    String pressure, String contractType, String cnae, String voltageControlMode,
                    String tensionType, String lastModificationDate, String iban,
                    NEOLPaymentHolder paymentHolder, String productNameWCS, String urlLogo, String aliasContrato,
                    String authorizedHighDate, String authorizedLowDate) {
        this.contractId = contractId;
        this.contractNumber = contractNumber;
        this.billingAddres = billingAddres;
        this.psAddres = psAddres;
        this.companyHolderCode = companyHolderCode;
        this.businessAccountId = businessAccountId;
        this.businessAccountDiscount = businessAccountDiscount;
        this.supplyPoint = supplyPoint;
        this.contractedRate = contractedRate;
        this.cups = cups;
        this.rescissionDate = rescissionDate;
        // The Boolean is assigned as given; no unboxing happens here, so null is allowed.
        this.hasDigitalInvoice = hasDigitalInvoice;
        this.asociatedDiscount = asociatedDiscount;
        this.distributorCompany = distributorCompany;
        this.territory = territory;
        this.asociatedProduct = asociatedProduct;
        this.socialBonus = socialBonus;
        this.asociatedContactPersons = asociatedContactPersons;
        this.isContractSearchResult = isContractSearchResult;
        this.cutSituation = cutSituation;
        this.cuotaFijaFlag = cuotaFijaFlag;
        this.businessLine = businessLine;
        this.discountPercentage = discountPercentage;
        this.productId = productId;
        this.productName = productName;
        this.partNumber = partNumber;
        this.subType = subType;
        this.causesDiscountBreak = causesDiscountBreak;
        this.hasSocialBound = hasSocialBound;
        // The list is shared, not copied.
        this.attachedDocuments = attachedDocuments;
        this.notAttachedDocuments = notAttachedDocuments;
        this.contractState = contractState;
        this.startDate = startDate;
        this.associatedProductCode = associatedProductCode;
        this.associatedProductName = associatedProductName;
        this.associatedProductBusinessLine = associatedProductBusinessLine;
        this.associatedDiscounts = associatedDiscounts;
        this.idAssociatedEnergeticContract = idAssociatedEnergeticContract;
        this.associatedContracts = associatedContracts;
        this.equipmentOwnership = equipmentOwnership;
        this.averageConsumption = averageConsumption;
        this.caudal = caudal;
        this.tension = tension;
        this.measurementEquipment = measurementEquipment;
        this.timeDiscrimination = timeDiscrimination;
        this.rateATR = rateATR;
        this.power1 = power1;
        this.power2 = power2;
        this.power3 = power3;
        this.pressure = pressure;
        this.contractType = contractType;
        this.cnae = cnae;
        this.voltageControlMode = voltageControlMode;
        this.tensionType = tensionType;
        this.lastModificationDate = lastModificationDate;
        this.iban = iban;
        this.paymentHolder = paymentHolder;
        this.productNameWCS = productNameWCS;
        // The last four fields are declared at the bottom of the class but are set here like the
        // rest. Each final field must be assigned once in every constructor path, so adding a
        // field means adding a parameter here and a read in the Parcel constructor.
        this.urlLogo = urlLogo;
        this.aliasContrato = aliasContrato;
        this.authorizedHighDate = authorizedHighDate;
        this.authorizedLowDate = authorizedLowDate;

    }

    /**
     * Java evaluates arguments left to right, so each argument's position is its read order. Every
     * position has to match the same position in writeToParcel. For example, hasDigitalInvoice is
     * the 12th value written, with writeValue, so the 12th read here must be readBoolean;
     * hasSocialBound is the 29th; the attached document list is the 30th and uses
     * createTypedArrayList.
     */
    public NEOLContractList(Parcel in) {
        this(in.readString(), in.readString(), in.readParcelable(NEOLContractAddress.class.getClassLoader()),
            in.readParcelable(NEOLContractPostalAddress.class.getClassLoader()), in.readString(),
            in.readString(), in.readString(),
            in.readParcelable(NEOLContractSupplyPoint.class.getClassLoader()), in.readString(), in.readString(),
            in.readString(), readBoolean(in), in.readString(), in.readString(), in.readString(), in.readString(),
            in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
            in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
            readBoolean(in), in.createTypedArrayList(NEOLContractAttachedDocuments.CREATOR), in.readString(),
            in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
            in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
            in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
            in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
            in.readString(), in.readParcelable(NEOLPaymentHolder.class.getClassLoader()),
            in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    // Reads a nullable Boolean written with writeValue; anything else becomes null
    private static Boolean readBoolean(Parcel in) {
        // A value written under another type's tag fails the instanceof check and is treated as
        // absent instead of raising a ClassCastException.
        final Object value = in.readValue(Boolean.class.getClassLoader());
        return (value instanceof Boolean) ? (Boolean) value : null;
    }

    @Override
    public int describeContents() {
        // Returns 0, flagging no special contents such as file descriptors. The flags of the
        // nested Parcelables are not combined into this value.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This sequence defines the wire format. Inserting, removing or reordering a write needs
        // the same change in the Parcel constructor, or every later value is read into the wrong
        // field.
        parcel.writeString(contractId);
        parcel.writeString(contractNumber);
        // writeParcelable stores the object's class name before its contents. readParcelable
        // therefore needs a class loader that can load that class, and a null reference is written
        // as a marker that reads back as null.
        parcel.writeParcelable(billingAddres, flags);
        parcel.writeParcelable(psAddres, flags);
        parcel.writeString(companyHolderCode);
        parcel.writeString(businessAccountId);
        parcel.writeString(businessAccountDiscount);
        parcel.writeParcelable(supplyPoint, flags);
        parcel.writeString(contractedRate);
        parcel.writeString(cups);
        parcel.writeString(rescissionDate);
        // writeValue, not writeInt or writeByte, so a null Boolean can be written without
        // unboxing.
        parcel.writeValue(hasDigitalInvoice);
        parcel.writeString(asociatedDiscount);
        parcel.writeString(distributorCompany);
        parcel.writeString(territory);
        parcel.writeString(asociatedProduct);
        parcel.writeString(socialBonus);
        parcel.writeString(asociatedContactPersons);
        parcel.writeString(isContractSearchResult);
        parcel.writeString(cutSituation);
        parcel.writeString(cuotaFijaFlag);
        parcel.writeString(businessLine);
        parcel.writeString(discountPercentage);
        parcel.writeString(productId);
        parcel.writeString(productName);
        parcel.writeString(partNumber);
        parcel.writeString(subType);
        parcel.writeString(causesDiscountBreak);
        // Written at position 29, directly before the typed list. The reader relies on that
        // adjacency.
        parcel.writeValue(hasSocialBound);
        // Writes the element count and then each element's own writeToParcel output, without class
        // names. Because of this, the reader needs the element type's CREATOR.
        parcel.writeTypedList(attachedDocuments);
        parcel.writeString(notAttachedDocuments);
        parcel.writeString(contractState);
        parcel.writeString(startDate);
        parcel.writeString(associatedProductCode);
        parcel.writeString(associatedProductName);
        parcel.writeString(associatedProductBusinessLine);
        parcel.writeString(associatedDiscounts);
        parcel.writeString(idAssociatedEnergeticContract);
        parcel.writeString(associatedContracts);
        parcel.writeString(equipmentOwnership);
        parcel.writeString(averageConsumption);
        parcel.writeString(caudal);
        parcel.writeString(tension);
        parcel.writeString(measurementEquipment);
        parcel.writeString(timeDiscrimination);
        parcel.writeString(rateATR);
        parcel.writeString(power1);
        parcel.writeString(power2);
        parcel.writeString(power3);
        parcel.writeString(pressure);
        parcel.writeString(contractType);
        parcel.writeString(cnae);
        parcel.writeString(voltageControlMode);
        parcel.writeString(tensionType);
        parcel.writeString(lastModificationDate);
        parcel.writeString(iban);
        // The fourth nested Parcelable is written between iban and productNameWCS, and the reader
        // must request it at the matching position.
        parcel.writeParcelable(paymentHolder, flags);
        parcel.writeString(productNameWCS);
        // These four trailing strings belong to the fields declared after CREATOR. Where a field
        // is declared has no effect on the wire order; only this sequence does.
        parcel.writeString(urlLogo);
        parcel.writeString(aliasContrato);
        parcel.writeString(authorizedHighDate);
        parcel.writeString(authorizedLowDate);
    }

    /**
     * Parcelable.Creator implementation stored in CREATOR. createFromParcel simply delegates to
     * the Parcel constructor, so all ordering rules live there.
     */
    public static final class ContractListCreator implements Creator<NEOLContractList> {
        @Override public NEOLContractList createFromParcel(Parcel in) {
            return new NEOLContractList(in);
        }

        /**
         * Used by the framework when it needs a typed array of this class, such as for a
         * Parcelable array; every slot starts out null.
         */
        @Override public NEOLContractList[] newArray(int size) {
            return new NEOLContractList[size];
        }
    }

    /**
     * Like every getter here, it returns the stored reference directly.
     */
    public final String getAliasContrato() {
        return aliasContrato;
    }

    public final String getAsociatedContactPersons() {
        return asociatedContactPersons;
    }

    public final String getAsociatedDiscount() {
        return asociatedDiscount;
    }

    public final String getAsociatedProduct() {
        return asociatedProduct;
    }

    public final String getAssociatedContracts() {
        return associatedContracts;
    }

    public final String getAssociatedDiscounts() {
        return associatedDiscounts;
    }

    public final String getAssociatedProductBusinessLine() {
        return associatedProductBusinessLine;
    }

    public final String getAssociatedProductCode() {
        return associatedProductCode;
    }

    public final String getAssociatedProductName() {
        return associatedProductName;
    }

    /**
     * Returns the list itself, not a copy or an unmodifiable view. Changes made through it affect
     * this instance and whoever else holds the list.
     */
    public final List<NEOLContractAttachedDocuments> getAttachedDocuments() {
        return attachedDocuments;
    }

    public final String getAuthorizedHighDate() {
        return authorizedHighDate;
    }

    public final String getAuthorizedLowDate() {
        return authorizedLowDate;
    }

    public final String getAverageConsumption() {
        return averageConsumption;
    }

    public final NEOLContractAddress getBillingAddres() {
        return billingAddres;
    }

    public final String getBusinessAccountDiscount() {
        return businessAccountDiscount;
    }

    public final String getBusinessAccountId() {
        return businessAccountId;
    }

    public final String getBusinessLine() {
        return businessLine;
    }

    public final String getCaudal() {
        return caudal;
    }

    public final String getCausesDiscountBreak() {
        return causesDiscountBreak;
    }

    public final String getCnae() {
        return cnae;
    }

    public final String getCompanyHolderCode() {
        return companyHolderCode;
    }

    public final String getContractId() {
        return contractId;
    }

    public final String getContractNumber() {
        return contractNumber;
    }

    public final String getContractState() {
        return contractState;
    }

    public final String getContractType() {
        return contractType;
    }

    public final String getContractedRate() {
        return contractedRate;
    }

    public final String getCuotaFijaFlag() {
        return cuotaFijaFlag;
    }

    public final String getCups() {
        return cups;
    }

    public final String getCutSituation() {
        return cutSituation;
    }

    public final String getDiscountPercentage() {
        return discountPercentage;
    }

    public final String getDistributorCompany() {
        return distributorCompany;
    }

    public final String getEquipmentOwnership() {
        return equipmentOwnership;
    }

    /**
     * May return null, so unboxing into a boolean without a check can throw NullPointerException.
     */
    public final Boolean getHasDigitalInvoice() {
        return hasDigitalInvoice;
    }

    /**
     * May also return null for the same reason as getHasDigitalInvoice.
     */
    public final Boolean getHasSocialBound() {
        return hasSocialBound;
    }

    public final String getIban() {
        return iban;
    }

    public final String getIdAssociatedEnergeticContract() {
        return idAssociatedEnergeticContract;
    }

    public final String getLastModificationDate() {
        return lastModificationDate;
    }

    public final String getMeasurementEquipment() {
        return measurementEquipment;
    }

    public final String getNotAttachedDocuments() {
        return notAttachedDocuments;
    }

    public final String getPartNumber() {
        return partNumber;
    }

    public final NEOLPaymentHolder getPaymentHolder() {
        return paymentHolder;
    }

    public final String getPower1() {
        return power1;
    }

    public final String getPower2() {
        return power2;
    }

    public final String getPower3() {
        return power3;
    }

    public final String getPressure() {
        return pressure;
    }

    public final String getProductId() {
        return productId;
    }

    public final String getProductName() {
        return productName;
    }

    public final String getProductNameWCS() {
        return productNameWCS;
    }

    public final NEOLContractPostalAddress getPsAddres() {
        return psAddres;
    }

    public final String getRateATR() {
        return rateATR;
    }

    public final String getRescissionDate() {
        return rescissionDate;
    }

    public final String getSocialBonus() {
        return socialBonus;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final String getSubType() {
        return subType;
    }

    public final NEOLContractSupplyPoint getSupplyPoint() {
        return supplyPoint;
    }

    public final String getTension() {
        return tension;
    }

    public final String getTensionType() {
        return tensionType;
    }

    public final String getTerritory() {
        return territory;
    }

    public final String getTimeDiscrimination() {
        return timeDiscrimination;
    }

    public final String getUrlLogo() {
        return urlLogo;
    }

    public final String getVoltageControlMode() {
        return voltageControlMode;
    }

    /**
     * Despite the is prefix, this returns the stored String, not a boolean. A null return means
     * the JSON had no value.
     */
    public final String isContractSearchResult() {
        return isContractSearchResult;
    }

    /**
     * Built from the nested creator class. Android looks up this public static field by name when
     * reading a Parcel.
     */
    public static final ContractListCreator CREATOR = new ContractListCreator();

    /**
     * Declared after CREATOR. Static and instance initialization are separate, so this placement
     * has no effect on construction, on Gson's key mapping, or on the parcel order.
     */
    @SerializedName("urlLogo")
    private final String urlLogo;

    @SerializedName("aliasContrato")
    private final String aliasContrato;

    @SerializedName("authorizedHighDate")
    private final String authorizedHighDate;

    /**
     * The last value in the wire order: written last in writeToParcel and passed last to the main
     * constructor.
     */
    @SerializedName("authorizedLowDate")
    private final String authorizedLowDate;
}
