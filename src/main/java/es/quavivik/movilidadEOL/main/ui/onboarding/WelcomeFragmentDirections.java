/*
 * Provides the navigation directions out of the welcome screen: a factory for the argument-free
 * action to the onboarding destination. OnboardingActivity builds the action with
 * toOnboardingFragment and navigates with it.
 */
package es.quavivik.movilidadEOL.main.ui.onboarding;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class WelcomeFragmentDirections {
    public WelcomeFragmentDirections() {
    }

    public static ActionWelcomeToOnboardingFragment toOnboardingFragment() {
        return new ActionWelcomeToOnboardingFragment();
    }

    /**
     * Action with no arguments. getArguments() always returns an empty Bundle, and equals compares only the
     * constant action id, so any two instances are equal.
     */
    public static class ActionWelcomeToOnboardingFragment implements NavDirections {
        /**
         * Nothing is ever written to it, so it stays empty.
         */
        private final HashMap arguments = new HashMap();

        public ActionWelcomeToOnboardingFragment() {
        }

        @Override
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            return __outArguments;
        }

        @Override
        public int getActionId() {
            return R.id.action_welcome_fragment_to_onbaording_fragment;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && ActionWelcomeToOnboardingFragment.class == object.getClass()) {
                ActionWelcomeToOnboardingFragment that = (ActionWelcomeToOnboardingFragment) object;
                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // With only the action id mixed in, this returns 31 plus that id.
            int result = 1;
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionWelcomeFragmentToOnbaordingFragment(actionId=" + this.getActionId() + "){}";
        }
    }
}
