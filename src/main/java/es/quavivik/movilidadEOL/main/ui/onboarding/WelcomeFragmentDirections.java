package es.quavivik.movilidadEOL.main.ui.onboarding;

import android.os.Bundle;

import b.q.j_2;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

/**
 * Factory for the welcome screen's navigation actions.
 */
public class WelcomeFragmentDirections {
    public WelcomeFragmentDirections() {
    }

    public static ActionWelcomeToOnboardingFragment toOnboardingFragment() {
        return new ActionWelcomeToOnboardingFragment();
    }

    /**
     * Action with no arguments. a() always returns an empty Bundle, and equals compares only the
     * constant action id, so any two instances are equal.
     */
    public static class ActionWelcomeToOnboardingFragment implements j_2 {
        private final HashMap arguments = new HashMap();

        public ActionWelcomeToOnboardingFragment() {
        }

        @Override
        public Bundle a() {
            Bundle __outArguments = new Bundle();
            return __outArguments;
        }

        @Override
        public int b() {
            return R.id.action_welcome_fragment_to_onbaording_fragment;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && ActionWelcomeToOnboardingFragment.class == object.getClass()) {
                ActionWelcomeToOnboardingFragment that = (ActionWelcomeToOnboardingFragment) object;
                return this.b() == that.b();
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + this.b();
            return result;
        }

        @Override
        public String toString() {
            return "ActionWelcomeFragmentToOnbaordingFragment(actionId=" + this.b() + "){}";
        }
    }
}
