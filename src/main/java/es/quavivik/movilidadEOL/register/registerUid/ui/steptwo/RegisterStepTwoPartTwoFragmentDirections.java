/*
 * Builds the navigation actions that leave the SMS-code step. Each action copies flowid and email
 * into its own bundle and names its destination through getActionId, and
 * BankAccountVerificationFragmentArgs reads the same two keys on arrival. Only the contract-number
 * action has a factory method; the bank-account action is made with its constructor.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.steptwo;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

/**
 * Actions from the SMS-code step to the two ways of linking a contract. Both carry the flow id and
 * the e-mail read by BankAccountVerificationFragmentArgs.
 */
public class RegisterStepTwoPartTwoFragmentDirections {

    public static ActionGoToContractNumberVerificationScreen actionGoToContractNumberVerificationScreen(String flowid, String email) {
        return new ActionGoToContractNumberVerificationScreen(flowid, email);
    }

    public static class ActionGoToContractNumberVerificationScreen implements NavDirections {
        private final Bundle arguments = new Bundle();

        /**
         * A null is stored as given here; it throws only when the receiving screen reads it
         * through requireString.
         */
        public ActionGoToContractNumberVerificationScreen(String flowid, String email) {
            arguments.putString("flowid", flowid);
            arguments.putString("email", email);
        }

        @Override
        public Bundle getArguments() {
            // Returns a copy, so a caller that changes the returned bundle leaves this action's
            // arguments as they were.
            return new Bundle(arguments);
        }

        @Override
        public int getActionId() {
            return R.id.action_register_step_two_part_two_to_contract_number_verification_screen;
        }
    }

    public static class ActionGoToBankAccount implements NavDirections {
        private final Bundle arguments = new Bundle();

        public ActionGoToBankAccount(String flowid, String email) {
            arguments.putString("flowid", flowid);
            arguments.putString("email", email);
        }

        @Override
        public Bundle getArguments() {
            return new Bundle(arguments);
        }

        @Override
        public int getActionId() {
            return R.id.action_go_to_bank_account;
        }
    }
}
