/*
 * Typed holder for the three navigation arguments of the happy detail destination: the
 * recommendation, the emission and the percentage. fromBundle validates a Bundle, copies the
 * arguments into a private map, and the getters read them back with casts. Every argument is
 * required and non-null, so a missing key or a null value makes fromBundle throw
 * IllegalArgumentException. equals, hashCode and toString are all built from the same three
 * values, so two instances parsed from equal bundles compare equal and hash alike.
 */
package es.quavivik.movilidadEOL.home.ui.invoices;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionHappyDetailsResponse;

import java.io.Serializable;
import java.util.HashMap;

public class HappyDetailFragmentArgs {
    /**
     * Keyed by argument name. The constructor is private and fromBundle either stores all three
     * keys or throws, so every instance holds all three.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private HappyDetailFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static HappyDetailFragmentArgs fromBundle(Bundle bundle) {
        HappyDetailFragmentArgs __result = new HappyDetailFragmentArgs();
        // The class loader is set before any read so that the bundle can resolve the
        // recommendation class when it unparcels it. Without it, reading the Parcelable can fail
        // to find that class.
        bundle.setClassLoader(HappyDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("recomendation")) {
            NEOLConsumptionHappyDetailsResponse recomendation;
            // This checks the class, not the value, so the outcome is the same on every call:
            // either every call reads the value or every call throws
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(NEOLConsumptionHappyDetailsResponse.class) || Serializable.class.isAssignableFrom(NEOLConsumptionHappyDetailsResponse.class)) {
                recomendation = (NEOLConsumptionHappyDetailsResponse) bundle.get("recomendation");
            } else {
                throw new UnsupportedOperationException(NEOLConsumptionHappyDetailsResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but holds null is rejected just as a missing key is, only with
            // a different message.
            if (recomendation == null) {
                throw new IllegalArgumentException("Argument \"recomendation\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("recomendation", recomendation);
        } else {
            throw new IllegalArgumentException("Required argument \"recomendation\" is missing and does not have an android:defaultValue");
        }
        // Checks run in order recommendation, emission, percentage, and the first failure stops
        // parsing. A bundle lacking both emission and percentage therefore reports only emission.
        if (bundle.containsKey("emission")) {
            String emission;
            // Bundle.getString returns null when the stored value is not a String, so a wrongly
            // typed value is reported below as a null argument.
            emission = bundle.getString("emission");
            if (emission == null) {
                throw new IllegalArgumentException("Argument \"emission\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("emission", emission);
        } else {
            throw new IllegalArgumentException("Required argument \"emission\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("percentage")) {
            String percentage;
            percentage = bundle.getString("percentage");
            if (percentage == null) {
                throw new IllegalArgumentException("Argument \"percentage\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("percentage", percentage);
        } else {
            throw new IllegalArgumentException("Required argument \"percentage\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getEmission() {
        return (String) arguments.get("emission");
    }

    @SuppressWarnings("unchecked")
    public String getPercentage() {
        return (String) arguments.get("percentage");
    }

    @SuppressWarnings("unchecked")
    public NEOLConsumptionHappyDetailsResponse getRecomendation() {
        return (NEOLConsumptionHappyDetailsResponse) arguments.get("recomendation");
    }

    @Override
    @SuppressWarnings("unchecked")

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        HappyDetailFragmentArgs that = (HappyDetailFragmentArgs) object;
        // Presence is compared before value for each argument. For instances built by fromBundle,
        // presence always matches.
        if (arguments.containsKey("recomendation") != that.arguments.containsKey("recomendation")) {
            return false;
        }
        // Null-safe comparison in which two nulls count as equal and non-null values use the
        // recommendation's own equals.
        if (getRecomendation() != null ? !getRecomendation().equals(that.getRecomendation()) : that.getRecomendation() != null) {
            return false;
        }
        if (arguments.containsKey("emission") != that.arguments.containsKey("emission")) {
            return false;
        }
        if (getEmission() != null ? !getEmission().equals(that.getEmission()) : that.getEmission() != null) {
            return false;
        }
        if (arguments.containsKey("percentage") != that.arguments.containsKey("percentage")) {
            return false;
        }
        if (getPercentage() != null ? !getPercentage().equals(that.getPercentage()) : that.getPercentage() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The 31-based fold uses the same order as equals. With all three values null the result
        // is 31*(31*(31*1+0)+0)+0 = 29791.
        int result = 1;
        result = 31 * result + (getRecomendation() != null ? getRecomendation().hashCode() : 0);
        result = 31 * result + (getEmission() != null ? getEmission().hashCode() : 0);
        result = 31 * result + (getPercentage() != null ? getPercentage().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HappyDetailFragmentArgs{"
            + "recomendation=" + getRecomendation()
            + ", emission=" + getEmission()
            + ", percentage=" + getPercentage()
            + "}";
    }
}
