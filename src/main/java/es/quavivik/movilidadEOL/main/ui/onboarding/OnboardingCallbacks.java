/*
 * Lets onboarding screens ask their host activity to open onboarding or to finish it.
 */
package es.quavivik.movilidadEOL.main.ui.onboarding;

public interface OnboardingCallbacks {
    void onOnboardingRequested();

    void onOnboardingFinished();
}
