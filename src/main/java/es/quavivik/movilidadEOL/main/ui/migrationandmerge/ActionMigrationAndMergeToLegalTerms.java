/*
 * Carries the single "url" argument for the navigation action from the migration-and-merge screen
 * to the legal terms screen. The constructor rejects null and stores the value in an untyped map.
 * getArguments copies it into a fresh Bundle under the same "url" key on each call. equals and
 * hashCode combine that url with the fixed action id, so two actions with the same url compare
 * equal.
 */
package es.quavivik.movilidadEOL.main.ui.migrationandmerge;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class ActionMigrationAndMergeToLegalTerms implements NavDirections {
    /**
     * Keyed by argument name. The constructor either throws or adds "url", so every built instance
     * holds that key.
     */
    private final HashMap arguments = new HashMap();

    public ActionMigrationAndMergeToLegalTerms(String url) {

        if (url == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("url", url);
        }
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call, so a caller that changes it does not alter the
        // stored url.
        Bundle __outArguments = new Bundle();
        if (this.arguments.containsKey("url")) {
            String url = (String) this.arguments.get("url");
            __outArguments.putString("url", url);
        }

        return __outArguments;
    }

    @Override
    public int getActionId() {
        return R.id.action_migrationAndMergeFragment_to_legalTermsFragment;
    }

    @SuppressWarnings("unchecked")
    public String getUrl() {
        return (String) this.arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ActionMigrationAndMergeToLegalTerms.class == object.getClass()) {
            ActionMigrationAndMergeToLegalTerms that = (ActionMigrationAndMergeToLegalTerms) object;
            // Both sides always hold "url", so this check passes and the comparison falls through
            // to the null-aware url test and then the action id.
            if (this.arguments.containsKey("url") != that.arguments.containsKey("url")) {
                return false;
            } else {
                if (this.getUrl() != null) {
                    if (!this.getUrl().equals(that.getUrl())) {
                        return false;
                    }
                } else if (that.getUrl() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Mixes the url hash with the action id using multiplier 31. For url "a" (hash 97) this
        // gives 31*1+97 = 128, then 31*128 plus the action id.
        int result1 = 31 * result + (this.getUrl() != null ? this.getUrl().hashCode() : 0);
        result1 = 31 * result1 + this.getActionId();
        return result1;
    }

    @Override
    public String toString() {
        return "ActionMigrationAndMergeFragmentToLegalTermsFragment(actionId=" + this.getActionId() + "){url=" + this.getUrl() + "}";
    }
}
