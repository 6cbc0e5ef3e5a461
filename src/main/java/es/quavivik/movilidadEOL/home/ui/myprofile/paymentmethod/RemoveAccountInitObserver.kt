/*
 * Reacts to the first response of an account removal and decides the next step. A null response is
 * ignored. Otherwise the loader is dismissed and the deletion is tracked. When the fragment asked
 * to check alternatives and the response carries a flowId, a two-button dialog is shown: with a
 * non-empty list of alternative account ids, the first button opens the fragment's account picker;
 * without one, it sends the user to add a new account. In every other case the user goes to the
 * account list. It calls requireContext, which throws if the fragment is no longer attached.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod

import androidx.lifecycle.Observer
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountInitResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils

/**
 * checkAlternatives is the flag that EditAccountFragment.removeAccount received.
 */
class RemoveAccountInitObserver(
    private val fragment: EditAccountFragment,
    private val checkAlternatives: Boolean
) : Observer<NEOLRemoveAccountInitResponse?> {
    /**
     * Dismissing first closes the loader shown by removeAccount before the next dialog or screen
     * appears.
     */
    override fun onChanged(response: NEOLRemoveAccountInitResponse?) {
        if (response != null) {
            DialogState.dismissCurrent()
            // The event is tracked only when the fragment has user info.
            fragment.userInfo?.let {
                ProfileAnalytics.INSTANCE.trackDeleteAccountAction(
                    fragment.context,
                    it
                )
            }
            // With checking turned off, the account is treated as removed and the user goes to the
            // account list.
            if (checkAlternatives) {
                val flowId = response.flowId
                var buttons = mutableListOf<DialogButton>()
                // A null flowId means no follow-up flow, so the user goes straight to the account
                // list.
                if (flowId != null) {
                    val alternativeAccounts = response.alternativeAccounts
                    val moveToOther = fragment.requireContext().resources.getString(R.string.MY_PROFILE_DOMICILED_OTHER)
                    val cancel = fragment.requireContext().resources.getString(R.string.CANCEL)
                    // For example, ids ["a1","a2"] lead to the picker in the fragment, while [] or
                    // null lead to adding a new account.
                    if (alternativeAccounts != null && !alternativeAccounts.isEmpty()) {
                        buttons.add(
                            DialogButton(
                                moveToOther,
                                R.style.facebookText,
                                R.drawable.white_button_background,
                                {
                                    DialogState.dismissCurrent()
                                    // The picker receives the flowId as the account id, and the
                                    // alternative ids to filter the payment data by.
                                    fragment.showAccountsToRemove(
                                        flowId,
                                        alternativeAccounts
                                    )
                                })
                        )

                        buttons.add(
                                DialogButton(
                                    cancel,
                                    R.style.whiteButtonLoginText,
                                    R.drawable.border_white_button_background,
                                    {
                                        DialogState.dismissCurrent()

                                        fragment.activity?.let { activity ->
                                            fragment.context?.let {
                                                SystemUtils.setStatusBarAppearance(activity, it, R.color.white, false)
                                            }
                                        }

                                    }
                                )
                        )
                    } else {
                        DialogState.dismissCurrent()

                        // The null and empty cases build the same two buttons. They differ only in
                        // the order of navigating and dismissing in the first action.
                        if (alternativeAccounts != null){
                            buttons.add(
                                DialogButton(
                                    moveToOther,
                                    R.style.facebookText,
                                    R.drawable.white_button_background,
                                    {
                                        // The flowId is carried to the add-account screen as the
                                        // account id.
                                        fragment.navigator?.goToAddAccount(flowId)
                                        DialogState.dismissCurrent()

                                    }
                                )
                            )

                            buttons.add(
                                DialogButton(
                                    cancel,
                                    R.style.whiteButtonLoginText,
                                    R.drawable.border_white_button_background,
                                    {
                                        DialogState.dismissCurrent()

                                        fragment.activity?.let { activity ->
                                            fragment.context?.let {
                                                SystemUtils.setStatusBarAppearance(activity, it, R.color.white, false)
                                            }
                                        }

                                    }
                                )
                            )
                        }else {

                            buttons.add(
                                DialogButton(
                                    moveToOther,
                                    R.style.facebookText,
                                    R.drawable.white_button_background,
                                    {
                                        DialogState.dismissCurrent()
                                        // The dialog is dismissed before navigating, the reverse
                                        // of the order in the null-list branch.
                                        fragment.navigator?.goToAddAccount(flowId)

                                    }
                                )
                            )

                            buttons.add(
                                DialogButton(
                                    cancel,
                                    R.style.whiteButtonLoginText,
                                    R.drawable.border_white_button_background,
                                    {
                                        DialogState.dismissCurrent()

                                        fragment.activity?.let { activity ->
                                            fragment.context?.let {
                                                SystemUtils.setStatusBarAppearance(activity, it, R.color.white, false)
                                            }
                                        }

                                    }
                                )
                            )
                        }

                    }

                    // Every branch with a flowId ends here, showing the buttons built above under
                    // a title and a description.
                    DialogState.showError(
                        fragment.context,
                        fragment.requireContext().resources.getString(R.string.MY_PROFILE_DOMICILED),
                        fragment.resources.getString(R.string.MY_PROFILE_ELIMINATE_DOMICILED),
                        buttons
                    )
                } else {
                    // Reached when checking was requested but the response has no flowId.
                    fragment.navigator?.goToAccountList()
                }

            } else {
                // Reached when removal ran without checking for alternatives.
                fragment.navigator?.goToAccountList()
            }
        }

    }
}
