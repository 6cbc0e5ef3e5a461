package es.quavivik.movilidadEOL.register.registerUid.ui.steptwo;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

/**
 * Action action_go_to_step_two_part_two: from step two to the SMS-code step. The consent flag is
 * passed on as "isDuplicatedUser" and newPhone as "newPhone" (RegisterStepTwoPartTwoFragmentArgs).
 */
public class ActionGoToStepTwoPartTwo implements NavDirections {
    private final Bundle arguments = new Bundle();

    public ActionGoToStepTwoPartTwo(String flowid, String phoneNumber, boolean consent, String email, boolean newPhone) {
        arguments.putString("flowid", flowid);
        arguments.putString("phoneNumber", phoneNumber);
        arguments.putBoolean("isDuplicatedUser", consent);
        arguments.putString("email", email);
        arguments.putBoolean("newPhone", newPhone);
    }

    @Override
    public Bundle getArguments() {
        return new Bundle(arguments);
    }

    @Override
    public int getActionId() {
        return R.id.action_go_to_step_two_part_two;
    }
}
