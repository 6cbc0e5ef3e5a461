/*
 * Request body carrying a client identifier, which Gson serializes under the clientId key. It
 * passes a fixed channel value to the NEOLBaseRequest constructor. Its parcel form holds only
 * clientId, and the fixed value is supplied again by the constructor when the object is rebuilt.
 */
package es.quavivik.movilidadEOL.data.models.debit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DebitUpdateRequest extends NEOLBaseRequest implements Parcelable {
    public static final DebitUpdateRequestCreator CREATOR = new DebitUpdateRequestCreator(null);
    @SerializedName("clientId")
    private String clientId;

    public DebitUpdateRequest(Parcel parcel) {
        this(parcel.readString());
    }

    public DebitUpdateRequest(String clientId) {
        // Every instance, including one rebuilt from a parcel, passes this same value to the base
        // request.
        super("EAPP");
        this.clientId = clientId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only clientId is written, so anything held by NEOLBaseRequest comes from its constructor
        // on read rather than from the parcel.
        parcel.writeString(this.clientId);
    }

    public static final class DebitUpdateRequestCreator implements Creator<DebitUpdateRequest> {
        private DebitUpdateRequestCreator() {
        }

        public DebitUpdateRequestCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public DebitUpdateRequest createFromParcel(Parcel parcel) {
            return new DebitUpdateRequest(parcel);
        }

        @Override
        public DebitUpdateRequest[] newArray(int size) {
            return new DebitUpdateRequest[size];
        }
    }
}
