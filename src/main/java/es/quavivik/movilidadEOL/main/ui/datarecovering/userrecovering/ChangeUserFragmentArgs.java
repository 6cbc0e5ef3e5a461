/*
 * Reads the single required "flowId" string out of a destination's argument Bundle and keeps it in
 * a private map; fromBundle is the only way to get an instance, because the constructor is
 * private. A missing key and a key mapped to null both throw IllegalArgumentException with
 * different messages, so a successfully built object always has a non-null flowId.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering;

import android.os.Bundle;

import java.util.HashMap;

public class ChangeUserFragmentArgs {
    private final HashMap arguments = new HashMap();

    private ChangeUserFragmentArgs() {
    }

    public static ChangeUserFragmentArgs fromBundle(Bundle bundle) {
        ChangeUserFragmentArgs __result = new ChangeUserFragmentArgs();
        // Sets the class loader the Bundle uses when it unpacks its contents, done before any
        // read.
        bundle.setClassLoader(ChangeUserFragmentArgs.class.getClassLoader());
        String flowId;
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

    public String getFlowId() {
        return (String) this.arguments.get("flowId");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ChangeUserFragmentArgs.class == object.getClass()) {
            ChangeUserFragmentArgs that = (ChangeUserFragmentArgs) object;
            if (this.arguments.containsKey("flowId") != that.arguments.containsKey("flowId")) {
                return false;
            } else {
                // Presence always matches between instances from fromBundle, so the result rests
                // on String.equals of the two flowIds.
                return this.getFlowId() != null ? this.getFlowId().equals(that.getFlowId()) : that.getFlowId() ==
                        null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 1;
        // Worked example: flowId "a" gives 31 * 1 + 97 = 128.
        result = 31 * result + (this.getFlowId() != null ? this.getFlowId().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "ChangeUserFragmentArgs{" + "flowId=" + this.getFlowId() + "}";
    }
}
