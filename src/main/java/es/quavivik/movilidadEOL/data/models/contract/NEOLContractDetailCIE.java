/*
 * Carries a contract's certificate data. Gson reads it from JSON through the @SerializedName keys,
 * and Android passes it between components as a Parcelable; it cannot be changed once built.
 * writeToParcel and the Parcel constructor walk the eighteen fields in the same order. Most go
 * through writeString and readString. userFlowId, lastAccess and the numeric wrappers go through
 * writeValue and readValue instead, and castOrNull turns each readValue result back into its
 * declared type.
 */
package es.quavivik.movilidadEOL.data.models.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class NEOLContractDetailCIE implements Parcelable{

  @SerializedName(value = "externalFlowId")
  private final String externalFlowId;
  @SerializedName(value = "userFlowId")
  private final String userFlowId;
  @SerializedName(value = "lastAccess")
  private final String lastAccess;
  @SerializedName(value = "bridgeTag")
  private final String bridgeTag;
  @SerializedName(value = "electricCIE")
  private final String electricCIE;
  @SerializedName(value = "electronicLabelPrint")
  private final String electronicLabelPrint;
  @SerializedName(value = "broadcastDateCIE")
  private final String broadcastDateCIE;
  @SerializedName(value = "expirationDateCIE")
  private final String expirationDateCIE;
  @SerializedName(value = "installerNIF")
  private final String installerNIF;
  @SerializedName(value = "installerCodReig")
  private final String installerCodReig;
  @SerializedName(value = "designPower")
  private final String designPower;
  /**
   * Boxed Integer, so a missing value stays null rather than 0; writeValue's type tag keeps that
   * distinction through a parcel.
   */
  @SerializedName(value = "iriDate")
  private final Integer iriDate;
  @SerializedName(value = "businessName")
  private final String businessName;
  /**
   * Both differential values are boxed Doubles, so a missing number stays null instead of 0.0.
   */
  @SerializedName(value = "diferentialIntensity")
  private final Double diferentialIntensity;
  @SerializedName(value = "diferentialSensibility")
  private final Double diferentialSensibility;
  @SerializedName(value = "cableSection")
  private final String cableSection;
  @SerializedName(value = "supplyTypeCIE")
  private final String supplyTypeCIE;
  @SerializedName(value = "cieCode")
  private final String cieCode;

  /**
   * Stores the arguments as given, with no checks. The parameter order matches the order used by
   * writeToParcel and the Parcel constructor.
   */
  public NEOLContractDetailCIE(String externalFlowId, String userFlowId,
      String lastAccess,
      String bridgeTag, String electricCIE, String electronicLabelPrint,
      String broadcastDateCIE, String expirationDateCIE, String installerNIF,
      String installerCodReig, String designPower, Integer iriDate, String businessName,
      Double diferentialIntensity, Double diferentialSensibility, String cableSection,
      String supplyTypeCIE, String cieCode) {
    this.externalFlowId = externalFlowId;
    this.userFlowId = userFlowId;
    this.lastAccess = lastAccess;
    this.bridgeTag = bridgeTag;
    this.electricCIE = electricCIE;
    this.electronicLabelPrint = electronicLabelPrint;
    this.broadcastDateCIE = broadcastDateCIE;
    this.expirationDateCIE = expirationDateCIE;
    this.installerNIF = installerNIF;
    this.installerCodReig = installerCodReig;
    this.designPower = designPower;
    this.iriDate = iriDate;
    this.businessName = businessName;
    this.diferentialIntensity = diferentialIntensity;
    this.diferentialSensibility = diferentialSensibility;
    this.cableSection = cableSection;
    this.supplyTypeCIE = supplyTypeCIE;
    this.cieCode = cieCode;
  }

  /**
   * Arguments are evaluated left to right, so each read consumes the next parcel entry. An entry
   * written with writeValue carries a type tag and must be read back with readValue, not
   * readString, or every later read shifts. The loader passed comes from a primitive class and is
   * therefore null. That is enough here because only String, Integer and Double entries are read
   * this way.
   */
  public NEOLContractDetailCIE(Parcel in) {
    this(in.readString(), castOrNull(in.readValue(int.class.getClassLoader()), String.class),
        castOrNull(in.readValue(int.class.getClassLoader()), String.class),
        in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
        in.readString(), in.readString(), in.readString(),
        castOrNull(in.readValue(int.class.getClassLoader()), Integer.class),
        in.readString(), castOrNull(in.readValue(double.class.getClassLoader()), Double.class),
        castOrNull(in.readValue(double.class.getClassLoader()), Double.class), in.readString(), in.readString(),
        in.readString());
  }

  // Returns the value when it has the given type, otherwise null.
  private static <T> T castOrNull(Object value, Class<T> type) {
    // A null entry, or an Integer where a String was expected, yields null rather than an
    // exception, because type.cast is reached only after isInstance succeeds.
    return type.isInstance(value) ? type.cast(value) : null;
  }

  /**
   * Android looks up this public static field by name when it unparcels a NEOLContractDetailCIE.
   */
  public static final Creator CREATOR = new Creator();

  public static final class Creator implements Parcelable.Creator<NEOLContractDetailCIE> {
    private Creator() {}

    @Override
    public NEOLContractDetailCIE createFromParcel(Parcel in) {
      return new NEOLContractDetailCIE(in);
    }

    @Override
    public NEOLContractDetailCIE[] newArray(int size) {
      return new NEOLContractDetailCIE[size];
    }
  }

  public final String getBridgeTag() {
    return bridgeTag;
  }

  public final String getBroadcastDateCIE() {
    return broadcastDateCIE;
  }

  public final String getBusinessName() {
    return businessName;
  }

  public final String getCableSection() {
    return cableSection;
  }

  public final String getCieCode() {
    return cieCode;
  }

  public final String getDesignPower() {
    return designPower;
  }

  /**
   * May return null; unboxing into a double without a check throws a NullPointerException, and the
   * same holds for getDiferentialSensibility.
   */
  public final Double getDiferentialIntensity() {
    return diferentialIntensity;
  }

  public final Double getDiferentialSensibility() {
    return diferentialSensibility;
  }

  public final String getElectricCIE() {
    return electricCIE;
  }

  public final String getElectronicLabelPrint() {
    return electronicLabelPrint;
  }

  public final String getExpirationDateCIE() {
    return expirationDateCIE;
  }

  public final String getExternalFlowId() {
    return externalFlowId;
  }

  public final String getInstallerCodReig() {
    return installerCodReig;
  }

  public final String getInstallerNIF() {
    return installerNIF;
  }

  /**
   * May return null; unboxing into an int without a check throws a NullPointerException.
   */
  public final Integer getIriDate() {
    return iriDate;
  }

  public final String getLastAccess() {
    return lastAccess;
  }

  public final String getSupplyTypeCIE() {
    return supplyTypeCIE;
  }

  public final String getUserFlowId() {
    return userFlowId;
  }


  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Must mirror the Parcel constructor entry for entry. Swapping a writeString for a writeValue,
   * or the reverse, on either side misaligns every later field.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.externalFlowId);
    // Written with writeValue rather than writeString, so this field and lastAccess must be read
    // back with readValue.
    parcel.writeValue(this.userFlowId);
    parcel.writeValue(this.lastAccess);
    parcel.writeString(this.bridgeTag);
    parcel.writeString(this.electricCIE);
    parcel.writeString(this.electronicLabelPrint);
    parcel.writeString(this.broadcastDateCIE);
    parcel.writeString(this.expirationDateCIE);
    parcel.writeString(this.installerNIF);
    parcel.writeString(this.installerCodReig);
    parcel.writeString(this.designPower);
    // The numeric wrappers go through writeValue, so a null is stored as a tagged null entry and
    // read back as null.
    parcel.writeValue(this.iriDate);
    parcel.writeString(this.businessName);
    parcel.writeValue(this.diferentialIntensity);
    parcel.writeValue(this.diferentialSensibility);
    parcel.writeString(this.cableSection);
    parcel.writeString(this.supplyTypeCIE);
    // Last entry; a new field must be appended here and at the same position in both constructors.
    parcel.writeString(this.cieCode);
  }
}
