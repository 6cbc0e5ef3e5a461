/*
 * Runs the first step of password recovery: the user picks e-mail or phone, Continue sends the
 * typed value to AccountViewModel, and the reply opens the matching verification screen. The view
 * model answers on two streams: a recover response that carries the flow id, and a primary
 * response that shows a generic error dialog. Which option is checked is read twice, once when the
 * request goes out and again when the reply arrives. The navigator comes from the host activity
 * and is used only to close the flow.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.passwdrecovering

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import app.viewmodel.AccountViewModel
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.AdobeLoginTracker
import es.quavivik.movilidadEOL.binding.PasswdRecoverScreenBinding
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering.VerificationDirections
import es.quavivik.movilidadEOL.utils.DialogState

/**
 * First step of the password recovery: the user names the e-mail or the phone of the account,
 * the server sends a code there, and the matching verification screen opens in password mode.
 */
class RecoverPasswordFragment : Fragment() {

    /**
     * Stays null when the host does not implement RecoverPasswordNavigator, and the close icon
     * then does nothing.
     */
    private var listener: RecoverPasswordNavigator? = null
    private lateinit var viewModel: AccountViewModel
    private lateinit var binding: PasswdRecoverScreenBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RecoverPasswordNavigator) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binding is lateinit and set here, so it must not be read before onCreateView runs.
        binding = PasswdRecoverScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning to this screen counts again.
        AdobeLoginTracker.INSTANCE.trackRecoverPassIdentification(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so this view model instance is not shared with other screens.
        viewModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)
        val byMail = view.findViewById<RadioButton>(R.id.rbtMail)
        val byPhone = view.findViewById<RadioButton>(R.id.rbtPhone)
        val email = view.findViewById<EditTextWithError>(R.id.etEmailAddress)
        val phone = view.findViewById<EditTextWithError>(R.id.etPhone)
        // The mail option starts checked, so Continue always finds one of the two options
        // selected.
        byMail.isChecked = true
        // The two options stand outside a RadioGroup: choosing one clears the other
        byMail.setOnClickListener { byPhone.isChecked = false }
        byPhone.setOnClickListener { byMail.isChecked = false }

        view.findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener { listener?.close() }
        view.findViewById<Button>(R.id.btContinue).setOnClickListener {
            // Reads the field of the checked option, and the other field is ignored.
            val identification = if (byMail.isChecked) email.getText() else phone.getText()
            // Spaces are removed before sending, so "ab c" goes out as "abc".
            viewModel.loadRecoveryData(identification.replace(" ", ""), "flowId")
        }

        // The choice is read again when the reply arrives, and a reply without a flowId leads
        // nowhere. Both actions pass linkType 1 with isChangingUser false and isRecoveringPassword
        // true, and the SMS action gets an empty e-mail.
        viewModel.getRecoverResponse().observe(viewLifecycleOwner) { response ->
            response.flowId?.let { flowId ->
                findNavController().navigate(
                    if (byMail.isChecked) VerificationDirections.actionToEmailVerification(1, flowId, email.getText(), false, true)
                    else VerificationDirections.actionToSmsVerification(1, flowId, false, true, phone.getText(), "")
                )
            }
        }
        // Any value on this stream shows the generic error dialog with a single accept button.
        viewModel.getPrimaryResponse().observe(viewLifecycleOwner) {
            val buttons = mutableListOf(DialogButton(getString(R.string.ACCEPT), R.style.pinkButtonLoginText, R.drawable.white_button_background, DismissClickListener.instance))
            DialogState.showError(context, getString(R.string.MODAL_GENERIC_ERROR_TITLE), getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), buttons)
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
