/*
 * Login response holding eight optional fields, seven Strings and one Boolean merge. Gson fills
 * them from the JSON names in @SerializedName, and they are final once the object is built. It is
 * Parcelable through a raw Creator: writeToParcel writes the fields in one fixed order and
 * createFromParcel reads them back in that same order. Adding or moving a field therefore means
 * changing both methods. merge is the only field that is not a String, and it uses its own
 * presence-flag encoding.
 */
package es.quavivik.movilidadEOL.data.models.uniqueid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NEOLUniqueIdLoginResponse extends NEOLBaseResponse implements Parcelable {
    public static final android.os.Parcelable.Creator CREATOR = new Creator();
    @SerializedName("access_token")
    private final String accessToken;
    @SerializedName("expiresIn")
    private final String expiresIn;
    @SerializedName("exuid")
    private final String exuid;
    @SerializedName("merge")
    private final Boolean merge;
    @SerializedName("refresh_token")
    private final String refreshToken;
    @SerializedName("scope")
    private final String scope;
    @SerializedName("sessionId")
    private final String sessionId;
    @SerializedName("userId")
    private final String userId;

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            NEOLUniqueIdLoginResponse response;
            Intrinsics.checkNotNullParameter(parcel, "in");
            String userId = parcel.readString();
            String accessToken = parcel.readString();
            String refreshToken = parcel.readString();
            String scope = parcel.readString();
            String expiresIn = parcel.readString();
            // A flag of 0 means merge was null, and then no second int is read. Otherwise the next
            // int gives the value, with any nonzero meaning true. For example, true is stored as
            // 1, 1, false as 1, 0, and null as a single 0.
            Boolean merge = parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null;
            // exuid and sessionId are read inside the constructor call. Because arguments are
            // evaluated left to right, they are read after merge, in the same order writeToParcel
            // writes them.
            response = new NEOLUniqueIdLoginResponse(userId, accessToken, refreshToken, scope, expiresIn, merge, parcel.readString(), parcel.readString());
            return response;
        }

        @Override
        public final Object[] newArray(int size) {
            return new NEOLUniqueIdLoginResponse[size];
        }
    }

    public NEOLUniqueIdLoginResponse() {
        // 255 sets all eight mask bits. Seven fields start as null, but merge starts as
        // Boolean.FALSE, which is the default the mask constructor picks for it.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public NEOLUniqueIdLoginResponse(String userId, String accessToken, String refreshToken, String scope, String expiresIn, Boolean merge, String exuid, String sessionId) {
        super();
        this.userId = userId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.scope = scope;
        this.expiresIn = expiresIn;
        this.merge = merge;
        this.exuid = exuid;
        this.sessionId = sessionId;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getExpiresIn() {
        return this.expiresIn;
    }

    public final String getExuid() {
        return this.exuid;
    }

    public final Boolean getMerge() {
        return this.merge;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final String getScope() {
        return this.scope;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This stays 0 unless merge is true. It therefore serves as the single int written for a
        // null merge, and as the value int when merge is present.
        int mergeValue = 0;
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.userId);
        parcel.writeString(this.accessToken);
        parcel.writeString(this.refreshToken);
        parcel.writeString(this.scope);
        parcel.writeString(this.expiresIn);
        Boolean merge = this.merge;
        // A presence flag precedes the value when merge is set
        if (merge != null) {
            parcel.writeInt(1);
            if (merge.booleanValue()) {
                mergeValue = 1;
            }
        }
        parcel.writeInt(mergeValue);
        parcel.writeString(this.exuid);
        parcel.writeString(this.sessionId);
    }

    public NEOLUniqueIdLoginResponse(String userId, String accessToken, String refreshToken, String scope, String expiresIn, Boolean merge, String exuid, String sessionId, int mask, DefaultConstructorMarker marker) {
        // Unlike the other parameters, a masked merge defaults to Boolean.FALSE rather than null.
        // For example, mask 32 gives merge FALSE and keeps all seven strings as passed.
        this((mask & 1) != 0 ? null : userId, (mask & 2) != 0 ? null : accessToken, (mask & 4) != 0 ? null : refreshToken, (mask & 8) != 0 ? null : scope, (mask & 16) != 0 ? null : expiresIn, (mask & 32) != 0 ? Boolean.FALSE : merge, (mask & 64) != 0 ? null : exuid, (mask & 128) != 0 ? null : sessionId);
    }
}
