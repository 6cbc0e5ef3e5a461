/*
 * Holds one postal address of a contract and lets it travel between Android components as a
 * Parcelable; Gson fills it from JSON, where each @SerializedName key names the JSON field for the
 * member beside it. The Parcel constructor and writeToParcel work as a pair. writeToParcel writes
 * the 34 fields in one fixed order, and the Parcel constructor reads them back in that same order
 * and passes them to the full constructor. Every field except addressId can be changed through a
 * setter after construction.
 */
package es.quavivik.movilidadEOL.data.models.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class NEOLContractPostalAddress implements Parcelable {

  /**
   * The only final field: it has no setter, so only a constructor or Gson assigns it.
   */
  @SerializedName("addressId") private final String addressId;
  /**
   * Boolean fields are boxed so that a missing JSON key stays null rather than false. They go
   * through the Parcel with writeValue and readBoolean, not writeString and readString.
   */
  @SerializedName("mainAddress") private Boolean mainAddress;
  @SerializedName("addressString") private String addressString;
  @SerializedName("streetType") private String streetType;
  @SerializedName("streetTypeDescription") private String streetTypeDescription;
  @SerializedName("street") private String street;
  @SerializedName("number") private String number;
  @SerializedName("floor") private String floor;
  @SerializedName("door") private String door;
  @SerializedName("stairs") private String stairs;
  @SerializedName("postCode") private String postCode;
  @SerializedName("normalizedAddress") private Boolean normalizedAddress;
  @SerializedName("codCity") private String codCity;
  @SerializedName("descriptionCity") private String descriptionCity;
  @SerializedName("codMunicipaly") private String codMunicipaly;
  @SerializedName("descriptionMunicipaly") private String descriptionMunicipaly;
  @SerializedName("codProvince") private String codProvince;
  @SerializedName("descriptionProvince") private String descriptionProvince;
  @SerializedName("codCountry") private String codCountry;
  @SerializedName("descriptionCountry") private String descriptionCountry;
  @SerializedName("codTipAcFin") private String codTipAcFin;
  @SerializedName("alias") private String alias;
  @SerializedName("addressEqualContact") private Boolean addressEqualContact;
  @SerializedName("streetCode") private String streetCode;
  @SerializedName("postalDesignation") private String postalDesignation;
  @SerializedName("directionType") private String directionType;
  @SerializedName("codPopulationINE") private String codPopulationINE;
  @SerializedName("codCityINE") private String codCityINE;
  @SerializedName("codMunicipalyINE") private String codMunicipalyINE;
  @SerializedName("codProvinceINE") private String codProvinceINE;
  @SerializedName("codStreetINE") private String codStreetINE;
  @SerializedName("isGivenByTheUserAddress") private Boolean isGivenByTheUserAddress;
  @SerializedName("userObservations") private String userObservations;
  @SerializedName("searchByAddressRGPD") private Boolean searchByAddressRGPD;

  /**
   * Assigns every field directly with no checks, so any argument may be null. The Parcel
   * constructor depends on this parameter order being the same as the write order in
   * writeToParcel.
   */
  public NEOLContractPostalAddress(String addressId, Boolean mainAddress, String addressString, String streetType, String streetTypeDescription, String street, String number, String floor, String door, String stairs, String postCode, Boolean normalizedAddress, String codCity, String descriptionCity, String codMunicipaly, String descriptionMunicipaly, String codProvince, String descriptionProvince, String codCountry, String descriptionCountry, String codTipAcFin, String alias, Boolean addressEqualContact, String streetCode, String postalDesignation, String directionType, String codPopulationINE, String codCityINE, String codMunicipalyINE, String codProvinceINE, String codStreetINE, Boolean isGivenByTheUserAddress, String userObservations, Boolean searchByAddressRGPD) {
    this.addressId = addressId;
    this.mainAddress = mainAddress;
    this.addressString = addressString;
    this.streetType = streetType;
    this.streetTypeDescription = streetTypeDescription;
    this.street = street;
    this.number = number;
    this.floor = floor;
    this.door = door;
    this.stairs = stairs;
    this.postCode = postCode;
    this.normalizedAddress = normalizedAddress;
    this.codCity = codCity;
    this.descriptionCity = descriptionCity;
    this.codMunicipaly = codMunicipaly;
    this.descriptionMunicipaly = descriptionMunicipaly;
    this.codProvince = codProvince;
    this.descriptionProvince = descriptionProvince;
    this.codCountry = codCountry;
    this.descriptionCountry = descriptionCountry;
    this.codTipAcFin = codTipAcFin;
    this.alias = alias;
    this.addressEqualContact = addressEqualContact;
    this.streetCode = streetCode;
    this.postalDesignation = postalDesignation;
    this.directionType = directionType;
    this.codPopulationINE = codPopulationINE;
    this.codCityINE = codCityINE;
    this.codMunicipalyINE = codMunicipalyINE;
    this.codProvinceINE = codProvinceINE;
    this.codStreetINE = codStreetINE;
    this.isGivenByTheUserAddress = isGivenByTheUserAddress;
    this.userObservations = userObservations;
    this.searchByAddressRGPD = searchByAddressRGPD;
  }

  /**
   * Java evaluates arguments left to right, so each read here takes the next value in the Parcel,
   * in exactly the order writeToParcel wrote them. Adding, removing or reordering a field must be
   * done both here and in writeToParcel. Otherwise every later value shifts into the wrong field;
   * for example, the street string would land in number.
   */
  public NEOLContractPostalAddress(Parcel in) {
    this(in.readString(), readBoolean(in), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), readBoolean(in), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), readBoolean(in), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), readBoolean(in), in.readString(), readBoolean(in));
  }

  // Reads a parcel value, yielding null when it is not a Boolean
  private static Boolean readBoolean(Parcel in) {
    // readValue first reads the type tag that writeValue stored. A null written for a Boolean
    // therefore comes back as null, and true or false comes back boxed.
    Object value = in.readValue(boolean.class.getClassLoader());
    return value instanceof Boolean ? (Boolean) value : null;
  }

  /**
   * Android finds a Parcelable's creator through a public static field with exactly this name when
   * it unparcels, so renaming it breaks unparcelling.
   */
  public static final ParcelCreator CREATOR = new ParcelCreator();

  public static final class ParcelCreator implements Parcelable.Creator<NEOLContractPostalAddress> {
    /**
     * The private constructor leaves CREATOR as the only instance.
     */
    private ParcelCreator() {}

    @Override
    public NEOLContractPostalAddress createFromParcel(Parcel in) {
      // Delegates to the Parcel constructor, which uses up exactly the values that one
      // writeToParcel call produced.
      return new NEOLContractPostalAddress(in);
    }

    @Override
    public NEOLContractPostalAddress[] newArray(int size) {
      // Returns an array of nulls of the requested length for the framework to fill.
      return new NEOLContractPostalAddress[size];
    }
  }

  public Boolean getAddressEqualContact() {
    return this.addressEqualContact;
  }

  public String getAddressId() {
    return this.addressId;
  }

  public String getAddressString() {
    return this.addressString;
  }

  public String getAlias() {
    return this.alias;
  }

  public String getCodCity() {
    return this.codCity;
  }

  public String getCodCityINE() {
    return this.codCityINE;
  }

  public String getCodCountry() {
    return this.codCountry;
  }

  public String getCodMunicipaly() {
    return this.codMunicipaly;
  }

  public String getCodMunicipalyINE() {
    return this.codMunicipalyINE;
  }

  public String getCodPopulationINE() {
    return this.codPopulationINE;
  }

  public String getCodProvince() {
    return this.codProvince;
  }

  public String getCodProvinceINE() {
    return this.codProvinceINE;
  }

  public String getCodStreetINE() {
    return this.codStreetINE;
  }

  public String getCodTipAcFin() {
    return this.codTipAcFin;
  }

  public String getDescriptionCity() {
    return this.descriptionCity;
  }

  public String getDescriptionCountry() {
    return this.descriptionCountry;
  }

  public String getDescriptionMunicipaly() {
    return this.descriptionMunicipaly;
  }

  public String getDescriptionProvince() {
    return this.descriptionProvince;
  }

  public String getDirectionType() {
    return this.directionType;
  }

  public String getDoor() {
    return this.door;
  }

  public String getFloor() {
    return this.floor;
  }

  public Boolean getMainAddress() {
    return this.mainAddress;
  }

  public Boolean getNormalizedAddress() {
    return this.normalizedAddress;
  }

  public String getNumber() {
    return this.number;
  }

  public String getPostCode() {
    return this.postCode;
  }

  public String getPostalDesignation() {
    return this.postalDesignation;
  }

  public Boolean getSearchByAddressRGPD() {
    return this.searchByAddressRGPD;
  }

  public String getStairs() {
    return this.stairs;
  }

  public String getStreet() {
    return this.street;
  }

  public String getStreetCode() {
    return this.streetCode;
  }

  public String getStreetType() {
    return this.streetType;
  }

  public String getStreetTypeDescription() {
    return this.streetTypeDescription;
  }

  public String getUserObservations() {
    return this.userObservations;
  }

  public Boolean isGivenByTheUserAddress() {
    return this.isGivenByTheUserAddress;
  }

  /**
   * Setters change the object in place with no validation. A change made after the object was
   * written to a Parcel does not reach the copy rebuilt from that Parcel.
   */
  public void setAddressEqualContact(Boolean addressEqualContact) {
    this.addressEqualContact = addressEqualContact;
  }

  public void setAddressString(String addressString) {
    this.addressString = addressString;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public void setCodCity(String codCity) {
    this.codCity = codCity;
  }

  public void setCodCityINE(String codCityINE) {
    this.codCityINE = codCityINE;
  }

  public void setCodCountry(String codCountry) {
    this.codCountry = codCountry;
  }

  public void setCodMunicipaly(String codMunicipaly) {
    this.codMunicipaly = codMunicipaly;
  }

  public void setCodMunicipalyINE(String codMunicipalyINE) {
    this.codMunicipalyINE = codMunicipalyINE;
  }

  public void setCodPopulationINE(String codPopulationINE) {
    this.codPopulationINE = codPopulationINE;
  }

  public void setCodProvince(String codProvince) {
    this.codProvince = codProvince;
  }

  public void setCodProvinceINE(String codProvinceINE) {
    this.codProvinceINE = codProvinceINE;
  }

  public void setCodStreetINE(String codStreetINE) {
    this.codStreetINE = codStreetINE;
  }

  public void setCodTipAcFin(String codTipAcFin) {
    this.codTipAcFin = codTipAcFin;
  }

  public void setDescriptionCity(String descriptionCity) {
    this.descriptionCity = descriptionCity;
  }

  public void setDescriptionCountry(String descriptionCountry) {
    this.descriptionCountry = descriptionCountry;
  }

  public void setDescriptionMunicipaly(String descriptionMunicipaly) {
    this.descriptionMunicipaly = descriptionMunicipaly;
  }

  public void setDescriptionProvince(String descriptionProvince) {
    this.descriptionProvince = descriptionProvince;
  }

  public void setDirectionType(String directionType) {
    this.directionType = directionType;
  }

  public void setDoor(String door) {
    this.door = door;
  }

  public void setFloor(String floor) {
    this.floor = floor;
  }

  public void setGivenByTheUserAddress(Boolean isGivenByTheUserAddress) {
    this.isGivenByTheUserAddress = isGivenByTheUserAddress;
  }

  public void setMainAddress(Boolean mainAddress) {
    this.mainAddress = mainAddress;
  }

  public void setNormalizedAddress(Boolean normalizedAddress) {
    this.normalizedAddress = normalizedAddress;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public void setPostCode(String postCode) {
    this.postCode = postCode;
  }

  public void setPostalDesignation(String postalDesignation) {
    this.postalDesignation = postalDesignation;
  }

  public void setSearchByAddressRGPD(Boolean searchByAddressRGPD) {
    this.searchByAddressRGPD = searchByAddressRGPD;
  }

  public void setStairs(String stairs) {
    this.stairs = stairs;
  }

  public void setStreet(String street) {
    this.street = street;
  }

  public void setStreetCode(String streetCode) {
    this.streetCode = streetCode;
  }

  public void setStreetType(String streetType) {
    this.streetType = streetType;
  }

  public void setStreetTypeDescription(String streetTypeDescription) {
    this.streetTypeDescription = streetTypeDescription;
  }

  public void setUserObservations(String userObservations) {
    this.userObservations = userObservations;
  }

  @Override
  public int describeContents() {
    // Returns 0 because no field holds a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This sequence is the read sequence of the Parcel constructor. writeString accepts null and
    // stores it so that readString returns null.
    dest.writeString(this.addressId);
    // writeValue stores a type tag with the value, and that tag lets readBoolean tell null apart
    // from true and false. Each of the five Boolean fields is written this way.
    dest.writeValue(this.mainAddress);
    dest.writeString(this.addressString);
    dest.writeString(this.streetType);
    dest.writeString(this.streetTypeDescription);
    dest.writeString(this.street);
    dest.writeString(this.number);
    dest.writeString(this.floor);
    dest.writeString(this.door);
    dest.writeString(this.stairs);
    dest.writeString(this.postCode);
    dest.writeValue(this.normalizedAddress);
    dest.writeString(this.codCity);
    dest.writeString(this.descriptionCity);
    dest.writeString(this.codMunicipaly);
    dest.writeString(this.descriptionMunicipaly);
    dest.writeString(this.codProvince);
    dest.writeString(this.descriptionProvince);
    dest.writeString(this.codCountry);
    dest.writeString(this.descriptionCountry);
    dest.writeString(this.codTipAcFin);
    dest.writeString(this.alias);
    dest.writeValue(this.addressEqualContact);
    dest.writeString(this.streetCode);
    dest.writeString(this.postalDesignation);
    dest.writeString(this.directionType);
    dest.writeString(this.codPopulationINE);
    dest.writeString(this.codCityINE);
    dest.writeString(this.codMunicipalyINE);
    dest.writeString(this.codProvinceINE);
    dest.writeString(this.codStreetINE);
    dest.writeValue(this.isGivenByTheUserAddress);
    dest.writeString(this.userObservations);
    dest.writeValue(this.searchByAddressRGPD);
  }
}
