/*
 * Immutable request body with client, contract and subscription identifiers, serialized by Gson
 * under clientId, contractId and suscriptionId. It passes a fixed channel value to
 * NEOLBaseRequest. writeToParcel emits the three strings in field order, and the nested creator
 * reads them back in that same order into the three-argument constructor. The no-argument
 * constructor yields an instance with all three identifiers null.
 */
package es.quavivik.movilidadEOL.data.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MDSsuscriptionInfoRequest extends NEOLBaseRequest implements Parcelable {
    /**
     * Declared with the raw Creator type, so createFromParcel returns Object and callers must cast
     * it to this class.
     */
    public static final Parcelable.Creator CREATOR = new MDSsuscriptionInfoRequestCreator();
    @SerializedName("clientId")
    private final String clientId;
    @SerializedName("contractId")
    private final String contractId;
    @SerializedName("suscriptionId")
    private final String suscriptionId;

    public static final class MDSsuscriptionInfoRequestCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates the arguments left to right, so the three reads land on clientId,
            // contractId and suscriptionId in the order they were written.
            return new MDSsuscriptionInfoRequest(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new MDSsuscriptionInfoRequest[size];
        }
    }

    public MDSsuscriptionInfoRequest() {
        // Mask 7 sets bits 1, 2 and 4, so all three identifiers are null.
        this(null, null, null, 7, null);
    }

    public MDSsuscriptionInfoRequest(String clientId, String contractId, String suscriptionId) {
        super("EAPP");
        this.clientId = clientId;
        this.contractId = contractId;
        this.suscriptionId = suscriptionId;
    }

    // Each set bit of mask replaces the matching argument with its default (null)
    public MDSsuscriptionInfoRequest(String clientId, String contractId, String suscriptionId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : clientId, (mask & 2) != 0 ? null : contractId, (mask & 4) != 0 ? null : suscriptionId);
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getContractId() {
        return this.contractId;
    }

    public final String getSuscriptionId() {
        return this.suscriptionId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Any change to this order needs the same change to the reads in the creator.
        parcel.writeString(this.clientId);
        parcel.writeString(this.contractId);
        parcel.writeString(this.suscriptionId);
    }
}
