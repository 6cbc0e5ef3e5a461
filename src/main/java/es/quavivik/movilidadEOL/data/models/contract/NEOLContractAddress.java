/*
 * Holds a contract's postal address. Gson fills it through the @SerializedName keys, and Android
 * passes it between components as a Parcelable. The full constructor takes every field in one
 * fixed order, and the mask constructor swaps chosen arguments for defaults before delegating to
 * it. writeToParcel and Creator.createFromParcel walk the fields in that same order: booleans go
 * as ints, and the nullable normalizedAddress goes as a presence flag followed by its value. Every
 * field also has a setter, so an instance can be edited after parsing or unparcelling.
 */
package es.quavivik.movilidadEOL.data.models.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLContractAddress implements Parcelable{
    @SerializedName(value = "addressId")
    private String addressId;
    /**
     * Primitive flag that cannot be null; in the parcel it travels as the int 1 or 0.
     */
    @SerializedName(value = "mainAddress")
    private boolean mainAddress;
    @SerializedName(value = "addressString")
    private String addressString;
    @SerializedName(value = "streetType")
    private String streetType;
    @SerializedName(value = "streetTypeDescription")
    private String streetTypeDescription;
    @SerializedName(value = "street")
    private String street;
    @SerializedName(value = "number")
    private String number;
    /**
     * floor, door and stairs are the only strings whose mask default is the empty string rather
     * than null, so code reading them after the mask constructor may see "" instead of null.
     */
    @SerializedName(value = "floor")
    private String floor;
    @SerializedName(value = "door")
    private String door;
    @SerializedName(value = "stairs")
    private String stairs;
    @SerializedName(value = "postCode")
    private String postCode;
    /**
     * Boxed so it has three states: true, false or null. Bit 0x800 of the mask constructor sets it
     * to Boolean.TRUE rather than null. The parcel code uses an extra presence int so null is not
     * read back as false.
     */
    @SerializedName(value = "normalizedAddress")
    private Boolean normalizedAddress;
    @SerializedName(value = "codCity")
    private String codCity;
    @SerializedName(value = "descriptionCity")
    private String descriptionCity;
    @SerializedName(value = "codMunicipaly")
    private String codMunicipaly;
    @SerializedName(value = "descriptionMunicipaly")
    private String descriptionMunicipaly;
    @SerializedName(value = "codProvince")
    private String codProvince;
    @SerializedName(value = "descriptionProvince")
    private String descriptionProvince;
    /**
     * codCountry and descriptionCountry get "ES" and "ESPAÑA" when mask bits 0x40000 and 0x80000
     * are set; every other string defaults to null or "".
     */
    @SerializedName(value = "codCountry")
    private String codCountry;
    @SerializedName(value = "descriptionCountry")
    private String descriptionCountry;
    @SerializedName(value = "codTipAcFin")
    private String codTipAcFin;
    @SerializedName(value = "alias")
    private String alias;
    @SerializedName(value = "addressEqualContact")
    private boolean addressEqualContact;
    @SerializedName(value = "streetCode")
    private String streetCode;
    @SerializedName(value = "postalDesignation")
    private String postalDesignation;
    @SerializedName(value = "directionType")
    private String directionType;
    @SerializedName(value = "codPopulationINE")
    private String codPopulationINE;
    @SerializedName(value = "codCityINE")
    private String codCityINE;
    @SerializedName(value = "codMunicipalyINE")
    private String codMunicipalyINE;
    @SerializedName(value = "codProvinceINE")
    private String codProvinceINE;
    @SerializedName(value = "codStreetINE")
    private String codStreetINE;
    /**
     * The getter keeps the field's name, isGivenByTheUserAddress(), while the setter drops the
     * "is" and is called setGivenByTheUserAddress.
     */
    @SerializedName(value = "isGivenByTheUserAddress")
    private boolean isGivenByTheUserAddress;
    @SerializedName(value = "userObservations")
    private String userObservations;
    @SerializedName(value = "searchByAddressRGPD")
    private boolean searchByAddressRGPD;

    /**
     * Stores each argument as given, with no checks. Its parameter order is also the order in
     * which writeToParcel writes and createFromParcel reads the fields. A new field must therefore
     * go in at the same position in all three places.
     */
    public NEOLContractAddress(String addressId, boolean mainAddress, String addressString, String streetType, String streetTypeDescription, String street, String number, String floor, String door, String stairs, String postCode, Boolean normalizedAddress, String codCity, String descriptionCity, String codMunicipaly, String descriptionMunicipaly, String codProvince, String descriptionProvince, String codCountry, String descriptionCountry, String codTipAcFin, String alias, boolean addressEqualContact, String streetCode, String postalDesignation, String directionType, String codPopulationINE, String codCityINE, String codMunicipalyINE, String codProvinceINE, String codStreetINE, boolean isGivenByTheUserAddress, String userObservations, boolean searchByAddressRGPD) {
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

    // Each bit set in the masks replaces the matching argument with its default value.
    public NEOLContractAddress(String addressId,
                               boolean mainAddress,
                               String addressString,
                               String streetType,
                               String streetTypeDescription, String street, String number, String floor, String door, String stairs,
                               String postCode, Boolean normalizedAddress, String codCity, String descriptionCity, String codMunicipaly,
                               String descriptionMunicipaly, String codProvince, String descriptionProvince, String codCountry, String descriptionCountry, String codTipAcFin, String alias,
                               boolean addressEqualContact, String streetCode, String postalDesignation, String directionType,
                               String codPopulationINE, String codCityINE, String codMunicipalyINE, String codProvinceINE, String codStreetINE,
                               boolean isGivenByTheUserAddress, String userObservations, boolean searchByAddressRGPD,
                               int mask, int mask2, DefaultConstructorMarker marker) {

        // Bit k of mask selects the argument at zero-based position k. For example, 0x80 is
        // position 7 (floor) and 0x40000 is position 18 (codCountry). So mask 0x40080 with mask2 0
        // gives floor "" and codCountry "ES" and keeps every other argument. userObservations sits
        // at position 32, which is past the 32 bits of an int, so it uses bit 1 of mask2. The four
        // primitive booleans are passed through as given whatever the masks hold.
        this(
                (mask & 1) != 0 ? null : addressId,
                mainAddress,
                (mask & 4) != 0 ? null : addressString,
                (mask & 8) != 0 ? null : streetType,
                (mask & 0x10) != 0 ? null : streetTypeDescription,
                (mask & 0x20) != 0 ? null : street,
                (mask & 0x40) != 0 ? null : number,
                (mask & 0x80) != 0 ? "" : floor,
                (mask & 0x100) != 0 ? "" : door,
                (mask & 0x200) != 0 ? "" : stairs,
                (mask & 0x400) != 0 ? null : postCode,
                (mask & 0x800) != 0 ? Boolean.TRUE : normalizedAddress,
                (mask & 0x1000) != 0 ? null : codCity,
                (mask & 0x2000) != 0 ? null : descriptionCity,
                (mask & 0x4000) != 0 ? null : codMunicipaly,
                (0x8000 & mask) != 0 ? null : descriptionMunicipaly,
                (0x10000 & mask) != 0 ? null : codProvince,
                (0x20000 & mask) != 0 ? null : descriptionProvince,
                (0x40000 & mask) != 0 ? "ES" : codCountry,
                (0x80000 & mask) != 0 ? "ESPA\u00d1A" : descriptionCountry,
                (0x100000 & mask) != 0 ? null : codTipAcFin,
                (0x200000 & mask) != 0 ? null : alias,
                addressEqualContact,
                (0x800000 & mask) != 0 ? null : streetCode,
                (0x1000000 & mask) != 0 ? null : postalDesignation,
                (0x2000000 & mask) != 0 ? null : directionType,
                (0x4000000 & mask) != 0 ? null : codPopulationINE,
                (0x8000000 & mask) != 0 ? null : codCityINE,
                (0x10000000 & mask) != 0 ? null : codMunicipalyINE,
                (0x20000000 & mask) != 0 ? null : codProvinceINE,
                (mask & 0x40000000) != 0 ? null : codStreetINE,
                isGivenByTheUserAddress,
                (mask2 & 1) != 0 ? null : userObservations,
                searchByAddressRGPD
        );

    }

    /**
     * Writes the fields in constructor order with no header or count. Any change here must be
     * mirrored in createFromParcel, or every later value is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(addressId);
        // Each primitive flag is stored as 1 or 0, and createFromParcel maps any nonzero int back
        // to true.
        parcel.writeInt(mainAddress ? 1 : 0);
        parcel.writeString(addressString);
        parcel.writeString(streetType);
        parcel.writeString(streetTypeDescription);
        parcel.writeString(street);
        parcel.writeString(number);
        parcel.writeString(floor);
        parcel.writeString(door);
        parcel.writeString(stairs);
        parcel.writeString(postCode);
        // The presence int comes first so that null survives the round trip. null writes a single
        // 0, TRUE writes 1 then 1, and FALSE writes 1 then 0.
        parcel.writeInt(normalizedAddress != null ? 1 : 0);
        if (normalizedAddress != null) {
            parcel.writeInt(normalizedAddress ? 1 : 0);
        }
        parcel.writeString(codCity);
        parcel.writeString(descriptionCity);
        parcel.writeString(codMunicipaly);
        parcel.writeString(descriptionMunicipaly);
        parcel.writeString(codProvince);
        parcel.writeString(descriptionProvince);
        parcel.writeString(codCountry);
        parcel.writeString(descriptionCountry);
        parcel.writeString(codTipAcFin);
        parcel.writeString(alias);
        parcel.writeInt(addressEqualContact ? 1 : 0);
        parcel.writeString(streetCode);
        parcel.writeString(postalDesignation);
        parcel.writeString(directionType);
        parcel.writeString(codPopulationINE);
        parcel.writeString(codCityINE);
        parcel.writeString(codMunicipalyINE);
        parcel.writeString(codProvinceINE);
        parcel.writeString(codStreetINE);
        parcel.writeInt(isGivenByTheUserAddress ? 1 : 0);
        parcel.writeString(userObservations);
        // Last value written; a field added after it must also be read last in createFromParcel
        // and passed last to the full constructor.
        parcel.writeInt(searchByAddressRGPD ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android looks up this public static CREATOR field by name when it unparcels a
     * NEOLContractAddress.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<NEOLContractAddress> {
        /**
         * Reads each value in the order writeToParcel wrote it, relying on Java's left-to-right
         * evaluation of the argument list. For normalizedAddress, the first readInt is the
         * presence flag, and the second is read only when that flag is nonzero. A stored 0
         * therefore yields null and consumes one int, while a stored 1,0 yields FALSE and consumes
         * two.
         */
        public final NEOLContractAddress createFromParcel(Parcel in) {
            return new NEOLContractAddress(
                    in.readString(),
                    in.readInt() != 0,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0 ? in.readInt() != 0 : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0,
                    in.readString(),
                    in.readInt() != 0);
        }

        /**
         * Returns an array of the requested size whose slots are all null, for the framework to
         * fill.
         */
        public final NEOLContractAddress[] newArray(int i) {
            return new NEOLContractAddress[i];
        }
    }

    public final boolean isGivenByTheUserAddress() {
        return isGivenByTheUserAddress;
    }

    /**
     * Changes only this instance; a copy already written to a parcel keeps the old value.
     */
    public final void setGivenByTheUserAddress(boolean isGivenByTheUserAddress) {
        this.isGivenByTheUserAddress = isGivenByTheUserAddress;
    }

    public final String getUserObservations() {
        return userObservations;
    }

    public final void setUserObservations(String userObservations) {
        this.userObservations = userObservations;
    }

    public final String getAddressId() {
        return addressId;
    }

    /**
     * Like every setter here, it stores null or an empty string as given, with no validation.
     */
    public final void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    /**
     * Returns a primitive, so an address that never had this flag set reads as false.
     */
    public final boolean getMainAddress() {
        return mainAddress;
    }

    public final void setMainAddress(boolean mainAddress) {
        this.mainAddress = mainAddress;
    }

    public final String getAddressString() {
        return addressString;
    }

    public final void setAddressString(String addressString) {
        this.addressString = addressString;
    }

    public final String getStreetType() {
        return streetType;
    }

    public final void setStreetType(String streetType) {
        this.streetType = streetType;
    }

    public final String getStreetTypeDescription() {
        return streetTypeDescription;
    }

    public final void setStreetTypeDescription(String streetTypeDescription) {
        this.streetTypeDescription = streetTypeDescription;
    }

    public final String getStreet() {
        return street;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final String getNumber() {
        return number;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    /**
     * May return "" rather than null when the mask constructor defaulted it, so emptiness checks
     * should cover both.
     */
    public final String getFloor() {
        return floor;
    }

    public final void setFloor(String floor) {
        this.floor = floor;
    }

    public final String getDoor() {
        return door;
    }

    public final void setDoor(String door) {
        this.door = door;
    }

    public final String getStairs() {
        return stairs;
    }

    public final void setStairs(String stairs) {
        this.stairs = stairs;
    }

    public final String getPostCode() {
        return postCode;
    }

    public final void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    /**
     * Can return null; unboxing the result into a boolean without a check throws a
     * NullPointerException.
     */
    public final Boolean getNormalizedAddress() {
        return normalizedAddress;
    }

    /**
     * A null set here stays null through a parcel round trip because of the presence flag in
     * writeToParcel.
     */
    public final void setNormalizedAddress(Boolean normalizedAddress) {
        this.normalizedAddress = normalizedAddress;
    }

    public final String getCodCity() {
        return codCity;
    }

    public final void setCodCity(String codCity) {
        this.codCity = codCity;
    }

    public final String getDescriptionCity() {
        return descriptionCity;
    }

    public final void setDescriptionCity(String descriptionCity) {
        this.descriptionCity = descriptionCity;
    }

    public final String getCodMunicipaly() {
        return codMunicipaly;
    }

    public final void setCodMunicipaly(String codMunicipaly) {
        this.codMunicipaly = codMunicipaly;
    }

    public final String getDescriptionMunicipaly() {
        return descriptionMunicipaly;
    }

    public final void setDescriptionMunicipaly(String descriptionMunicipaly) {
        this.descriptionMunicipaly = descriptionMunicipaly;
    }

    public final String getCodProvince() {
        return codProvince;
    }

    public final void setCodProvince(String codProvince) {
        this.codProvince = codProvince;
    }

    public final String getDescriptionProvince() {
        return descriptionProvince;
    }

    public final void setDescriptionProvince(String descriptionProvince) {
        this.descriptionProvince = descriptionProvince;
    }

    public final String getCodCountry() {
        return codCountry;
    }

    /**
     * Replaces any "ES" default that the mask constructor may have supplied; descriptionCountry is
     * not changed with it.
     */
    public final void setCodCountry(String codCountry) {
        this.codCountry = codCountry;
    }

    public final String getDescriptionCountry() {
        return descriptionCountry;
    }

    public final void setDescriptionCountry(String descriptionCountry) {
        this.descriptionCountry = descriptionCountry;
    }

    public final String getCodTipAcFin() {
        return codTipAcFin;
    }

    public final void setCodTipAcFin(String codTipAcFin) {
        this.codTipAcFin = codTipAcFin;
    }

    public final String getAlias() {
        return alias;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Primitive, so it is written as 1 or 0 and can never be null.
     */
    public final boolean getAddressEqualContact() {
        return addressEqualContact;
    }

    public final void setAddressEqualContact(boolean addressEqualContact) {
        this.addressEqualContact = addressEqualContact;
    }

    public final String getStreetCode() {
        return streetCode;
    }

    public final void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public final String getPostalDesignation() {
        return postalDesignation;
    }

    public final void setPostalDesignation(String postalDesignation) {
        this.postalDesignation = postalDesignation;
    }

    public final String getDirectionType() {
        return directionType;
    }

    public final void setDirectionType(String directionType) {
        this.directionType = directionType;
    }

    public final String getCodPopulationINE() {
        return codPopulationINE;
    }

    public final void setCodPopulationINE(String codPopulationINE) {
        this.codPopulationINE = codPopulationINE;
    }

    public final String getCodCityINE() {
        return codCityINE;
    }

    public final void setCodCityINE(String codCityINE) {
        this.codCityINE = codCityINE;
    }

    public final String getCodMunicipalyINE() {
        return codMunicipalyINE;
    }

    public final void setCodMunicipalyINE(String codMunicipalyINE) {
        this.codMunicipalyINE = codMunicipalyINE;
    }

    public final String getCodProvinceINE() {
        return codProvinceINE;
    }

    public final void setCodProvinceINE(String codProvinceINE) {
        this.codProvinceINE = codProvinceINE;
    }

    public final String getCodStreetINE() {
        return codStreetINE;
    }

    public final void setCodStreetINE(String codStreetINE) {
        this.codStreetINE = codStreetINE;
    }

    public final boolean getSearchByAddressRGPD() {
        return searchByAddressRGPD;
    }

    /**
     * Backed by the last field in parcel order, so it is the last int createFromParcel reads.
     */
    public final void setSearchByAddressRGPD(boolean searchByAddressRGPD) {
        this.searchByAddressRGPD = searchByAddressRGPD;
    }
}
