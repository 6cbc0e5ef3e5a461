/*
 * Renames one bank account. The account arrives in the navigation arguments, and its alias fills
 * the field. A text watcher enables save only while the view model finds the text non-empty and
 * different from the stored alias. Save sends a "modify" request with a copy of the account
 * carrying the new alias, plus the holder and contact-person ids from NeolHouseUtils. Success
 * returns to the account list through the navigator; failure shows a generic error dialog with one
 * accept button.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import es.quavivik.movilidadEOL.R
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import es.quavivik.movilidadEOL.binding.EditAccountProfileBinding
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SystemUtils

/**
 * Renames an account (the alias row of EditAccountFragment): save is enabled once the name differs
 * from the account's, and a saved name goes back to the account list.
 */
class EditAccountNameFragment : Fragment() {

    private lateinit var binding: EditAccountProfileBinding
    private lateinit var viewModel: AddModifyAccountViewModel
    /**
     * Stays null when the host isn't a PaymentMethodNavigator; then the close button and the
     * post-save navigation do nothing.
     */
    private var listener: PaymentMethodNavigator? = null
    /**
     * Null when no arguments were given; the watcher and save then return early, so the button can
     * never be enabled or used.
     */
    private var account: NEOLAccount? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PaymentMethodNavigator) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditAccountProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { account = EditAccountNameFragmentArgs.fromBundle(it).account }
        viewModel = ViewModelProviders.of(this).get(AddModifyAccountViewModel::class.java)
        val alias = requireView().findViewById<EditTextWithError>(R.id.etAccountAlias)
        val save = requireView().findViewById<Button>(R.id.btSaveAccountName)
        account?.aliasAccount?.let { alias.setText(it) }
        // The watcher is attached after the prefill, so filling in the stored alias doesn't run it
        // and save starts disabled until the user edits.
        save.isEnabled = false
        alias.setTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Without an account there is nothing to compare against, so the button keeps its
                // current state.
                val current = account ?: return
                save.isEnabled = !viewModel.isTextEmpty(alias) &&
                        viewModel.isAccountNameChanged(alias.text, current)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        requireView().findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener { listener?.goBack() }
        save.setOnClickListener { save(alias.text) }

        // Any value emitted counts as success; its content is not read.
        viewModel.addModifyAccountResult.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()
            listener?.goToAccountList()
        })
        viewModel.addModifyAccountError.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()
            // The dialog's only button just closes it, leaving the typed name in place so the user
            // can save again.
            val buttons = arrayListOf(DialogButton(resources.getString(R.string.ACCEPT), R.style.facebookText,
                R.drawable.white_button_background, View.OnClickListener { DialogState.dismissCurrent() }))
            DialogState.showError(context, resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), buttons)
        })
        activity?.let { activity ->
            context?.let { SystemUtils.setStatusBarAppearance(activity, it, R.color.white, false) }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    private fun save(name: String) {
        // Only the alias is replaced in the copy; every other account field goes back as received.
        // With no account, nothing is shown or sent.
        val renamed = account?.copy(aliasAccount = name) ?: return
        // Either observer above closes this loading dialog when the request ends.
        DialogState.showLoading(context)
        viewModel.addModifyAccount(NEOLAddModifyAccountRequest("modify", NeolHouseUtils.getHolderClientId(),
            NeolHouseUtils.getContactPersonId(), renamed))
    }
}
