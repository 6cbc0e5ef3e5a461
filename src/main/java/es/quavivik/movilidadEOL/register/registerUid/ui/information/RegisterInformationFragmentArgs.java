/*
 * Reads the single required isComplete flag out of a navigation argument Bundle and keeps it in a
 * map, with value equality, hashing and a readable string form.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.information;

import android.os.Bundle;

import java.util.HashMap;

public class RegisterInformationFragmentArgs {
    private final HashMap arguments = new HashMap();

    private RegisterInformationFragmentArgs() {
    }

    /**
     * Sets the class loader the bundle uses when unparceling, then copies isComplete. A missing
     * key throws IllegalArgumentException, so every instance holds the key.
     */
    public static RegisterInformationFragmentArgs fromBundle(Bundle bundle) {
        RegisterInformationFragmentArgs __result = new RegisterInformationFragmentArgs();
        bundle.setClassLoader(RegisterInformationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isComplete")) {
            boolean isComplete;
            isComplete = bundle.getBoolean("isComplete");
            __result.arguments.put("isComplete", isComplete);
        } else {
            throw new IllegalArgumentException("Required argument \"isComplete\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public boolean isComplete() {
        // Unboxes the stored Boolean. fromBundle, the only way to create an instance, guarantees
        // the value is present.
        return (boolean) this.arguments.get("isComplete");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RegisterInformationFragmentArgs that = (RegisterInformationFragmentArgs) object;
        if (arguments.containsKey("isComplete") != that.arguments.containsKey("isComplete")) {
            return false;
        }
        if (isComplete() != that.isComplete()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts from 1, so true hashes to 32 and false to 31.
        result = 31 * result + (isComplete() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Yields, for example, RegisterInformationFragmentArgs{isComplete=true}.
        return "RegisterInformationFragmentArgs{" +
                "isComplete=" + isComplete() +
                "}";
    }
}
