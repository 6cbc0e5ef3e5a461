/*
 * Holds one address candidate as returned in JSON, with each field read by Gson from the key of
 * the same name. The fields fall into groups: a uid with overall and per-level result codes,
 * postal code data, city, municipality and province names with codes and alternative forms, street
 * names with abbreviations and types, and house number parts. No method checks or derives
 * anything. Getters and setters each read or write a single field, and the constructor fills every
 * field by position.
 */
package es.quavivik.movilidadEOL.data.models.address;

import com.google.gson.annotations.SerializedName;

public final class AddressMatch {

    //region + Anotaciones
    @SerializedName ( "uid" )
    private String uid;

    /**
     * Numeric values use boxed Integer, so a key absent from the JSON leaves the field null rather
     * than 0. Any caller that unboxes one of them into an int must check for null first or it gets
     * a NullPointerException.
     */
    @SerializedName ( "result" )
    private Integer result;

    /**
     * The four per-level result fields are independent of result and of each other. Nothing in
     * this class combines them or keeps them consistent.
     */
    @SerializedName ( "resZip" )
    private Integer resZip;

    @SerializedName ( "resCity" )
    private Integer resCity;

    @SerializedName ( "resStreet" )
    private Integer resStreet;

    @SerializedName ( "resHouse" )
    private Integer resHouse;

    @SerializedName ( "selKind" )
    private Integer selKind;

    @SerializedName ( "language" )
    private Integer language;

    /**
     * zip is an Integer, so it keeps no leading zeros: a postal code 08001 is held as 8001, and a
     * fixed five-digit display has to pad it back.
     */
    @SerializedName ( "zip" )
    private Integer zip;

    /**
     * zipRange is kept as a String, unlike zip, so its text passes through untouched and is never
     * parsed here.
     */
    @SerializedName ( "zipRange" )
    private String zipRange;

    /**
     * citySimilarity and streetSimilarity are stored exactly as received; this class enforces no
     * range on them.
     */
    @SerializedName ( "citySimilarity" )
    private Integer citySimilarity;

    @SerializedName ( "cityCode" )
    private Integer cityCode;

    @SerializedName ( "city" )
    private String city;

    /**
     * Each Alternative field sits beside its main name and is independent of it; either may be
     * null without affecting the other.
     */
    @SerializedName ( "cityAlternative" )
    private String cityAlternative;

    @SerializedName ( "municipalityCode" )
    private Integer municipalityCode;

    @SerializedName ( "municipality" )
    private String municipality;

    @SerializedName ( "municipalityAlternative" )
    private String municipalityAlternative;

    @SerializedName ( "provinceCode" )
    private Integer provinceCode;

    @SerializedName ( "province" )
    private String province;

    @SerializedName ( "provinceAlternative" )
    private String provinceAlternative;

    @SerializedName ( "streetSimilarity" )
    private Integer streetSimilarity;

    @SerializedName ( "streetCode" )
    private Integer streetCode;

    @SerializedName ( "street" )
    private String street;

    @SerializedName ( "streetAlternative" )
    private String streetAlternative;

    @SerializedName ( "streetAbbrev" )
    private String streetAbbrev;

    @SerializedName ( "streetAbbrevAlternative" )
    private String streetAbbrevAlternative;

    @SerializedName ( "streetType" )
    private String streetType;

    @SerializedName ( "streetTypeAlternative" )
    private String streetTypeAlternative;

    @SerializedName ( "streetTypeAbbrev" )
    private String streetTypeAbbrev;

    @SerializedName ( "streetTypeAbbrevAlternative" )
    private String streetTypeAbbrevAlternative;

    /**
     * The house number is held three ways: house and houseNumericPart as Integers and
     * houseSupplement as a String. Nothing keeps them in step, so setting one leaves the others
     * unchanged.
     */
    @SerializedName ( "house" )
    private Integer house;

    @SerializedName ( "houseNumericPart" )
    private Integer houseNumericPart;

    @SerializedName ( "houseSupplement" )
    private String houseSupplement;

    /**
     * houseRange, like zipRange, is a raw String, and the ineHouseRangeType beside it is a
     * separate Integer that is never checked against it.
     */
    @SerializedName ( "houseRange" )
    private String houseRange;

    @SerializedName ( "ineHouseRangeType" )
    private Integer ineHouseRangeType;


    //endregion

    //region > Getters
    public String getCity () {
        return this.city;
    }

    /**
     * Setters replace the field with no copy or validation. Passing null clears it, and the getter
     * then returns null as is.
     */
    public void setCity ( String city ) {
        this.city = city;
    }

    public String getCityAlternative () {
        return this.cityAlternative;
    }

    public Integer getCityCode () {
        return this.cityCode;
    }

    public void setCityCode ( Integer cityCode ) {
        this.cityCode = cityCode;
    }

    public Integer getCitySimilarity () {
        return this.citySimilarity;
    }

    public void setCitySimilarity ( Integer citySimilarity ) {
        this.citySimilarity = citySimilarity;
    }

    /**
     * Returns null when the JSON lacked "house"; for example, int n = getHouse() then throws
     * instead of yielding 0.
     */
    public Integer getHouse () {
        return this.house;
    }

    public void setHouse ( Integer house ) {
        this.house = house;
    }

    public Integer getHouseNumericPart () {
        return this.houseNumericPart;
    }

    public void setHouseNumericPart ( Integer houseNumericPart ) {
        this.houseNumericPart = houseNumericPart;
    }

    public String getHouseRange () {
        return this.houseRange;
    }

    public void setHouseRange ( String houseRange ) {
        this.houseRange = houseRange;
    }

    public String getHouseSupplement () {
        return this.houseSupplement;
    }

    public void setHouseSupplement ( String houseSupplement ) {
        this.houseSupplement = houseSupplement;
    }

    public Integer getIneHouseRangeType () {
        return this.ineHouseRangeType;
    }

    public void setIneHouseRangeType ( Integer ineHouseRangeType ) {
        this.ineHouseRangeType = ineHouseRangeType;
    }

    public Integer getLanguage () {
        return this.language;
    }

    public void setLanguage ( Integer language ) {
        this.language = language;
    }

    public String getMunicipality () {
        return this.municipality;
    }

    public void setMunicipality ( String municipality ) {
        this.municipality = municipality;
    }

    public String getMunicipalityAlternative () {
        return this.municipalityAlternative;
    }

    public Integer getMunicipalityCode () {
        return this.municipalityCode;
    }

    public void setMunicipalityCode ( Integer municipalityCode ) {
        this.municipalityCode = municipalityCode;
    }

    public String getProvince () {
        return this.province;
    }

    public void setProvince ( String province ) {
        this.province = province;
    }

    public String getProvinceAlternative () {
        return this.provinceAlternative;
    }

    public Integer getProvinceCode () {
        return this.provinceCode;
    }

    public void setProvinceCode ( Integer provinceCode ) {
        this.provinceCode = provinceCode;
    }

    public Integer getResCity () {
        return this.resCity;
    }

    public void setResCity ( Integer resCity ) {
        this.resCity = resCity;
    }

    public Integer getResHouse () {
        return this.resHouse;
    }

    public void setResHouse ( Integer resHouse ) {
        this.resHouse = resHouse;
    }

    public Integer getResStreet () {
        return this.resStreet;
    }

    public void setResStreet ( Integer resStreet ) {
        this.resStreet = resStreet;
    }

    public Integer getResZip () {
        return this.resZip;
    }

    public void setResZip ( Integer resZip ) {
        this.resZip = resZip;
    }

    /**
     * Returns the result code exactly as received; this class gives no meaning to any of its
     * values.
     */
    public Integer getResult () {
        return this.result;
    }

    public void setResult ( Integer result ) {
        this.result = result;
    }

    public Integer getSelKind () {
        return this.selKind;
    }

    public void setSelKind ( Integer selKind ) {
        this.selKind = selKind;
    }

    public String getStreet () {
        return this.street;
    }

    public void setStreet ( String street ) {
        this.street = street;
    }

    public String getStreetAbbrev () {
        return this.streetAbbrev;
    }

    public String getStreetAbbrevAlternative () {
        return this.streetAbbrevAlternative;
    }

    public String getStreetAlternative () {
        return this.streetAlternative;
    }

    public Integer getStreetCode () {
        return this.streetCode;
    }

    public void setStreetCode ( Integer streetCode ) {
        this.streetCode = streetCode;
    }

    public Integer getStreetSimilarity () {
        return this.streetSimilarity;
    }

    public void setStreetSimilarity ( Integer streetSimilarity ) {
        this.streetSimilarity = streetSimilarity;
    }

    public String getStreetType () {
        return this.streetType;
    }

    public void setStreetType ( String streetType ) {
        this.streetType = streetType;
    }

    public String getStreetTypeAbbrev () {
        return this.streetTypeAbbrev;
    }

    public String getStreetTypeAbbrevAlternative () {
        return this.streetTypeAbbrevAlternative;
    }

    public String getStreetTypeAlternative () {
        return this.streetTypeAlternative;
    }

    /**
     * uid is never generated here, so a match built by hand carries whatever uid the caller
     * passes, possibly null.
     */
    public String getUid () {
        return this.uid;
    }

    public Integer getZip () {
        return this.zip;
    }

    public void setZip ( Integer zip ) {
        this.zip = zip;
    }

    public String getZipRange () {
        return this.zipRange;
    }

    /**
     * Takes all 35 fields by position, in declaration order. Several neighbours share a type, such
     * as citySimilarity and cityCode (both Integer) or street and streetAlternative (both String).
     * Swapping two of them still compiles and silently stores each value in the other's field.
     * Keep the count and order matching the field list whenever a field is added.
     */
    public AddressMatch(String uid, Integer result, Integer resZip, Integer resCity, Integer resStreet, Integer resHouse, Integer selKind, Integer language, Integer zip, String zipRange, Integer citySimilarity, Integer cityCode, String city, String cityAlternative, Integer municipalityCode, String municipality, String municipalityAlternative, Integer provinceCode, String province, String provinceAlternative, Integer streetSimilarity, Integer streetCode, String street, String streetAlternative, String streetAbbrev, String streetAbbrevAlternative, String streetType, String streetTypeAlternative, String streetTypeAbbrev, String streetTypeAbbrevAlternative, Integer house, Integer houseNumericPart, String houseSupplement, String houseRange, Integer ineHouseRangeType) {
        this.uid = uid;
        this.result = result;
        this.resZip = resZip;
        this.resCity = resCity;
        this.resStreet = resStreet;
        this.resHouse = resHouse;
        this.selKind = selKind;
        this.language = language;
        this.zip = zip;
        this.zipRange = zipRange;
        this.citySimilarity = citySimilarity;
        this.cityCode = cityCode;
        this.city = city;
        this.cityAlternative = cityAlternative;
        this.municipalityCode = municipalityCode;
        this.municipality = municipality;
        this.municipalityAlternative = municipalityAlternative;
        this.provinceCode = provinceCode;
        this.province = province;
        this.provinceAlternative = provinceAlternative;
        this.streetSimilarity = streetSimilarity;
        this.streetCode = streetCode;
        this.street = street;
        this.streetAlternative = streetAlternative;
        this.streetAbbrev = streetAbbrev;
        this.streetAbbrevAlternative = streetAbbrevAlternative;
        this.streetType = streetType;
        this.streetTypeAlternative = streetTypeAlternative;
        this.streetTypeAbbrev = streetTypeAbbrev;
        this.streetTypeAbbrevAlternative = streetTypeAbbrevAlternative;
        this.house = house;
        this.houseNumericPart = houseNumericPart;
        this.houseSupplement = houseSupplement;
        this.houseRange = houseRange;
        this.ineHouseRangeType = ineHouseRangeType;
    }

    /**
     * Together with the setters above, the ones from here on give every field both a getter and a
     * setter.
     */
    public void setZipRange ( String zipRange ) {
        this.zipRange = zipRange;
    }

    public void setUid ( String uid ) {
        this.uid = uid;
    }


    /**
     * Alternative-form setters assign only their own field: changing municipality does not touch
     * municipalityAlternative, and the reverse holds too.
     */
    public void setMunicipalityAlternative(String municipalityAlternative) {
        this.municipalityAlternative = municipalityAlternative;
    }

    public void setProvinceAlternative(String provinceAlternative) {
        this.provinceAlternative = provinceAlternative;
    }

    public void setStreetAlternative(String streetAlternative) {
        this.streetAlternative = streetAlternative;
    }

    public void setStreetAbbrev(String streetAbbrev) {
        this.streetAbbrev = streetAbbrev;
    }

    public void setStreetAbbrevAlternative(String streetAbbrevAlternative) {
        this.streetAbbrevAlternative = streetAbbrevAlternative;
    }

    public void setStreetTypeAlternative(String streetTypeAlternative) {
        this.streetTypeAlternative = streetTypeAlternative;
    }

    public void setStreetTypeAbbrev(String streetTypeAbbrev) {
        this.streetTypeAbbrev = streetTypeAbbrev;
    }

    public void setStreetTypeAbbrevAlternative(String streetTypeAbbrevAlternative) {
        this.streetTypeAbbrevAlternative = streetTypeAbbrevAlternative;
    }

    /**
     * With this last setter, every one of the 35 fields can be changed after construction, so an
     * AddressMatch shared between callers can be modified by any of them.
     */
    public void setCityAlternative(String cityAlternative) {
        this.cityAlternative = cityAlternative;
    }

    //endregion +++
}
