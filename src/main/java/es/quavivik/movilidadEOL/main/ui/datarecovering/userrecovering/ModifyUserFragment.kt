/*
 * Lets the user choose which recovered detail to change and requests a verification code for it.
 * The arguments are copied into fields first, because Continue and the reply handler both use them
 * later. Continue calls sendRecoveryCode with the checked option, and a password response then
 * opens SMS or e-mail verification through RecoveringNavigator. A secondary response shows a
 * generic error dialog.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering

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
import es.quavivik.movilidadEOL.binding.UserModifyScreenBinding
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.utils.DialogState

/**
 * Choice of what to change: the e-mail (the code goes by SMS, then ChangeUserFragment) or the
 * phone (the code goes by e-mail, then PhoneVerificationFragment). Continue asks for the code.
 */
class ModifyUserFragment : Fragment() {

    private var listener: RecoveringNavigator? = null
    private lateinit var viewModel: AccountViewModel
    private lateinit var binding: UserModifyScreenBinding

    /**
     * These stay empty strings when the fragment has no arguments bundle.
     */
    private var email = ""
    private var phone = ""
    private var flowId = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RecoveringNavigator) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UserModifyScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AdobeLoginTracker.INSTANCE.trackRecoverUserModifyUser(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)
        arguments?.let {
            // Uses the generated args class, so e-mail, phone and flowId must all be present in
            // the bundle.
            val args = ModifyUserFragmentArgs.fromBundle(it)
            email = args.email
            phone = args.phone
            flowId = args.flowId
        }

        val byEmail = view.findViewById<RadioButton>(R.id.rbtEmail)
        val byPhone = view.findViewById<RadioButton>(R.id.rbtPhone)
        // E-mail starts checked, and the two buttons are kept exclusive by hand below.
        byEmail.isChecked = true
        // The two options stand outside a RadioGroup: choosing one clears the other
        byEmail.setOnClickListener { byPhone.isChecked = false }
        byPhone.setOnClickListener { byEmail.isChecked = false }

        view.findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener { listener?.close() }
        // Returns to the previous screen in the graph without closing the flow.
        view.findViewById<Button>(R.id.btBack).setOnClickListener { findNavController().popBackStack() }
        view.findViewById<Button>(R.id.btContinue).setOnClickListener {
            // The first flag is true when e-mail is chosen, and the flow id links this request to
            // the ongoing recovery.
            viewModel.sendRecoveryCode(byEmail.isChecked, false, flowId)
        }

        // The choice is read when the reply arrives. Both paths pass linkType 2 with
        // isRecoveringPassword false and isChangingUser true, and the flow id goes as the SMS
        // token or the e-mail action's flowId.
        viewModel.getPasswordResponse().observe(viewLifecycleOwner) {
            if (byEmail.isChecked) {
                listener?.openSmsVerification(2, false, true, email, phone, flowId)
            } else {
                listener?.openEmailVerification(2, false, true, flowId, email)
            }
        }
        // Any value here shows the generic error dialog, dismissed by DismissModalClickListener.
        viewModel.getSecondaryResponse().observe(viewLifecycleOwner) {
            val buttons = mutableListOf(DialogButton(getString(R.string.ACCEPT), R.style.pinkButtonLoginText, R.drawable.white_button_background, DismissModalClickListener.instance))
            DialogState.showError(context, getString(R.string.MODAL_GENERIC_ERROR_TITLE), getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), buttons)
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
