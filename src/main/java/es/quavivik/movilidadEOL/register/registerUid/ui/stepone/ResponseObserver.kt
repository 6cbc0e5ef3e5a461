/*
 * Observes step-one registration responses and picks what happens next. A REG-005 code with a flow
 * id sends the entered email to the email step. Any other code increments the fragment's
 * failedAttempts counter, then shows either a chat dialog, once the count reaches 3 and chat is
 * enabled, or an error dialog through DialogState. The counter lives on the fragment, so it
 * carries over between responses. Each error dialog has at most one button, whose listener closes
 * the dialog and resets the status bar.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone

import androidx.lifecycle.Observer
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.AdobeRegistrationTracker
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.DialogState

/** Continues the registration or shows the matching error dialog for a step-one response */
internal class ResponseObserver(
    private val fragment: RegisterStepOneFragment
) : Observer<NEOLBaseResponse?> {

    override fun onChanged(response: NEOLBaseResponse?) {
        // A null emission is ignored completely: nothing is dismissed and nothing is tracked.
        if (response == null) return
        val dialogInstance = DialogState.instance
        // Closes the current dialog first, so that both the navigation and every error dialog
        // start with no dialog open.
        dialogInstance.dismissCurrent()
        // A detached fragment has no context; the response is dropped here, after the dismissal.
        val ctx = fragment.context ?: return
        // Tracked for every non-null response that gets this far, including the REG-005 case that
        // goes on to the email step.
        AdobeRegistrationTracker.instance.trackRegisterStep1Error(ctx)

        // The generic texts are defaults; named codes overwrite them, while REG-013, the fallback
        // and the no-code path keep them.
        var title: String = fragment.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE)
        var body: String = fragment.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION)

        val buttons = ArrayList<DialogButton>()

        // With no host activity the observer stops here, so the already tracked error gets no
        // dialog.
        val activity = fragment.activity ?: return
        val errorCode = response.errorCode
        if (errorCode != null) {
            // Codes are compared case-insensitively, so reg-005 is treated the same as REG-005.
            if (errorCode.equals("REG-005", ignoreCase = true)) {
                val flowId = response.flowId
                // If the flow id or the register listener is missing, control falls through to the
                // generic dialog below without counting a failed attempt.
                if (flowId != null) {
                    val l = fragment.registerListener
                    if (l != null) {
                        // requireView throws IllegalStateException if the fragment's view no
                        // longer exists.
                        l.navigateToEmailStep(
                            fragment.requireView().findViewById<EditTextWithError>(R.id.etEmail).getText(),
                            flowId
                        )
                        return
                    }
                }
            } else {
                // Every code other than REG-005 counts as one failed attempt before a dialog is
                // chosen.
                fragment.failedAttempts++

                if (fragment.failedAttempts >= 3 && AppSession.Holder.instance.isChatEnabled()) {
                    // Example: with the counter at 2, a REG-004 response raises it to 3 and, if
                    // chat is enabled, shows the chat dialog instead. Nothing here resets the
                    // counter, so later errors also take this path.
                    fragment.showChatErrorDialog(ctx, activity)
                    return
                }

                when {
                    // Each named branch sets its own title and body and adds one understand
                    // button.
                    errorCode.equals("REG-004", ignoreCase = true) -> {
                        title = fragment.resources.getString(R.string.REGISTER_NO_CONTRACT_FOUND_ERROR)
                        body = fragment.resources.getString(R.string.REGISTER_NO_DOCUMENT_FOUND_ERROR)
                        buttons.add(
                            DialogButton(
                                fragment.resources.getString(R.string.UNIQUE_ID_REGISTER_ERROR_UNDERSTAND),
                                R.style.pinkButtonLoginText,
                                R.drawable.white_button_background,
                                ErrorActionOneListener(activity, ctx, title, body, buttons, response, this)
                            )
                        )
                    }

                    // REG-006 and REG-011 show the same email-exists texts, each with its own
                    // listener class.
                    errorCode.equals("REG-006", ignoreCase = true) -> {
                        title = fragment.resources.getString(R.string.UNIQUE_ID_REGISTER_ERROR_EMAIL_EXISTS)
                        body = fragment.resources.getString(R.string.UNIQUE_ID_REGISTER_ERROR_EMAIL_EXISTS_DESCRIPTION)
                        buttons.add(
                            DialogButton(
                                fragment.resources.getString(R.string.UNIQUE_ID_REGISTER_ERROR_UNDERSTAND),
                                R.style.pinkButtonLoginText,
                                R.drawable.white_button_background,
                                ErrorActionTwoListener(activity, ctx, title, body, buttons, response, this)
                            )
                        )
                    }

                    errorCode.equals("REG-016", ignoreCase = true) -> {
                        fragment.documentTypeId
                        val dniString = fragment.resources.getString(R.string.RECOVER_DNI)
                        // The title joins three strings with single spaces: the THE text, the
                        // RECOVER_DNI text and the already-registered suffix.
                        title = fragment.resources.getString(R.string.THE) + " " +
                                dniString + " " + fragment.resources.getString(R.string.SECOND_PART_USER_ALREADY_REGISTERED)
                        body = fragment.resources.getString(R.string.DESCRIPTION_REGISTER_ALREADY_REGISTER)
                        buttons.add(
                            DialogButton(
                                fragment.resources.getString(R.string.UNIQUE_ID_REGISTER_ERROR_UNDERSTAND),
                                R.style.pinkButtonLoginText,
                                R.drawable.white_button_background,
                                ErrorActionThreeListener(activity, ctx, title, body, buttons, response, this)
                            )
                        )
                    }

                    // Same texts as REG-006.
                    errorCode.equals("REG-011", ignoreCase = true) -> {
                        title = fragment.resources.getString(R.string.UNIQUE_ID_REGISTER_ERROR_EMAIL_EXISTS)
                        body = fragment.resources.getString(R.string.UNIQUE_ID_REGISTER_ERROR_EMAIL_EXISTS_DESCRIPTION)
                        buttons.add(
                            DialogButton(
                                fragment.resources.getString(R.string.UNIQUE_ID_REGISTER_ERROR_UNDERSTAND),
                                R.style.pinkButtonLoginText,
                                R.drawable.white_button_background,
                                ErrorActionFourListener(activity, ctx, title, body, buttons, response, this)
                            )
                        )
                    }

                    // Same title and body as REG-016, built the same way.
                    errorCode.equals("REG-010", ignoreCase = true) -> {
                        fragment.documentTypeId
                        val dniString = fragment.resources.getString(R.string.RECOVER_DNI)
                        title = fragment.resources.getString(R.string.THE) + " " +
                                dniString + " " + fragment.resources.getString(R.string.SECOND_PART_USER_ALREADY_REGISTERED)
                        body = fragment.resources.getString(R.string.DESCRIPTION_REGISTER_ALREADY_REGISTER)
                        buttons.add(
                            DialogButton(
                                fragment.resources.getString(R.string.UNIQUE_ID_REGISTER_ERROR_UNDERSTAND),
                                R.style.pinkButtonLoginText,
                                R.drawable.white_button_background,
                                ErrorActionFiveListener(activity, ctx, title, body, buttons, response, this)
                            )
                        )
                    }

                    else -> {
                        // Unlike the exact matches above, this uses contains, so any code that
                        // includes REG-013 within a longer string also takes this branch.
                        if (errorCode.contains("REG-013", ignoreCase = true)) {
                            // If the activity is null here, no button is added and the dialog is
                            // shown with an empty button list.
                            val ctx2 = fragment.activity
                            if (ctx2 != null) {
                                buttons.add(
                                    DialogButton(
                                        fragment.resources.getString(R.string.ACCEPT),
                                        R.style.pinkButtonLoginText,
                                        R.drawable.white_button_background,
                                        ErrorActionEightListener(ctx2)
                                    )
                                )
                            }
                        } else {
                            // Fallback
                            buttons.add(
                                DialogButton(
                                    fragment.resources.getString(R.string.ACCEPT),
                                    R.style.pinkButtonLoginText,
                                    R.drawable.white_button_background,
                                    ErrorActionSixListener(activity, ctx, title, body, buttons, response, this)
                                )
                            )
                        }
                    }
                }

                // Every non-REG-005 code that did not switch to the chat dialog ends here, with
                // the chosen title, body and buttons.
                dialogInstance.showError(ctx, title, body, buttons)
                // Returning here keeps the generic dialog below from being shown as well.
                return
            }
        }

        // No error code, or the next step could not be opened: generic error
        buttons.add(
            DialogButton(
                fragment.resources.getString(R.string.ACCEPT),
                R.style.pinkButtonLoginText,
                R.drawable.white_button_background,
                ErrorActionSevenListener(activity, ctx, title, body, buttons, response, this)
            )
        )
        // This path never increments failedAttempts, so these errors do not bring the chat dialog
        // any closer.
        dialogInstance.showError(ctx, title, body, buttons)
    }
}
