/*
 * Lets the user choose a contact language from three radio buttons (codes "es", "en", "ca") and
 * saves the choice through UpdateContactViewModel. The starting language comes from the navigation
 * arguments and becomes the baseline that decides whether saving is allowed. The three check
 * listeners keep the buttons mutually exclusive, tint the checked one and record selectedLanguage.
 * On save, a request is built from the host PrivateBaseActivity's contact data. Observers on the
 * view model's success and error LiveData then either update the session language and tell the
 * host through DataContactView, or show a generic error dialog.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics
import es.quavivik.movilidadEOL.base.PrivateBaseActivity
import es.quavivik.movilidadEOL.binding.EditLanguageProfileBinding
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactData
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUpdateContactDataRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils

class EditLanguageContactFragment : Fragment() {
    /**
     * Assigned in onCreateView and read in onViewCreated, so it is only valid while the view
     * exists.
     */
    private lateinit var binding: EditLanguageProfileBinding
    private lateinit var viewModel: UpdateContactViewModel
    /**
     * Stays null when the host does not implement DataContactView; the back and saved
     * notifications are then dropped by the safe calls.
     */
    private var activityCallback: DataContactView? = null
    /**
     * Language received in the arguments; each listener compares its own code against it and
     * enables Save only when they differ.
     */
    private lateinit var language: String
    /**
     * Lower-case code of the current choice; uppercased into the request on save and written to
     * the session user info on success.
     */
    private var selectedLanguage: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is DataContactView -> activityCallback = context
        }
    }

    /**
     * Inflated without attaching, because the fragment framework adds the returned root to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EditLanguageProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a return from the background counts as another view of this
        // screen.
        ProfileAnalytics.INSTANCE.trackLanguageInfoView(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the view model survives configuration changes but is not
        // shared with the activity.
        viewModel = ViewModelProviders.of(this).get(UpdateContactViewModel::class.java)
        val spanishRadio = R.id.rbtSpanish
        val englishRadio = R.id.rbtEnglish
        val catalanRadio = R.id.rbtCatalan

        // The listeners are attached before the arguments are applied, so the programmatic checks
        // below run them and sync tint, selectedLanguage and the Save button.
        binding.root.findViewById<RadioButton>(spanishRadio).setOnCheckedChangeListener(spanishCheckListener)
        binding.root.findViewById<RadioButton>(englishRadio).setOnCheckedChangeListener(englishCheckListener)
        binding.root.findViewById<RadioButton>(catalanRadio).setOnCheckedChangeListener(catalanCheckListener)

        activity?.let { theActivity ->
            context?.let { context ->
                SystemUtils.setStatusBarAppearance(theActivity, context, R.color.white, false)
            }
        }

        arguments?.let { args ->
            val argLanguage = EditLanguageContactFragmentArgs.fromBundle(args).language
            // Assigned before any isChecked change below, because the listeners that fire from
            // those changes read it.
            language = argLanguage
            if (argLanguage != "") {
                selectedLanguage = argLanguage
                when {
                    // The comparison ignores case, so "ES" selects Spanish as well.
                    argLanguage.equals("es", true) -> {
                        binding.root.findViewById<RadioButton>(spanishRadio).isChecked = true
                        binding.root.findViewById<RadioButton>(catalanRadio).isChecked = false
                        binding.root.findViewById<RadioButton>(englishRadio).isChecked = false
                    }
                    argLanguage.equals("en", true) -> {
                        binding.root.findViewById<RadioButton>(spanishRadio).isChecked = false
                        binding.root.findViewById<RadioButton>(catalanRadio).isChecked = false
                        binding.root.findViewById<RadioButton>(englishRadio).isChecked = true
                    }
                    argLanguage.equals("ca", true) -> {
                        binding.root.findViewById<RadioButton>(spanishRadio).isChecked = false
                        binding.root.findViewById<RadioButton>(catalanRadio).isChecked = true
                        binding.root.findViewById<RadioButton>(englishRadio).isChecked = false
                    }
                    else -> {
                        // Unknown language: default to Spanish and keep saving disabled
                        binding.root.findViewById<RadioButton>(spanishRadio).isChecked = true
                        binding.root.findViewById<RadioButton>(catalanRadio).isChecked = false
                        binding.root.findViewById<RadioButton>(englishRadio).isChecked = false
                        // Must come after the isChecked calls: for an unknown code such as "fr",
                        // checking Spanish runs spanishCheckListener, which sets selectedLanguage
                        // to "es" and enables Save because "fr" is not "es".
                        binding.root.findViewById<Button>(R.id.btSave).isEnabled = false
                    }
                }
            } else {
                // With an empty language the same happens: the Spanish listener enables Save
                // (since "" is not "es") and sets selectedLanguage to "es", and the line after
                // next turns Save off again.
                binding.root.findViewById<RadioButton>(spanishRadio).isChecked = true
                binding.root.findViewById<RadioButton>(catalanRadio).isChecked = false
                binding.root.findViewById<RadioButton>(englishRadio).isChecked = false
                binding.root.findViewById<Button>(R.id.btSave).isEnabled = false
            }
        }

        binding.root.findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Navigation is left to the host; without a DataContactView host the arrow does
                // nothing.
                activityCallback?.navigateBack()
            }
        })

        binding.root.findViewById<Button>(R.id.btSave).setOnClickListener(saveClickListener)

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Reads the button's state from the view instead of the lambda arguments; the context check
     * skips all work once the fragment is detached.
     */
    private val spanishCheckListener =
        CompoundButton.OnCheckedChangeListener { _, _ ->
            context?.let {
                if (requireView().findViewById<RadioButton>(R.id.rbtSpanish).isChecked) {
                    requireView().findViewById<RadioButton>(R.id.rbtSpanish).buttonTintList = ContextCompat.getColorStateList(it,
                        R.color.pinkEndesa
                    )
                    // Unchecking the other buttons fires their own listeners, which take their
                    // else branch and tint them black.
                    requireView().findViewById<RadioButton>(R.id.rbtEnglish).isChecked = false
                    requireView().findViewById<RadioButton>(R.id.rbtCatalan).isChecked = false
                    // With language "es", picking Spanish disables Save and picking English
                    // enables it, so only a real change can be submitted.
                    requireView().findViewById<Button>(R.id.btSave).isEnabled = !language.equals("es", true)
                    selectedLanguage = "es"
                }
                else
                    requireView().findViewById<RadioButton>(R.id.rbtSpanish).buttonTintList = ContextCompat.getColorStateList(it,
                        R.color.black
                    )

            }
        }

    /**
     * Same pattern as the Spanish listener, for the code "en".
     */
    private val englishCheckListener =
        CompoundButton.OnCheckedChangeListener { _, _ ->
            context?.let { context ->
                if (requireView().findViewById<RadioButton>(R.id.rbtEnglish).isChecked) {
                    requireView().findViewById<RadioButton>(R.id.rbtEnglish).buttonTintList = ContextCompat.getColorStateList(context,
                        R.color.pinkEndesa
                    )
                    requireView().findViewById<RadioButton>(R.id.rbtSpanish).isChecked = false
                    requireView().findViewById<RadioButton>(R.id.rbtCatalan).isChecked = false
                    requireView().findViewById<Button>(R.id.btSave).isEnabled = !language.equals("en", true)
                    selectedLanguage = "en"
                }
                else
                    requireView().findViewById<RadioButton>(R.id.rbtEnglish).buttonTintList = ContextCompat.getColorStateList(context,
                        R.color.black
                    )
            }
        }

    /**
     * Same pattern again, for the code "ca".
     */
    private val catalanCheckListener =
        CompoundButton.OnCheckedChangeListener { _, _ ->
            context?.let {
                if (requireView().findViewById<RadioButton>(R.id.rbtCatalan).isChecked) {
                    requireView().findViewById<RadioButton>(R.id.rbtCatalan).buttonTintList = ContextCompat.getColorStateList(it,
                        R.color.pinkEndesa
                    )
                    requireView().findViewById<RadioButton>(R.id.rbtEnglish).isChecked = false
                    requireView().findViewById<RadioButton>(R.id.rbtSpanish).isChecked = false
                    requireView().findViewById<Button>(R.id.btSave).isEnabled = !language.equals("ca", true)
                    selectedLanguage = "ca"
                }
                else
                    requireView().findViewById<RadioButton>(R.id.rbtCatalan).buttonTintList = ContextCompat.getColorStateList(it,
                        R.color.black
                    )
            }
        }

    private val saveClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            // The selected code is uppercased, so "ca" is sent as "CA" in the second field of
            // NEOLContactData.
            val motive = selectedLanguage.uppercase()
            // Assumes the host is a PrivateBaseActivity; when it has no contact data, both ids
            // become null.
            val oldIdClient = (activity as PrivateBaseActivity).getContactData()?.idClient
            val oldContactId = (activity as PrivateBaseActivity).getContactData()?.idContactPerson
            // Only the language, the client id and the contact person id are filled; every other
            // field of the request is null.
            val newContactData = NEOLContactData(null, motive, null, oldIdClient, oldContactId, null)

            val updateData = NEOLUpdateContactDataRequest(newContactData)

            // Shows the loader in place of any open dialog before the request starts, so the
            // success or error handlers below only dismiss what belongs to this save.
            DialogState.Dialogs.showLoading(context)
            viewModel.updateContactData(updateData)
            // Tracked as soon as the request is dispatched, before its outcome is known.
            ProfileAnalytics.INSTANCE.trackLanguageChange(context, selectedLanguage)

            // Observed with the fragment as lifecycle owner, so results are delivered only while
            // it is at least started.
            viewModel.successLiveData.observe(this@EditLanguageContactFragment, object : Observer<NEOLBaseResponse?> {
                override fun onChanged(success: NEOLBaseResponse?) {
                    // A null value is ignored, so the loader stays up until a non-null success or
                    // error arrives.
                    success?.let {
                        DialogState.Dialogs.dismissCurrent()
                        // The session copy of the user info changes only when it exists; a null
                        // user info skips the update.
                        AppSession.SessionManager.getUserInfo()?.language = selectedLanguage
                        (activity as DataContactActivity).setSnackbarShowing(true)
                        activityCallback?.onContactSaved()
                    }
                }

            })

            // Error path: the loader is replaced by a generic error dialog, and the form stays as
            // it was so the user can retry.
            viewModel.errorLiveData.observe(this@EditLanguageContactFragment, object : Observer<NEOLBaseResponse?> {
                override fun onChanged(error: NEOLBaseResponse?) {
                    error?.let {
                        DialogState.Dialogs.dismissCurrent()
                        // The failure is recorded before the dialog appears, whatever the error's
                        // contents.
                        ProfileAnalytics.INSTANCE.trackContactUpdateError(context)
                        val buttons = ArrayList<DialogButton>()
                        buttons.add(
                            DialogButton(resources.getString(R.string.ACCEPT), R.style.buttonBlueText, R.drawable.white_button_background, object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    DialogState.Dialogs.dismissCurrent()
                                    activity?.let {
                                        context?.let { it1 ->
                                            SystemUtils.setStatusBarAppearance(it, it1, R.color.white, false)
                                        }
                                    }
                                }

                            })
                        )

                        val errorTitle = resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE)
                        val errorBody = resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION)

                        // The title and body are the generic error strings; nothing from the error
                        // response is shown.
                        DialogState.Dialogs.showError(
                            context,
                            errorTitle,
                            errorBody,
                            buttons
                        )

                        // Set once more right after the dialog opens, in addition to the reset
                        // done by the Accept button.
                        activity?.let {
                            context?.let { it1 ->
                                SystemUtils.setStatusBarAppearance(it, it1, R.color.white, false)
                            }
                        }
                    }
                }

            })


        }
    }

}
