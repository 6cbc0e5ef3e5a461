package es.quavivik.movilidadEOL.data.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Telemetry result for one contract. All three fields are final and nullable strings, and
 * hasTelemetry is kept as text rather than a boolean.
 */
public final class NEOLTelemetryResponse extends NEOLBaseResponse implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TelemetryResponseCreator();

    @SerializedName("contractNumber")
    private final String contractNumber;
    @SerializedName("producto")
    private final String producto;
    @SerializedName("hasTelemetry")
    private final String hasTelemetry;

    /*
    * Get functions
    */
    @Nullable
    public final String getContractNumber() {
        return contractNumber;
    }

    @Nullable
    public final String getProducto() {
        return producto;
    }

    @Nullable
    public final String getHasTelemetry() {
        return hasTelemetry;
    }

    public NEOLTelemetryResponse(@Nullable String contractNumber,
                                 @Nullable String producto,
                                 @Nullable String hasTelemetry) {
        // Null is passed for the base-class arguments; only the three fields below are set here.
        super();
        this.contractNumber = contractNumber;
        this.producto = producto;
        this.hasTelemetry = hasTelemetry;
    }

    /*
     * Overriding of parcelable creator
     */
    public static final class TelemetryResponseCreator implements Parcelable.Creator {
        @Override
        @NotNull
        public final Object createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Argument evaluation runs left to right, so the three strings are read in the same
            // order writeToParcel writes them.
            return new NEOLTelemetryResponse(in.readString(), in.readString(), in.readString());
        }

        @Override
        @NotNull
        public final Object[] newArray(int size) {
            return new NEOLTelemetryResponse[size];
        }
    }

    /*
     * Overriding writeToParcel function
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Order contractNumber, producto, hasTelemetry must match the creator. Swapping lines here
        // silently swaps the fields on read.
        parcel.writeString(this.contractNumber);
        parcel.writeString(this.producto);
        parcel.writeString(this.hasTelemetry);
    }

}
