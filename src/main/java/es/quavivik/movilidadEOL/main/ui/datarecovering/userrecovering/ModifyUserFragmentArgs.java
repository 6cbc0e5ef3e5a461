/*
 * Rebuilds the modify-user arguments on the receiving side: fromBundle pulls "email", "phone" and
 * "flowId" from a Bundle, rejects each that is absent or null, and stores the rest in a private
 * map that the getters read. The constructor is private, so every instance comes through
 * fromBundle and holds three non-null strings. equals, hashCode and toString use the same three
 * values.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering;

import android.os.Bundle;

import java.util.HashMap;

public class ModifyUserFragmentArgs {
    private final HashMap arguments = new HashMap();

    private ModifyUserFragmentArgs() {
    }

    public static ModifyUserFragmentArgs fromBundle(Bundle bundle) {
        ModifyUserFragmentArgs __result = new ModifyUserFragmentArgs();
        // Done before the reads so the Bundle unpacks with this class's loader.
        bundle.setClassLoader(ModifyUserFragmentArgs.class.getClassLoader());
        String email;
        String phone;
        String flowId;
        // Fields are read in the order email, phone, flowId and the first failure stops the
        // method; a Bundle missing phone and holding a null flowId reports only the missing phone.
        if (bundle.containsKey("email")) {
            // getString alone returns null both for an absent key and for a stored null; the
            // containsKey test around it is what tells the two error messages apart.
            email = bundle.getString("email");
            if (email == null) {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed " +
                        "a null value.");
            }

            __result.arguments.put("email", email);
        } else {
            throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an " +
                    "android:defaultValue");
        }

        if (bundle.containsKey("phone")) {
            phone = bundle.getString("phone");
            if (phone == null) {
                throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed " +
                        "a null value.");
            }

            __result.arguments.put("phone", phone);
        } else {
            throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an " +
                    "android:defaultValue");
        }

        if (bundle.containsKey("flowId")) {
            flowId = bundle.getString("flowId");
            if (flowId == null) {
                throw new IllegalArgumentException("Argument \"flowId\" is marked as non-null but was passed " +
                        "a null value.");
            }

            __result.arguments.put("flowId", flowId);
        } else {
            throw new IllegalArgumentException("Required argument \"flowId\" is missing and does not have an " +
                    "android:defaultValue");
        }

        return __result;
    }

    public String getEmail() {
        return (String) this.arguments.get("email");
    }

    public String getFlowId() {
        return (String) this.arguments.get("flowId");
    }

    public String getPhone() {
        return (String) this.arguments.get("phone");
    }

    /**
     * Value equality over the three strings; since fromBundle always stores all keys, the presence
     * checks agree for any two instances and the result comes down to String.equals on each field.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ModifyUserFragmentArgs.class == object.getClass()) {
            ModifyUserFragmentArgs that = (ModifyUserFragmentArgs) object;
            if (this.arguments.containsKey("email") != that.arguments.containsKey("email")) {
                return false;
            } else if (this.getEmail() != null ? !this.getEmail().equals(that.getEmail()) : that
                    .getEmail() != null) {
                return false;
            } else if (this.arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
                return false;
            } else if (this.getPhone() != null ? !this.getPhone().equals(that.getPhone()) : that
                    .getPhone() != null) {
                return false;
            } else if (this.arguments.containsKey("flowId") != that.arguments.containsKey("flowId")) {
                return false;
            } else {
                return this.getFlowId() != null ? this.getFlowId().equals(that.getFlowId()) : that.getFlowId() ==
                        null;
            }
        } else {
            return false;
        }
    }

    /**
     * Example: email "a", phone "b", flowId "c" gives 128, then 128 * 31 + 98 = 4066, then 4066 *
     * 31 + 99 = 126145.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getEmail() != null ? this.getEmail().hashCode() : 0);
        result = 31 * result + (this.getPhone() != null ? this.getPhone().hashCode() : 0);
        result = 31 * result + (this.getFlowId() != null ? this.getFlowId().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "ModifyUserFragmentArgs{" + "email=" + this.getEmail() + ", phone=" + this.getPhone() + ", " +
                "flowId=" + this.getFlowId() + "}";
    }
}
