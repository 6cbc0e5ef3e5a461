/*
 * Lets the user edit either the email or the phone of the contact data held by the host activity,
 * depending on the "type" navigation argument ("USER_MAIL" or "USER_PHONE"). onViewCreated reads
 * that argument, shows the matching section, fills it with the stored value and attaches a text
 * watcher that enables the save button only when the input differs from the stored value and
 * passes the view model's format check. On save, an update request is built from the stored data
 * with the edited field replaced, sent through EditUserContactViewModel, and its success or error
 * LiveData drives dialogs, analytics and the DataContactView listener. The host must be a
 * PrivateBaseActivity, and on success also a DataContactActivity.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics
import es.quavivik.movilidadEOL.base.PrivateBaseActivity
import es.quavivik.movilidadEOL.binding.EditDataContactProfileBinding
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactData
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUpdateContactDataRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils

class EditUserContactFragment : Fragment() {
    private lateinit var binding: EditDataContactProfileBinding
    private lateinit var editUserContactViewModel: EditUserContactViewModel
    /**
     * Set in onAttach only when the host implements DataContactView; while null, every listener
     * call below does nothing.
     */
    private var listener: DataContactView? = null
    /**
     * Stays empty until onViewCreated reads the arguments; any value other than the two constants
     * leaves both sections as inflated and sends the stored email and phone unchanged.
     */
    private var userType: String = ""

    private val saveListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // The request starts as a copy of the host's stored contact data, with the second and
            // sixth fields null; if contactData itself is null, every field starts null.
            val contactDataRequest = NEOLUpdateContactDataRequest(NEOLContactData((activity as PrivateBaseActivity).contactData?.email, null, (activity as PrivateBaseActivity).contactData?.phone, (activity as PrivateBaseActivity).contactData?.idClient, (activity as PrivateBaseActivity).contactData?.idContactPerson, null))

            // Only the field being edited carries the typed text; the other channel is set to null
            // in the request.
            if (userType == "USER_MAIL") {
                contactDataRequest.contactData?.email = requireView().findViewById<EditTextWithError>(R.id.etUserMail).text
                contactDataRequest.contactData?.phone = null
            } else if (userType == "USER_PHONE") {
                contactDataRequest.contactData?.phone = requireView().findViewById<EditTextWithError>(R.id.etPhone).text
                contactDataRequest.contactData?.email = null
                // Phone edits are tracked as started at save time; email edits have no matching
                // start event here.
                ProfileAnalytics.INSTANCE.trackPhoneChangeStart(context)
            }

            // The loading dialog stays up until one of the two observers below dismisses it.
            DialogState.showLoading(context)
            editUserContactViewModel.updateContactData(contactDataRequest)
            // The observers are tied to this fragment's lifecycle, and a null response is ignored
            // on both paths.
            editUserContactViewModel.updateContactSuccess.observe(this@EditUserContactFragment, object : Observer<NEOLBaseResponse?> {
                override fun onChanged(response: NEOLBaseResponse?) {
                    response?.let { it ->
                        DialogState.dismissCurrent()
                        (activity as DataContactActivity).setSnackbarShowing(true)
                        if (userType == "USER_MAIL") {
                            ProfileAnalytics.INSTANCE.trackEmailChangeSuccessView(context)
                            val buttonsAlert = ArrayList<DialogButton>()
                            val continueButton = resources.getString(R.string.MY_PROFILE_MAIL_SENT_OK)
                            // The dialog's single button notifies the listener that the contact
                            // was saved, restores the white status bar and closes the dialog.
                            buttonsAlert.add(DialogButton(continueButton, R.style.facebookText, R.drawable.white_button_background, object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    listener?.onContactSaved()
                                    activity?.let {
                                        context?.let { cont ->
                                            SystemUtils.setStatusBarAppearance(it, cont, R.color.white, false)
                                        }
                                    }
                                    DialogState.dismissCurrent()
                                }
                            }))
                            val body = (resources.getString(R.string.REGISTER_LAST_STEP_DESCRIPTION_FIRST)) + " " + requireView().findViewById<EditTextWithError>(R.id.etUserMail).text + " " + resources.getString(R.string.REGISTER_LAST_STEP_DESCRIPTION_SECOND)
                            val title = resources.getString(R.string.REACTIVATION_EMAIL_SENT_TITLE)
                            // The extra listener given to showInformation calls navigateBack on
                            // the host.
                            DialogState.showInformation(context, title, body, buttonsAlert, object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    listener?.navigateBack()
                                }
                            })
                        } else {
                            // For phone, and for any other type, there is no dialog: success is
                            // tracked for phone only, then the listener is told right away.
                            if (userType == "USER_PHONE") ProfileAnalytics.INSTANCE.trackPhoneChangeSuccess(context)
                            listener?.onContactSaved()
                        }
                    }
                }
            })
            // On failure the loading dialog closes, a generic update error is tracked, and then a
            // type-specific failure event.
            editUserContactViewModel.updateContactError.observe(this@EditUserContactFragment, object : Observer<NEOLBaseResponse?> {
                override fun onChanged(response: NEOLBaseResponse?) {
                    response?.let { it ->
                        DialogState.dismissCurrent()
                        ProfileAnalytics.INSTANCE.trackContactUpdateError(context)
                        if (userType == "USER_MAIL") {
                            ProfileAnalytics.INSTANCE.trackEmailChangeErrorView(context)
                        } else if (userType == "USER_PHONE") {
                            ProfileAnalytics.INSTANCE.trackPhoneChangeFailure(context)
                        }
                        val buttons = ArrayList<DialogButton>()
                        val continueButton = resources.getString(R.string.ACCEPT)
                        buttons.add(DialogButton(continueButton, R.style.facebookText, R.drawable.white_button_background, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                DialogState.dismissCurrent()
                                activity?.let {
                                    context?.let { cont ->
                                        SystemUtils.setStatusBarAppearance(it, cont, R.color.white, false)
                                    }
                                }
                            }
                        }))
                        // Shows the generic error dialog with a single Accept button; the user
                        // stays on the edit screen.
                        DialogState.showInformation(context, resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE), resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), buttons)
                        // The status bar is reset as soon as the error dialog shows, and again
                        // when Accept is tapped.
                        activity?.let {
                            context?.let { cont ->
                                SystemUtils.setStatusBarAppearance(it, cont, R.color.white, false)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Revalidates after each edit of the email field and enables save only when validateEmailInput
     * returns true.
     */
    private val emailWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            requireView().findViewById<Button>(R.id.btSave).isEnabled = validateEmailInput()
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }
    }

    /**
     * Same as emailWatcher, for the phone field and validatePhoneInput.
     */
    private val phoneWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            requireView().findViewById<Button>(R.id.btSave).isEnabled = validatePhoneInput()
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EditDataContactProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement DataContactView leave listener null.
        if (context is DataContactView) {
            listener = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The first onResume runs after onViewCreated, so userType has already been read from the
        // arguments.
        ProfileAnalytics.INSTANCE.trackContactEditView(context, userType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // of this fragment.
        editUserContactViewModel = ViewModelProviders.of(this).get(EditUserContactViewModel::class.java)
        arguments?.let {
            // Reads the "type" argument through the generated navigation args class; with no
            // arguments userType stays empty.
            val args = EditUserContactFragmentArgs.fromBundle(it)
            userType = args.type
        }
        activity?.let {
            context?.let { cont ->
                SystemUtils.setStatusBarAppearance(it, cont, R.color.white, false)
            }
        }
        if (userType == "USER_MAIL") {
            requireView().findViewById<RelativeLayout>(R.id.rlMail).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rlPhone).visibility = View.GONE
            // Prefills only when the stored email is neither empty nor null; this happens before
            // the watcher is attached, so prefilling does not run validation through it.
            if ((activity as PrivateBaseActivity).contactData?.email != "") (activity as PrivateBaseActivity).contactData?.email?.let {
                requireView().findViewById<EditTextWithError>(R.id.etUserMail).text = it
            }
            requireView().findViewById<EditTextWithError>(R.id.etUserMail).setTextWatcher(emailWatcher)
            requireView().findViewById<TextView>(R.id.tvTitleEdit).text = resources.getString(R.string.MY_PROFILE_EDIT_MAIL_TITLE)
        } else if (userType == "USER_PHONE") {
            requireView().findViewById<RelativeLayout>(R.id.rlMail).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlPhone).visibility = View.VISIBLE
            // Same prefill rule as for email, applied to the stored phone.
            if ((activity as PrivateBaseActivity).contactData?.phone != "") (activity as PrivateBaseActivity).contactData?.phone?.let {
                requireView().findViewById<EditTextWithError>(R.id.etPhone).text = it
            }
            requireView().findViewById<EditTextWithError>(R.id.etPhone).setTextWatcher(phoneWatcher)
            requireView().findViewById<TextView>(R.id.tvTitleEdit).text = resources.getString(R.string.MY_PROFILE_EDIT_PHONE_TITLE)
        }

        // The save listener is attached for every userType, including unknown ones.
        requireView().findViewById<Button>(R.id.btSave).setOnClickListener(saveListener)

        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.navigateBack()
            }
        })
        super.onViewCreated(view, savedInstanceState)
    }

    // Valid only when the input differs from the stored value and has a correct format.
    private fun validateEmailInput(): Boolean {
        return if (requireView().findViewById<EditTextWithError>(R.id.etUserMail).text == (activity as PrivateBaseActivity).contactData?.email) {
            requireView().findViewById<EditTextWithError>(R.id.etUserMail).clearError()
            false
        } else {
            val valid = editUserContactViewModel.isValidEmail(requireView().findViewById<EditTextWithError>(R.id.etUserMail).text)
            requireView().findViewById<EditTextWithError>(R.id.etUserMail).let { editText ->
                if (!valid) {
                    editText.setError(resources.getString(R.string.INVALID_FORMAT))
                    false
                } else {
                    editText.clearError()
                    true
                }
            }
        }
    }

    private fun validatePhoneInput(): Boolean {
        // Mirrors validateEmailInput for the phone field: an unchanged phone clears the error and
        // returns false, and a phone the view model rejects shows INVALID_FORMAT.
        return if (requireView().findViewById<EditTextWithError>(R.id.etPhone).text == (activity as PrivateBaseActivity).contactData?.phone) {
            requireView().findViewById<EditTextWithError>(R.id.etPhone).clearError()
            false
        } else {
            val valid = editUserContactViewModel.isValidPhone(requireView().findViewById<EditTextWithError>(R.id.etPhone).text)
            requireView().findViewById<EditTextWithError>(R.id.etPhone).let { editText ->
                if (!valid) {
                    editText.setError(resources.getString(R.string.INVALID_FORMAT))
                    false
                } else {
                    editText.clearError()
                    true
                }
            }
        }
    }
}
