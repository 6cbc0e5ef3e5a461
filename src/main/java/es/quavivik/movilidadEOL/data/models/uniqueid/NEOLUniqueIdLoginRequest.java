/*
 * Login request holding an alias and a password, which Gson serializes under "alias" and
 * "password"; "EAPP" is passed to the base request. It is also Parcelable: writeToParcel writes
 * the base part and then the two strings, and the Parcel constructor reads two strings back
 * through readNonNullString. Every path that sets a field runs a Kotlin Intrinsics null check,
 * whether through the constructor, the setters or the parcel reads, so the getters never return
 * null.
 */
package es.quavivik.movilidadEOL.data.models.uniqueid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NEOLUniqueIdLoginRequest extends NEOLBaseRequest implements Parcelable {
    public static final Creator CREATOR = new Creator(null);
    @SerializedName("alias")
    private String alias;
    @SerializedName("password")
    private String password;

    public static final class Creator implements android.os.Parcelable.Creator<NEOLUniqueIdLoginRequest> {
        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        private Creator() {
        }

        @Override
        public NEOLUniqueIdLoginRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new NEOLUniqueIdLoginRequest(parcel);
        }

        @Override
        public NEOLUniqueIdLoginRequest[] newArray(int size) {
            return new NEOLUniqueIdLoginRequest[size];
        }
    }

    /**
     * alias and password are passed to Intrinsics.checkNotNullParameter under their parameter names before they are
     * stored. The setters do the same under "<set-?>".
     */
    public NEOLUniqueIdLoginRequest(String alias, String password) {
        super("EAPP");
        Intrinsics.checkNotNullParameter(alias, "alias");
        Intrinsics.checkNotNullParameter(password, "password");
        this.alias = alias;
        this.password = password;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setAlias(String alias) {
        Intrinsics.checkNotNullParameter(alias, "<set-?>");
        this.alias = alias;
    }

    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.alias);
        parcel.writeString(this.password);
    }

    /**
     * This fails as soon as the parcel yields a null string, and the failure message names the
     * parcel.readString() expression. That way null never reaches the main constructor, whose own
     * check would otherwise report it under a parameter name.
     */
    private static String readNonNullString(Parcel parcel) {
        String readString = parcel.readString();
        Intrinsics.checkNotNullExpressionValue(readString, "parcel.readString()");
        return readString;
    }

    /**
     * This runs the null check on the parcel inside the this(...) call, before either string is
     * read.
     */
    private static Parcel requireParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return parcel;
    }

    public NEOLUniqueIdLoginRequest(Parcel parcel) {
        // Java evaluates arguments left to right, so the first string read from the parcel becomes
        // alias and the second becomes password.
        this(readNonNullString(requireParcel(parcel)), readNonNullString(parcel));
    }
}
