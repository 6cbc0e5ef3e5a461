/*
 * Immutable request body with a contract identifier and a client identifier, serialized by Gson
 * under contractId and clientId. It passes a fixed channel value to NEOLBaseRequest. Its parcel
 * form is the two strings in the order contract then client, and the nested creator reads them
 * back by position into the two-argument constructor.
 */
package es.quavivik.movilidadEOL.data.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLGetTelemetryRequest extends NEOLBaseRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NEOLGetTelemetryRequestCreator();
    @SerializedName("contractId")
    private final String contractId;
    @SerializedName("clientId")
    private final String clientId;

    public static final class NEOLGetTelemetryRequestCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // The first read is contractId and the second is clientId, mirroring writeToParcel.
            // Both are plain strings, so swapping the reads would exchange the identifiers without
            // any error.
            return new NEOLGetTelemetryRequest(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new NEOLGetTelemetryRequest[size];
        }
    }

    public NEOLGetTelemetryRequest() {
        // Mask 3 sets both bits, so both identifiers are null.
        this(null, null, 3, null);
    }

    public NEOLGetTelemetryRequest(String contractId, String clientId) {
        super("EAPP");
        this.contractId = contractId;
        this.clientId = clientId;
    }

    // Each set bit of mask replaces the matching argument with its default (null)
    public NEOLGetTelemetryRequest(String contractId, String clientId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : contractId, (mask & 2) != 0 ? null : clientId);
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getContractId() {
        return this.contractId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.contractId);
        parcel.writeString(this.clientId);
    }
}
