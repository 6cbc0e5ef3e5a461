/*
 * Holds a property address made of eleven string parts: street type and name, number, postal code,
 * block, staircase, floor, door, municipality, locality and province. Gson fills it from JSON
 * whose keys are the uppercase codes in the annotations, not the Java field names. The object can
 * also be parcelled. writeToParcel and the Parcel constructor list the same eleven fields in the
 * same order, and CREATOR routes unparcelling through that constructor. Every field is a nullable
 * string with a plain getter and setter, and no field is validated or normalised.
 */
package es.quavivik.movilidadEOL.data.models.catastro;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Inmueble implements Parcelable {

    /**
     * Each annotation value is the exact JSON key, so renaming a Java field is safe, but changing
     * the annotated string breaks the mapping.
     */
    @SerializedName("VIA_CTIPVIA")
    private String tipoVia;
    @SerializedName("VIA_CLITVIA")
    private String nombreVia;
    @SerializedName("INM_NPORTAL_01")
    private String numero;
    @SerializedName("POR_CODPOSTAL")
    private String codigoPostal;
    @SerializedName("INM_CBLOQUE")
    private String bloque;
    @SerializedName("INM_CESCALERA")
    private String escalera;
    @SerializedName("INM_CPLANTA")
    private String piso;
    @SerializedName("INM_CPUERTA")
    private String puerta;
    @SerializedName("POB_MUNICIPIO")
    private String municipio;
    @SerializedName("POB_LOCALIDAD")
    private String localidad;
    @SerializedName("PRO_PROVINCIA")
    private String provincia;

    public Inmueble(String tipoVia, String nombreVia, String numero, String codigoPostal, String bloque, String escalera, String piso, String puerta, String municipio, String localidad, String provincia) {
        this.tipoVia = tipoVia;
        this.nombreVia = nombreVia;
        this.numero = numero;
        this.codigoPostal = codigoPostal;
        this.bloque = bloque;
        this.escalera = escalera;
        this.piso = piso;
        this.puerta = puerta;
        this.municipio = municipio;
        this.localidad = localidad;
        this.provincia = provincia;
    }

    /**
     * Sets all eleven fields to null through the full constructor. Gson can use this no-argument
     * constructor to create the object before it fills the fields from JSON.
     */
    public Inmueble() {
        this(null, null, null, null, null, null, null, null, null, null, null);
    }

    public String getTipoVia() {
        return this.tipoVia;
    }

    public void setTipoVia(String tipoVia) {
        this.tipoVia = tipoVia;
    }

    public String getNombreVia() {
        return this.nombreVia;
    }

    public void setNombreVia(String nombreVia) {
        this.nombreVia = nombreVia;
    }

    public String getNumero() {
        return this.numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getCodigoPostal() {
        return this.codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public String getBloque() {
        return this.bloque;
    }

    public void setBloque(String bloque) {
        this.bloque = bloque;
    }

    public String getEscalera() {
        return this.escalera;
    }

    public void setEscalera(String escalera) {
        this.escalera = escalera;
    }

    public String getPiso() {
        return this.piso;
    }

    public void setPiso(String piso) {
        this.piso = piso;
    }

    public String getPuerta() {
        return this.puerta;
    }

    public void setPuerta(String puerta) {
        this.puerta = puerta;
    }

    public String getMunicipio() {
        return this.municipio;
    }

    public void setMunicipio(String municipio) {
        this.municipio = municipio;
    }

    public String getLocalidad() {
        return this.localidad;
    }

    public void setLocalidad(String localidad) {
        this.localidad = localidad;
    }

    public String getProvincia() {
        return this.provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    /**
     * The read order must match writeToParcel field for field. Because all values are strings, a
     * misordered read would not fail and would put values in the wrong fields, for example a
     * postal code stored as the number.
     */
    public Inmueble(Parcel in) {
        tipoVia = in.readString();
        nombreVia = in.readString();
        numero = in.readString();
        codigoPostal = in.readString();
        bloque = in.readString();
        escalera = in.readString();
        piso = in.readString();
        puerta = in.readString();
        municipio = in.readString();
        localidad = in.readString();
        provincia = in.readString();
    }

    /**
     * writeString accepts null and Parcel.readString returns it as null, so absent address parts
     * survive the round trip without extra flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tipoVia);
        dest.writeString(this.nombreVia);
        dest.writeString(this.numero);
        dest.writeString(this.codigoPostal);
        dest.writeString(this.bloque);
        dest.writeString(this.escalera);
        dest.writeString(this.piso);
        dest.writeString(this.puerta);
        dest.writeString(this.municipio);
        dest.writeString(this.localidad);
        dest.writeString(this.provincia);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final InmuebleCreator CREATOR = new InmuebleCreator();

    /**
     * The private constructor leaves CREATOR as the only instance.
     */
    public static final class InmuebleCreator implements Parcelable.Creator<Inmueble> {
        private InmuebleCreator() {
        }

        @Override
        public Inmueble createFromParcel(Parcel in) {
            return new Inmueble(in);
        }

        @Override
        public Inmueble[] newArray(int size) {
            return new Inmueble[size];
        }
    }
}
