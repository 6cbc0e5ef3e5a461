/*
 * Carries the server's verdict on the running app version. It holds a raw versionState string, a
 * store link for each platform, a payment mode and error details, is filled by Gson, and travels
 * as a Parcelable. getState() folds versionState and the base class's error code into the
 * UpdateState enum, so callers branch on four cases instead of comparing strings. Parcel writing
 * and reading both handle the base class first and then the six fields in one fixed order.
 */
package es.quavivik.movilidadEOL.data.models.version;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

public final class NEOLVersionControlResponse extends NEOLBaseResponse implements Parcelable {

    /**
     * These are the raw versionState values that getState() compares, ignoring case. "MANT" is
     * also compared against the base error code.
     */
    public static final String VERSION_STATE_BLOCK = "bloqueante";
    public static final String VERSION_STATE_MAINTENANCE = "MANT";
    public static final String VERSION_STATE_NO_ACTION = "sinAccion";
    public static final String VERSION_STATE_RECOMMENDED = "recomendada";
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator CREATOR = new Creator();

    /** {@code versionState} puede ser 'recomendada', 'bloqueante', 'sinAccion' o 'MANT' */
    @SerializedName("versionState")
    private final String versionState;

    @SerializedName("urlStoreiOS")
    private final String urlStoreiOS;

    @SerializedName("urlStoreAndroid")
    private final String urlStoreAndroid;

    @SerializedName("paymentMode")
    private final String paymentMode;

    @SerializedName("errorUrl")
    private final String errorUrl;

    @SerializedName("errorMessage")
    private final String errorMessage;

    /**
     * All six fields start null, so getState() on such an instance returns NO_ACTION unless
     * getErrorCode() equals "MANT" ignoring case.
     */
    public NEOLVersionControlResponse() {
        this(null, null, null, null, null, null);
    }

    public NEOLVersionControlResponse(String versionState, String urlStoreiOS, String urlStoreAndroid,
            String paymentMode, String errorUrl, String errorMessage) {
        super();
        this.versionState = versionState;
        this.urlStoreiOS = urlStoreiOS;
        this.urlStoreAndroid = urlStoreAndroid;
        this.paymentMode = paymentMode;
        this.errorUrl = errorUrl;
        this.errorMessage = errorMessage;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final String getErrorUrl() {
        return errorUrl;
    }

    public final String getPaymentMode() {
        return paymentMode;
    }

    public final String getUrlStoreAndroid() {
        return urlStoreAndroid;
    }

    public final String getUrlStoreiOS() {
        return urlStoreiOS;
    }

    public final String getVersionState() {
        return versionState;
    }

    public enum UpdateState {

        MAINTENANCE,
        REQUIRES_UPDATE,
        UPDATE_RECOMMENDED,
        NO_ACTION;

    }

    /**
     * The checks run in a fixed order, so maintenance wins. A versionState of "MANT", or an error
     * code of "mant", gives MAINTENANCE even where versionState alone would say "bloqueante".
     * equalsIgnoreCase returns false for null, so a null versionState falls through to NO_ACTION.
     * Any unrecognised string, including "sinAccion", ends there too.
     */
    public final UpdateState getState() {

        if (VERSION_STATE_MAINTENANCE.equalsIgnoreCase(versionState)
                || VERSION_STATE_MAINTENANCE.equalsIgnoreCase(getErrorCode())) {
            return UpdateState.MAINTENANCE;
        }

        if (VERSION_STATE_BLOCK.equalsIgnoreCase(versionState)) {
            return UpdateState.REQUIRES_UPDATE;
        }

        if (VERSION_STATE_RECOMMENDED.equalsIgnoreCase(versionState)) {
            return UpdateState.UPDATE_RECOMMENDED;
        }

        return UpdateState.NO_ACTION;

    }

    /** Reads the base error fields, then this class's fields, in writeToParcel's order. */
    private NEOLVersionControlResponse(Parcel in) {
        super(in);
        this.versionState = in.readString();
        this.urlStoreiOS = in.readString();
        this.urlStoreAndroid = in.readString();
        this.paymentMode = in.readString();
        this.errorUrl = in.readString();
        this.errorMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The base class's fields go first because the Parcel constructor calls super(in) before
        // reading these six. Both sides must stay in step, field for field, or every later string
        // is read into the wrong field.
        super.writeToParcel(parcel, flags);
        parcel.writeString(versionState);
        parcel.writeString(urlStoreiOS);
        parcel.writeString(urlStoreAndroid);
        parcel.writeString(paymentMode);
        parcel.writeString(errorUrl);
        parcel.writeString(errorMessage);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new NEOLVersionControlResponse(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new NEOLVersionControlResponse[size];
        }
    }

    public static final class Companion {
        private Companion() {}
    }

}
