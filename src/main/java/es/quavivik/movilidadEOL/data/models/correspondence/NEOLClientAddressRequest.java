/*
 * Request that sends one client id under the JSON key "clientId" and can be passed through a
 * Parcel. The parcel carries only that string. The "EAPP" value given to NEOLBaseRequest is not
 * parceled; the constructor supplies it again when the object is rebuilt.
 */
package es.quavivik.movilidadEOL.data.models.correspondence;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLClientAddressRequest extends NEOLBaseRequest implements Parcelable {
    public static final ClientAddressRequestCreator CREATOR = new ClientAddressRequestCreator(null);
    @SerializedName("clientId")
    private String clientId;

    public static final class ClientAddressRequestCreator implements Creator<NEOLClientAddressRequest> {
        private ClientAddressRequestCreator() {
        }

        public ClientAddressRequestCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public NEOLClientAddressRequest createFromParcel(Parcel parcel) {
            return new NEOLClientAddressRequest(parcel);
        }

        public NEOLClientAddressRequest[] newArray(int size) {
            return new NEOLClientAddressRequest[size];
        }
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public NEOLClientAddressRequest(String clientId) {
        // Every instance passes the same fixed "EAPP" to the base request, including one read from
        // a parcel.
        super("EAPP");
        this.clientId = clientId;
    }

    public NEOLClientAddressRequest(Parcel parcel) {
        // Reads the single string that writeToParcel wrote, so a null client id round-trips as
        // null.
        this(parcel.readString());
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.clientId);
    }

    public int describeContents() {
        return 0;
    }
}
