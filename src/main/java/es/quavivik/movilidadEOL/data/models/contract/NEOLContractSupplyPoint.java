/*
 * Holds one supply point of a contract and passes it between Android components as a Parcelable;
 * Gson fills it from JSON through the @SerializedName keys. Every field is final and has only a
 * getter, so an instance keeps the same field values once the constructor has run. writeToParcel
 * writes the 33 fields in a fixed order, including three nested Parcelable objects, and the Parcel
 * constructor reads them back in that same order.
 */
package es.quavivik.movilidadEOL.data.models.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class NEOLContractSupplyPoint implements Parcelable {

  @SerializedName("externalFlowId") private final String externalFlowId;
  @SerializedName("userFlowId") private final String userFlowId;
  @SerializedName("lastAccess") private final String lastAccess;
  @SerializedName("bridgeTag") private final String bridgeTag;
  @SerializedName("formErrors") private final String formErrors;
  @SerializedName("supplyType") private final String supplyType;
  @SerializedName("clientId") private final String clientId;
  @SerializedName("cups") private final String cups;
  @SerializedName("telemetry") private final String telemetry;

  /**
   * These two fields and address must implement Parcelable, since writeToParcel passes them to
   * writeParcelable and the Parcel constructor reads them with readParcelable.
   */
  @SerializedName("technicalDetails") private final NEOLContractTechnicalDetails technicalDetails;
  @SerializedName("gasTechnicalDetails") private final NEOLContractGasTechnicalDetails gasTechnicalDetails;
  @SerializedName("attachedDocument") private final String attachedDocument;

  @SerializedName("code") private final String code;
  @SerializedName("description") private final String description;
  @SerializedName("cnae") private final String cnae;
  @SerializedName("company") private final String company;
  @SerializedName("segmento") private final String segmento;
  @SerializedName("address") private final NEOLContractAddress address;
  @SerializedName("existCRM") private final String existCRM;
  @SerializedName("measurePointType") private final String measurePointType;
  @SerializedName("idContract") private final String idContract;
  @SerializedName("cutPosition") private final String cutPosition;
  /**
   * The only Boolean field, boxed so that null survives both the JSON and the Parcel round trip
   * through writeValue and readBoolean.
   */
  @SerializedName("addedInCRM") private final Boolean addedInCRM;

  @SerializedName("selfConsumption") private final String selfConsumption;
  @SerializedName("remoteManagement") private final String remoteManagement;
  @SerializedName("deliveryRegisterDate") private final String deliveryRegisterDate;
  @SerializedName("endDateRightsExtent") private final String endDateRightsExtent;
  @SerializedName("extensionRights") private final String extensionRights;
  @SerializedName("accessRights") private final String accessRights;
  @SerializedName("contractType") private final String contractType;
  @SerializedName("bonoSocial") private final String bonoSocial;
  @SerializedName("system") private final String system;
  @SerializedName("modoControlPotencia") private final String modoControlPotencia;

  /**
   * Assigns all fields without checks and accepts nulls. Its parameter order is the order in which
   * the Parcel constructor reads.
   */
  public NEOLContractSupplyPoint(String externalFlowId, String userFlowId, String lastAccess, String bridgeTag, String formErrors, String supplyType, String clientId, String cups, String telemetry, NEOLContractTechnicalDetails technicalDetails, NEOLContractGasTechnicalDetails gasTechnicalDetails, String attachedDocument, String code, String description, String cnae, String company, String segmento, NEOLContractAddress address, String existCRM, String measurePointType, String idContract, String cutPosition, Boolean addedInCRM, String selfConsumption, String remoteManagement, String deliveryRegisterDate, String endDateRightsExtent, String extensionRights, String accessRights, String contractType, String bonoSocial, String system, String modoControlPotencia) {

    this.externalFlowId = externalFlowId;
    this.userFlowId = userFlowId;
    this.lastAccess = lastAccess;
    this.bridgeTag = bridgeTag;
    this.formErrors = formErrors;
    this.supplyType = supplyType;
    this.clientId = clientId;
    this.cups = cups;
    this.telemetry = telemetry;
    this.technicalDetails = technicalDetails;
    this.gasTechnicalDetails = gasTechnicalDetails;
    this.attachedDocument = attachedDocument;
    this.code = code;
    this.description = description;
    this.cnae = cnae;
    this.company = company;
    this.segmento = segmento;
    this.address = address;
    this.existCRM = existCRM;
    this.measurePointType = measurePointType;
    this.idContract = idContract;
    this.cutPosition = cutPosition;
    this.addedInCRM = addedInCRM;
    this.selfConsumption = selfConsumption;
    this.remoteManagement = remoteManagement;
    this.deliveryRegisterDate = deliveryRegisterDate;
    this.endDateRightsExtent = endDateRightsExtent;
    this.extensionRights = extensionRights;
    this.accessRights = accessRights;
    this.contractType = contractType;
    this.bonoSocial = bonoSocial;
    this.system = system;
    this.modoControlPotencia = modoControlPotencia;
  }

  public NEOLContractSupplyPoint(Parcel in) {
    // Arguments are evaluated left to right, so each read takes the next value in the sequence
    // writeToParcel wrote. Each nested object is read with its own type's class loader, so
    // readParcelable can load the class named in the stream and find its CREATOR. Any difference
    // in order from writeToParcel shifts every later value into the wrong field.
    this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readParcelable(NEOLContractTechnicalDetails.class.getClassLoader()), in.readParcelable(NEOLContractGasTechnicalDetails.class.getClassLoader()), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readParcelable(NEOLContractAddress.class.getClassLoader()), in.readString(), in.readString(), in.readString(), in.readString(), readBoolean(in), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
  }

  // Reads a parcel value, yielding null when it is not a Boolean
  private static Boolean readBoolean(Parcel in) {
    // readValue returns whatever writeValue stored, including null, so an unset addedInCRM comes
    // back as null.
    Object value = in.readValue(boolean.class.getClassLoader());
    return value instanceof Boolean ? (Boolean) value : null;
  }

  /**
   * Android looks up this public static field by the name CREATOR when unparcelling, so the name
   * must stay.
   */
  public static final ParcelCreator CREATOR = new ParcelCreator();

  public static final class ParcelCreator implements Parcelable.Creator<NEOLContractSupplyPoint> {
    /**
     * The private constructor leaves CREATOR as the only instance.
     */
    private ParcelCreator() {}

    @Override
    public NEOLContractSupplyPoint createFromParcel(Parcel in) {
      // Delegates to the Parcel constructor, which uses up exactly the values that one
      // writeToParcel call wrote.
      return new NEOLContractSupplyPoint(in);
    }

    @Override
    public NEOLContractSupplyPoint[] newArray(int size) {
      // Returns an array of nulls of the given length for the framework to fill.
      return new NEOLContractSupplyPoint[size];
    }
  }

  public String getAccessRights() {
    return this.accessRights;
  }

  public Boolean getAddedInCRM() {
    return this.addedInCRM;
  }

  /**
   * Returns the stored reference, not a copy. The final field fixes which object is held, but not
   * that object's own state.
   */
  public NEOLContractAddress getAddress() {
    return this.address;
  }

  public String getAttachedDocument() {
    return this.attachedDocument;
  }

  public String getBonoSocial() {
    return this.bonoSocial;
  }

  public String getBridgeTag() {
    return this.bridgeTag;
  }

  public String getClientId() {
    return this.clientId;
  }

  public String getCnae() {
    return this.cnae;
  }

  public String getCode() {
    return this.code;
  }

  public String getCompany() {
    return this.company;
  }

  public String getContractType() {
    return this.contractType;
  }

  public String getCups() {
    return this.cups;
  }

  public String getCutPosition() {
    return this.cutPosition;
  }

  public String getDeliveryRegisterDate() {
    return this.deliveryRegisterDate;
  }

  public String getDescription() {
    return this.description;
  }

  public String getEndDateRightsExtent() {
    return this.endDateRightsExtent;
  }

  public String getExistCRM() {
    return this.existCRM;
  }

  public String getExtensionRights() {
    return this.extensionRights;
  }

  public String getExternalFlowId() {
    return this.externalFlowId;
  }

  public String getFormErrors() {
    return this.formErrors;
  }

  public NEOLContractGasTechnicalDetails getGasTechnicalDetails() {
    return this.gasTechnicalDetails;
  }

  public String getIdContract() {
    return this.idContract;
  }

  public String getLastAccess() {
    return this.lastAccess;
  }

  public String getMeasurePointType() {
    return this.measurePointType;
  }

  public String getModoControlPotencia() {
    return this.modoControlPotencia;
  }

  public String getRemoteManagement() {
    return this.remoteManagement;
  }

  public String getSegmento() {
    return this.segmento;
  }

  public String getSelfConsumption() {
    return this.selfConsumption;
  }

  public String getSupplyType() {
    return this.supplyType;
  }

  public String getSystem() {
    return this.system;
  }

  public NEOLContractTechnicalDetails getTechnicalDetails() {
    return this.technicalDetails;
  }

  public String getTelemetry() {
    return this.telemetry;
  }

  public String getUserFlowId() {
    return this.userFlowId;
  }

  @Override
  public int describeContents() {
    // Returns 0 because no field holds a file descriptor, including the nested objects as written
    // here.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each write here must mirror the Parcel constructor's read at the same position. writeString
    // accepts null.
    dest.writeString(this.externalFlowId);
    dest.writeString(this.userFlowId);
    dest.writeString(this.lastAccess);
    dest.writeString(this.bridgeTag);
    dest.writeString(this.formErrors);
    dest.writeString(this.supplyType);
    dest.writeString(this.clientId);
    dest.writeString(this.cups);
    dest.writeString(this.telemetry);
    // writeParcelable writes the object's class name before its contents and accepts null. The
    // flags pass unchanged to each nested object's own writeToParcel.
    dest.writeParcelable(this.technicalDetails, flags);
    dest.writeParcelable(this.gasTechnicalDetails, flags);
    dest.writeString(this.attachedDocument);
    dest.writeString(this.code);
    dest.writeString(this.description);
    dest.writeString(this.cnae);
    dest.writeString(this.company);
    dest.writeString(this.segmento);
    dest.writeParcelable(this.address, flags);
    dest.writeString(this.existCRM);
    dest.writeString(this.measurePointType);
    dest.writeString(this.idContract);
    dest.writeString(this.cutPosition);
    // writeValue stores a type tag with the Boolean so that null, true and false can all be told
    // apart on read.
    dest.writeValue(this.addedInCRM);
    dest.writeString(this.selfConsumption);
    dest.writeString(this.remoteManagement);
    dest.writeString(this.deliveryRegisterDate);
    dest.writeString(this.endDateRightsExtent);
    dest.writeString(this.extensionRights);
    dest.writeString(this.accessRights);
    dest.writeString(this.contractType);
    dest.writeString(this.bonoSocial);
    dest.writeString(this.system);
    dest.writeString(this.modoControlPotencia);
  }
}
