package es.quavivik.movilidadEOL.main.ui.onboarding

/**
 * One page of the onboarding pager: its texts and, when set, its image resource.
 */
data class OnboardingPage(val title: String, val subtitle: String, val icon: Int?)
