/*
 * Reads the required "type" and "name" strings out of a navigation Bundle into a name-keyed map
 * and exposes them through getters. fromBundle is the only way to build an instance, as the
 * constructor is private, and it either returns both values or throws IllegalArgumentException.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess;

import android.os.Bundle;

import java.util.HashMap;

public class EditUserAccessFragmentArgs {
    private final HashMap arguments = new HashMap();

    private EditUserAccessFragmentArgs() {
    }

    public static EditUserAccessFragmentArgs fromBundle(Bundle bundle) {
        EditUserAccessFragmentArgs __result = new EditUserAccessFragmentArgs();
        // Done before any read, so values unmarshalled from the bundle resolve against the app's
        // class loader.
        bundle.setClassLoader(EditUserAccessFragmentArgs.class.getClassLoader());
        // Checks run in a fixed order: type missing, type null, name missing, name null, each with
        // its own message; for example a bundle holding only type "email" fails with the
        // missing-name message.
        if (bundle.containsKey("type")) {
            String type = bundle.getString("type");
            if (type != null) {
                __result.arguments.put("type", type);
                if (bundle.containsKey("name")) {
                    String name = bundle.getString("name");
                    if (name != null) {
                        __result.arguments.put("name", name);
                        return __result;
                    }
                    throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }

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
        EditUserAccessFragmentArgs that = (EditUserAccessFragmentArgs) object;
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
        // Unlike the directions classes there is no action id to compare, so matching type and
        // name are enough.
        return true;
    }

    @Override
    public int hashCode() {
        // Type "a" (97) and name "b" (98) give 97 * 31 + 98 = 3105; a null value adds 0.
        return ((getType() != null ? getType().hashCode() : 0) * 31) + (getName() != null ? getName().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EditUserAccessFragmentArgs{type=" + getType() + ", name=" + getName() + "}";
    }
}
