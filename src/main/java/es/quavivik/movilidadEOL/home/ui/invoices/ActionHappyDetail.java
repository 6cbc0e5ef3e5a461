/*
 * Builds the navigation action that opens the happy-detail screen, carrying a consumption response
 * plus two strings. The constructor stores the three values in a private map and rejects null for
 * each. getArguments copies that map into a Bundle under the same keys. equals, hashCode and
 * toString are built from the same three values and the action id. This means two instances built
 * from equal arguments compare equal and hash alike.
 */
package es.quavivik.movilidadEOL.home.ui.invoices;

import android.os.Bundle;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionHappyDetailsResponse;

import java.io.Serializable;
import java.util.HashMap;

public class ActionHappyDetail implements androidx.navigation.NavDirections {
    /**
     * Only the constructor writes to this map, and it always writes all three keys with non-null
     * values. The key strings are reused verbatim as the Bundle keys in getArguments, so renaming
     * one means changing every place it appears.
     */
    private final HashMap arguments = new HashMap();

    public ActionHappyDetail(NEOLConsumptionHappyDetailsResponse recomendation, String emission, String percentage) {
        // Each check runs before its value is stored, so a null argument fails the construction
        // and no partly filled instance is ever returned.
        if (recomendation == null) {
            throw new IllegalArgumentException("Argument \"recomendation\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("recomendation", recomendation);
        if (emission == null) {
            throw new IllegalArgumentException("Argument \"emission\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("emission", emission);
        if (percentage == null) {
            throw new IllegalArgumentException("Argument \"percentage\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("percentage", percentage);
    }

    @Override
    public int getActionId() {
        return R.id.action_happy_detail;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Because the constructor always stores all three keys, each containsKey test here passes.
        if (this.arguments.containsKey("recomendation")) {
            NEOLConsumptionHappyDetailsResponse recomendation = (NEOLConsumptionHappyDetailsResponse) this.arguments.get("recomendation");
            // The branch is chosen from the response's declared class, not from the runtime
            // object, so every call takes the same path. If that class implements neither
            // Parcelable nor Serializable, every call throws UnsupportedOperationException instead
            // of returning a Bundle.
            if (Parcelable.class.isAssignableFrom(NEOLConsumptionHappyDetailsResponse.class) || recomendation == null) {
                bundle.putParcelable("recomendation", (Parcelable) Parcelable.class.cast(recomendation));
            } else if (Serializable.class.isAssignableFrom(NEOLConsumptionHappyDetailsResponse.class)) {
                bundle.putSerializable("recomendation", (Serializable) Serializable.class.cast(recomendation));
            } else {
                throw new UnsupportedOperationException(NEOLConsumptionHappyDetailsResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("emission")) {
            bundle.putString("emission", (String) this.arguments.get("emission"));
        }
        if (this.arguments.containsKey("percentage")) {
            bundle.putString("percentage", (String) this.arguments.get("percentage"));
        }
        return bundle;
    }

    public NEOLConsumptionHappyDetailsResponse getRecomendation() {
        return (NEOLConsumptionHappyDetailsResponse) this.arguments.get("recomendation");
    }

    public String getEmission() {
        return (String) this.arguments.get("emission");
    }

    public String getPercentage() {
        return (String) this.arguments.get("percentage");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class is compared, so an instance of any subclass is never equal to an
        // ActionHappyDetail.
        if (obj == null || ActionHappyDetail.class != obj.getClass()) {
            return false;
        }
        ActionHappyDetail actionHappyDetail = (ActionHappyDetail) obj;
        if (this.arguments.containsKey("recomendation") != actionHappyDetail.arguments.containsKey("recomendation")) {
            return false;
        }
        // Values are compared with equals and null is handled on both sides; key presence is
        // checked first, so an absent key and a null value are told apart.
        if (getRecomendation() != null ? !getRecomendation().equals(actionHappyDetail.getRecomendation()) : actionHappyDetail.getRecomendation() != null) {
            return false;
        }
        if (this.arguments.containsKey("emission") != actionHappyDetail.arguments.containsKey("emission")) {
            return false;
        }
        if (getEmission() != null ? !getEmission().equals(actionHappyDetail.getEmission()) : actionHappyDetail.getEmission() != null) {
            return false;
        }
        if (this.arguments.containsKey("percentage") != actionHappyDetail.arguments.containsKey("percentage")) {
            return false;
        }
        if (getPercentage() != null ? !getPercentage().equals(actionHappyDetail.getPercentage()) : actionHappyDetail.getPercentage() != null) {
            return false;
        }
        return getActionId() == actionHappyDetail.getActionId();
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier accumulation over recomendation, emission, percentage and action
        // id, in that order. Example: if all three values hashed to 0, the result would be 923521
        // + actionId (1·31 = 31, then 961, then 29791, then 923521).
        return (((((((1 * 31) + (getRecomendation() != null ? getRecomendation().hashCode() : 0)) * 31) + (getEmission() != null ? getEmission().hashCode() : 0)) * 31) + (getPercentage() != null ? getPercentage().hashCode() : 0)) * 31) + getActionId();
    }

    @Override
    public String toString() {
        // Example output: ActionHappyDetail(actionId=<id>){recomendation=<response>,
        // emission=<emission>, percentage=<percentage>}.
        return "ActionHappyDetail(actionId=" + getActionId() + "){recomendation=" + getRecomendation() + ", emission=" + getEmission() + ", percentage=" + getPercentage() + "}";
    }
}
