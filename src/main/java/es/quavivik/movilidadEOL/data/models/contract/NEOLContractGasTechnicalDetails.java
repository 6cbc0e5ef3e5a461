/*
 * Holds a gas contract's technical values, filled by Gson from the JSON keys named in the
 * @SerializedName annotations, and carries them between Android components as a Parcelable.
 * writeToParcel writes the four strings and then the nullable Integer, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package es.quavivik.movilidadEOL.data.models.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class NEOLContractGasTechnicalDetails implements Parcelable {

    @SerializedName("pressure")
    private final String pressure;

    @SerializedName("maxCaudal")
    private final String maxCaudal;

    @SerializedName("powerInstallationGas")
    private final String powerInstallationGas;

    @SerializedName("codeInstallationGas")
    private final String codeInstallationGas;

    /**
     * Boxed Integer rather than int, so a missing or null JSON value stays null instead of turning
     * into 0.
     */
    @SerializedName("dateInstallationGas")
    private final Integer dateInstallationGas;

    public NEOLContractGasTechnicalDetails(String pressure, String maxCaudal, String powerInstallationGas,
                    String codeInstallationGas, Integer dateInstallationGas) {
        this.pressure = pressure;
        this.maxCaudal = maxCaudal;
        this.powerInstallationGas = powerInstallationGas;
        this.codeInstallationGas = codeInstallationGas;
        this.dateInstallationGas = dateInstallationGas;
    }

    /**
     * The reads must follow writeToParcel's order exactly, because a Parcel keeps no field names.
     * Swapping two readString calls would compile but silently swap the values.
     */
    public NEOLContractGasTechnicalDetails(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), readInteger(in));
    }

    // Reads a nullable Integer written with writeValue; anything else becomes null
    private static Integer readInteger(Parcel in) {
        // readValue uses the type tag that writeValue stored, so a null written there comes back
        // as null.
        final Object value = in.readValue(Integer.class.getClassLoader());
        return (value instanceof Integer) ? (Integer) value : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(pressure);
        parcel.writeString(maxCaudal);
        parcel.writeString(powerInstallationGas);
        parcel.writeString(codeInstallationGas);
        // Uses writeValue instead of writeInt because writeInt would unbox the Integer and throw
        // NullPointerException when the date is null.
        parcel.writeValue(dateInstallationGas);
    }

    public static final class GasTechnicalDetailsCreator
        implements Parcelable.Creator<NEOLContractGasTechnicalDetails> {

        @Override public NEOLContractGasTechnicalDetails createFromParcel(Parcel in) {
            return new NEOLContractGasTechnicalDetails(in);
        }

        @Override public NEOLContractGasTechnicalDetails[] newArray(int size) {
            return new NEOLContractGasTechnicalDetails[size];
        }
    }

    public final String getCodeInstallationGas() {
        return codeInstallationGas;
    }

    public final Integer getDateInstallationGas() {
        return dateInstallationGas;
    }

    public final String getMaxCaudal() {
        return maxCaudal;
    }

    public final String getPowerInstallationGas() {
        return powerInstallationGas;
    }

    public final String getPressure() {
        return pressure;
    }

    /**
     * The framework finds this public static field by the name CREATOR when it rebuilds instances
     * from a Parcel.
     */
    public static final GasTechnicalDetailsCreator CREATOR = new GasTechnicalDetailsCreator();
}
