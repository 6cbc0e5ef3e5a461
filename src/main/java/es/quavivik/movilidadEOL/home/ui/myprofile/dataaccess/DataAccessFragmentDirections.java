/*
 * Typed navigation directions for the edit-phone and change-user actions. Each class checks its
 * string arguments for null in the constructor, keeps them in a map keyed by argument name, and
 * getArguments copies them into a Bundle that NavController.navigate delivers together with the id
 * from getActionId. equals and hashCode take in which keys are present, their values and the
 * action id, so two directions with the same arguments match.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class DataAccessFragmentDirections {

    /**
     * Shortcut for the ActionEditPhone constructor, so a null number throws here.
     */
    public static ActionEditPhone actionEditPhone(String number) {
        return new ActionEditPhone(number);
    }

    public static class ActionChangeUser implements NavDirections {
        /**
         * Argument name to String value; the constructor fills both keys or throws, so every
         * instance holds "type" and "name".
         */
        private final HashMap arguments = new HashMap();

        public ActionChangeUser(String type, String name) {
            // type is checked first, so when both are null the exception names "type".
            if (type != null) {
                this.arguments.put("type", type);
                if (name != null) {
                    this.arguments.put("name", name);
                } else {
                    throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return R.id.action_change_user;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Keys are copied only when present; given the constructor, the bundle always carries
            // both strings.
            if (this.arguments.containsKey("type")) {
                __result.putString("type", (String) this.arguments.get("type"));
            }
            if (this.arguments.containsKey("name")) {
                __result.putString("name", (String) this.arguments.get("name"));
            }
            return __result;
        }

        /**
         * Returns null only if the key were missing, which the constructor rules out.
         */
        public String getName() {
            return (String) this.arguments.get("name");
        }

        public String getType() {
            return (String) this.arguments.get("type");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionChangeUser that = (ActionChangeUser) object;
            // Compares key presence, then value, for type and then name, and finally the action
            // id; a null value counts equal only to null.
            if (this.arguments.containsKey("type") != that.arguments.containsKey("type")) {
                return false;
            }
            if (getType() != null) {
                if (!getType().equals(that.getType())) {
                    return false;
                }
            } else if (that.getType() != null) {
                return false;
            }
            if (this.arguments.containsKey("name") != that.arguments.containsKey("name")) {
                return false;
            }
            if (getName() != null) {
                if (!getName().equals(that.getName())) {
                    return false;
                }
            } else if (that.getName() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Order-sensitive hash with multiplier 31: type "a" (hash 97) with a null name gives
            // ((31 + 97) * 31 + 0) * 31 = 123008, to which the action id is added, with int
            // overflow wrapping.
            return (((((1 * 31) + (getType() != null ? getType().hashCode() : 0)) * 31) + (getName() != null ? getName().hashCode() : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionChangeUser(actionId=" + getActionId() + "){type=" + getType() + ", name=" + getName() + "}";
        }
    }

    public static class ActionEditPhone implements NavDirections {
        /**
         * Holds only "number", which the constructor always sets or else throws.
         */
        private final HashMap arguments = new HashMap();

        public ActionEditPhone(String number) {
            if (number != null) {
                this.arguments.put("number", number);
                return;
            }
            throw new IllegalArgumentException("Argument \"number\" is marked as non-null but was passed a null value.");
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return R.id.action_edit_phone;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("number")) {
                __result.putString("number", (String) this.arguments.get("number"));
            }
            return __result;
        }

        public String getNumber() {
            return (String) this.arguments.get("number");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionEditPhone that = (ActionEditPhone) object;
            // Same scheme as ActionChangeUser.equals, applied to the single "number" argument.
            if (this.arguments.containsKey("number") != that.arguments.containsKey("number")) {
                return false;
            }
            if (getNumber() != null) {
                if (!getNumber().equals(that.getNumber())) {
                    return false;
                }
            } else if (that.getNumber() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Number "1" (hash 49) gives (31 + 49) * 31 = 2480, plus the action id.
            return (((1 * 31) + (getNumber() != null ? getNumber().hashCode() : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionEditPhone(actionId=" + getActionId() + "){number=" + getNumber() + "}";
        }
    }
}
