package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

/**
 * Directions to the SMS code check after a contact change: the origin (4 for a phone change), the
 * flow id the server returned as the token, and the phone the code was sent to.
 */
public class ContactDirections {
    private ContactDirections() {
    }

    public static ActionCheckOtp actionCheckOtp(int origin, String flowId, String phone) {
        return new ActionCheckOtp(origin, flowId, phone);
    }

    public static class ActionCheckOtp implements NavDirections {
        private final int origin;
        private final String flowId;
        private final String phone;

        public ActionCheckOtp(int origin, String flowId, String phone) {
            this.origin = origin;
            this.flowId = flowId;
            this.phone = phone;
        }

        @Override
        public int getActionId() {
            return R.id.action_check_otp;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("origin", origin);
            bundle.putString("token", flowId);
            bundle.putBoolean("changeEmail", false);
            bundle.putBoolean("recoverPasswd", false);
            bundle.putString("phone", phone);
            bundle.putString("email", "");
            return bundle;
        }
    }
}
