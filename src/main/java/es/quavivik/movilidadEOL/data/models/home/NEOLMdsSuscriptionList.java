/*
 * Holds one subscription record that Gson fills from the JSON keys in the SerializedName
 * annotations, and carries it between Android components as a Parcelable. All twelve fields are
 * nullable and final, and the twelve-argument constructor sets them once; the no-argument and mask
 * constructors both end in it. writeToParcel and the CREATOR's createFromParcel must agree field
 * by field on order and encoding. Strings go through writeString and readString, while each
 * Integer or Double is preceded by an int flag, 1 for present and 0 for null, and its value
 * follows only when the flag is 1.
 */
package es.quavivik.movilidadEOL.data.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NEOLMdsSuscriptionList implements Parcelable {

    /**
     * Android looks up this static field named CREATOR to rebuild instances. It reads fields back
     * in the same order that writeToParcel writes them.
     */
    public static final Parcelable.Creator CREATOR = new MdsSuscriptionListCreator();

    @SerializedName("id")
    private final Integer id;
    @SerializedName("idSubcription")
    private final String idSubcription;
    @SerializedName("idCliente")
    private final String idCliente;
    @SerializedName("nifCliente")
    private final String nifCliente;
    @SerializedName("idContrato")
    private final String idContrato;
    @SerializedName("numContrato")
    private final Double numContrato;
    @SerializedName("lineaNegocio")
    private final String lineaNegocio;
    @SerializedName("modeloMDS")
    private final String modeloMDS;
    @SerializedName("prodNoEnergia")
    private final String prodNoEnergia;
    @SerializedName("direccionCliente")
    private final String direccionCliente;
    @SerializedName("cuota")
    private final Double cuota;
    @SerializedName("estado")
    private final Integer estado;

    /*
     * Overriding of Parcelable interface
     */
    @Override
    public int describeContents() {
        // Zero declares that the flattened contents hold no special objects such as file
        // descriptors.
        return 0;
    }

    public NEOLMdsSuscriptionList() {
        // 4095 is 0xFFF, so all twelve low bits are set and every argument is replaced with null.
        // The result is an instance whose fields are all null.
        this(null, null, null, null, null, null, null, null, null, null, null,
                null, 4095, null);
    }

    public NEOLMdsSuscriptionList(@Nullable Integer id, @Nullable String idSubcription,
                                  @Nullable String idCliente, @Nullable String nifCliente,
                                  @Nullable String idContrato, @Nullable Double numContrato,
                                  @Nullable String lineaNegocio, @Nullable String modeloMDS,
                                  @Nullable String prodNoEnergia, @Nullable String direccionCliente,
                                  @Nullable Double cuota, @Nullable Integer estado) {
        this.id = id;
        this.idSubcription = idSubcription;
        this.idCliente = idCliente;
        this.nifCliente = nifCliente;
        this.idContrato = idContrato;
        this.numContrato = numContrato;
        this.lineaNegocio = lineaNegocio;
        this.modeloMDS = modeloMDS;
        this.prodNoEnergia = prodNoEnergia;
        this.direccionCliente = direccionCliente;
        this.cuota = cuota;
        this.estado = estado;
    }

    /*
     * Each set bit of the mask replaces the matching argument with null
     */
    public NEOLMdsSuscriptionList(Integer id, String idSubcription,
                                  String idCliente, String nifCliente,
                                  String idContrato, Double numContrato,
                                  String lineaNegocio, String modeloMDS,
                                  String prodNoEnergia, String direccionCliente,
                                  Double cuota, Integer estado,
                                  int mask, DefaultConstructorMarker marker) {
        // Each bit maps to one argument, in declaration order from 1 up to 0x800. For example,
        // mask 0x21 has bits 1 and 0x20 set, so id and numContrato become null and the other ten
        // arguments pass through. The marker argument is never read.
        this((mask & 1) != 0 ? null : id,
                (mask & 2) != 0 ? null : idSubcription,
                (mask & 4) != 0 ? null : idCliente,
                (mask & 8) != 0 ? null : nifCliente,
                (mask & 0x10) != 0 ? null : idContrato,
                (mask & 0x20) != 0 ? null : numContrato,
                (mask & 0x40) != 0 ? null : lineaNegocio,
                (mask & 0x80) != 0 ? null : modeloMDS,
                (mask & 0x100) != 0 ? null : prodNoEnergia,
                (mask & 0x200) != 0 ? null : direccionCliente,
                (mask & 0x400) != 0 ? null : cuota,
                (mask & 0x800) != 0 ? null : estado);
    }

    @Nullable
    public final String getDireccionCliente() {
        return direccionCliente;
    }

    /*
  * Get functions
  */
    @Nullable
    public final Integer getId() {
        return id;
    }

    @Nullable
    public final String getIdSubcription() {
        return idSubcription;
    }

    @Nullable
    public final String getIdCliente() {
        return idCliente;
    }

    @Nullable
    public final String getNifCliente() {
        return nifCliente;
    }

    @Nullable
    public final String getIdContrato() {
        return idContrato;
    }

    @Nullable
    public final Double getNumContrato() {
        return numContrato;
    }

    @Nullable
    public final String getLineaNegocio() {
        return lineaNegocio;
    }

    @Nullable
    public final String getModeloMDS() {
        return modeloMDS;
    }

    @Nullable
    public final String getProdNoEnergia() {
        return prodNoEnergia;
    }

    @Nullable
    public final Double getCuota() {
        return cuota;
    }

    @Nullable
    public final Integer getEstado() {
        return estado;
    }

    /*
     * Overriding of parcelable creator
     */
    public static final class MdsSuscriptionListCreator implements Parcelable.Creator {
        @Override
        @NotNull
        public final Object createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates the arguments left to right, so the reads happen in exactly the order
            // writeToParcel wrote them. For each nullable number the flag int is read first, and
            // the value only when the flag is nonzero. Moving any argument would shift every later
            // read onto the wrong bytes.
            return new NEOLMdsSuscriptionList(in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null);
        }

        @Override
        @NotNull
        public final Object[] newArray(int size) {
            // The array that is returned holds only null elements.
            return new NEOLMdsSuscriptionList[size];
        }
    }

    /*
     * Overriding writeToParcel function
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        // The flag is written before the value so that createFromParcel can decide whether to
        // consume an int at all.
        Integer idValue = this.id;
        if (idValue != null) {
            parcel.writeInt(1);
            parcel.writeInt(idValue);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.idSubcription);
        parcel.writeString(this.idCliente);
        parcel.writeString(this.nifCliente);
        parcel.writeString(this.idContrato);
        // This local is reused for cuota below, since both fields share the same flag-then-double
        // encoding.
        Double doubleValue = this.numContrato;
        if (doubleValue != null) {
            parcel.writeInt(1);
            parcel.writeDouble(doubleValue);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.lineaNegocio);
        parcel.writeString(this.modeloMDS);
        parcel.writeString(this.prodNoEnergia);
        parcel.writeString(this.direccionCliente);
        doubleValue = this.cuota;
        if (doubleValue != null) {
            parcel.writeInt(1);
            parcel.writeDouble(doubleValue);
        } else {
            parcel.writeInt(0);
        }

        // estado is written last, matching the last argument read in createFromParcel.
        Integer estadoValue = this.estado;
        if (estadoValue != null) {
            parcel.writeInt(1);
            parcel.writeInt(estadoValue);
        } else {
            parcel.writeInt(0);
        }
    }

}
