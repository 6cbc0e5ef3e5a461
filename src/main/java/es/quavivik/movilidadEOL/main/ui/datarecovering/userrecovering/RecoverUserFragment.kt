/*
 * Lets the user pick a document type (DNI, NIE or passport) from a dropdown, type the number and
 * submit it to AccountViewModel to identify their account. onViewCreated gets the view model, then
 * sets up views, listeners, the dropdown list and LiveData observers in that order; every helper
 * finds views through requireView, so none may run before the view exists. selectedIndex and
 * documentType are shared state: a dropdown tap sets both, validateInput reads the index to choose
 * a validator, and submit and analytics send the type. A complete identification response
 * navigates through the host's RecoveringNavigator, while a primary response logs analytics and
 * shows a generic error modal.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.analytics.AdobeLoginTracker
import es.quavivik.movilidadEOL.binding.UserRecoverScreenBinding
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetIdentificationResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.register.view.adapter.DocumentAdapter
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.Validator
import app.viewmodel.AccountViewModel

/**
 * Fragment where user can verify identification in order to recover his data and login
 */
class RecoverUserFragment : Fragment() {

    /**
     * Set only when the hosting activity implements RecoveringNavigator; otherwise it stays null
     * and close and navigation calls are skipped.
     */
    private var listener: RecoveringNavigator? = null

    /**
     * Created in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AccountViewModel
    /**
     * Assigned in onCreateView; only its root is used, other views are looked up by id.
     */
    private lateinit var binding: UserRecoverScreenBinding

    /**
     * Dropdown labels; their order (DNI, NIE, passport) must match the positions handled in
     * documentItemClickListener and validateInput.
     */
    private val documentOptions = mutableListOf<String>()
    /**
     * Tells toggleClickListener whether a tap should close or open the list.
     */
    private var dropdownOpen = false
    /**
     * Adapter position of the chosen document: 0 DNI, 1 NIE, 2 passport. Starts at 0 so it agrees
     * with the default documentType.
     */
    private var selectedIndex = 0
    /**
     * Sent with the identification request and, lowercased, to analytics; kept in step with
     * selectedIndex.
     */
    private var documentType = "DNI"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RecoveringNavigator) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activity?.setTheme(R.style.AppThemeRecovery)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = UserRecoverScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so coming back to this screen is tracked again.
        AdobeLoginTracker.INSTANCE.trackRecoverUserIdentification(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the view model lives as long as the fragment rather than the
        // activity.
        viewModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)

        // setupViews hides the list and disables continue before any listener can fire.
        setupViews()
        setupListeners()
        setupDocumentList()
        observeViewModel()

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Re-validates on every edit; continue is enabled only when validateInput returns true, so an
     * empty field always disables it.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val valid = validateInput()
            requireView().findViewById<Button>(ResourceIds.btContinue).isEnabled = valid
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Runs when a dropdown row is tapped: copies its label into tvChoose, records the row position
     * and maps it to documentType and the matching example hint.
     */
    private val documentItemClickListener = View.OnClickListener { view ->
        // Show the chosen document type
        val tvDocType = view.findViewById<TextView>(R.id.tvDocumentItem)
        requireView().findViewById<TextView>(ResourceIds.tvChoose).text = tvDocType.text.toString()
        // The position comes from the RecyclerView, so the mapping below relies on the row order
        // built in setupDocumentList.
        selectedIndex = requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).getChildAdapterPosition(view)

        // Position 0 and any other value not listed fall through to DNI.
        when (selectedIndex) {
            1 -> {
                documentType = "NIE"
                requireView().findViewById<EditTextWithError>(ResourceIds.etDocument).setHintText(resources.getString(R.string.NIE_EXAMPLE))
            }

            2 -> {
                documentType = "Pasaporte"
                requireView().findViewById<EditTextWithError>(ResourceIds.etDocument).setHintText(resources.getString(R.string.PASSPORT_EXAMPLE))
            }

            else -> {
                documentType = "DNI"
                requireView().findViewById<EditTextWithError>(ResourceIds.etDocument).setHintText(resources.getString(R.string.DNI_EXAMPLE))
            }
        }

        // Manual recyclerview close (non animated)
        requireView().findViewById<TextView>(ResourceIds.tvChoose).visibility = View.VISIBLE
        dropdownOpen = false

        // Animation to cause ChevronView to point down
        val anim = RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.interpolator = LinearInterpolator()
        anim.duration = 200
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).animation = anim
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).startAnimation(anim)
        // The background switches to the down icon at once while the rotation plays.
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).setBackgroundResource(R.drawable.ic_chevron_down)
        // Posted with the same 200 ms as the animation, so it runs as the rotation ends.
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).postDelayed(ChevronDownEndRunnable.instance, 200)

        requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).visibility = View.GONE
        // Re-checks the current text against the newly chosen type so the field error and the
        // continue button update.
        requireView().findViewById<Button>(ResourceIds.btContinue).isEnabled = validateInput()
    }

    /**
     * Opens or closes the document list; only the opening path animates the chevron, closing just
     * swaps visibility.
     */
    private val toggleClickListener = View.OnClickListener {
        // Recyclerview expand or close on click event
        if (dropdownOpen) {
            requireView().findViewById<TextView>(ResourceIds.tvChoose).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).visibility = View.GONE
            dropdownOpen = false
        } else {
            // Show RecyclerView with custom animation
            val anim = RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            anim.interpolator = LinearInterpolator()
            anim.duration = 200
            requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).animation = anim
            requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).startAnimation(anim)
            requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).setBackgroundResource(R.drawable.ic_chevron_up2)
            requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).postDelayed(ChevronUpEndRunnable.instance, 200)

            // tvChoose is hidden while the list is shown, so the list takes its place.
            requireView().findViewById<TextView>(ResourceIds.tvChoose).visibility = View.GONE
            requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).visibility = View.VISIBLE
            dropdownOpen = true
        }

        // Hide keyboard on click
        activity?.let {
            // Runs after both opening and closing.
            SystemUtils.hideKeyboard(it)
        }
    }

    private fun getNoOpClickListener(): View.OnClickListener {
        return NoOpClickListener.instance
    }

    private fun setupListeners() {
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivClose).setOnClickListener(getNoOpClickListener())

        // Validate textview on texts change
        requireView().findViewById<EditTextWithError>(ResourceIds.etDocument).setTextWatcher(textWatcher)

        // Dropdown recyclerview open or close on tap
        requireView().findViewById<TextView>(ResourceIds.tvChoose).setOnClickListener(toggleClickListener)

        // Submit and proceed with process to call api service
        requireView().findViewById<Button>(ResourceIds.btContinue).setOnClickListener {
            // Uppercased before sending, so a typed "12345678z" is sent as "12345678Z".
            val identity = requireView().findViewById<EditTextWithError>(ResourceIds.etDocument).getText().uppercase()
            // The result is not returned here; it arrives through the LiveData observed in
            // observeViewModel.
            viewModel.fetchIdentification(identity, documentType, "flowId")
        }

        // Close the recovery flow
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivClose).setOnClickListener { listener?.close() }
    }

    /**
     * Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are not
     * stacked when it is recreated.
     */
    private fun observeViewModel() {
        // Navigate on with the identified user's data
        viewModel.getIdentificationResponse().observe(viewLifecycleOwner, Observer<NEOLGetIdentificationResponse> { response ->
            val flowId = response.flowId
            val email = response.email
            // Navigation needs flowId, email and name; if any is null the response is ignored with
            // no message. A missing phone becomes an empty string.
            if (flowId != null && email != null) {
                val phone = response.phone ?: ""
                response.name?.let {
                    // Success is tracked only when navigation is about to happen.
                    AdobeLoginTracker.INSTANCE.trackRecoverUserSuccess(context, documentType.lowercase())
                    listener?.openAccessUser(email, phone, flowId, it)
                }
            }
        })

        // Handles any error on api calls, shows error modal on error
        viewModel.getPrimaryResponse().observe(viewLifecycleOwner, Observer<NEOLBaseResponse> { response ->
            response?.let {
                // Codes compare case-insensitively: "REG-004" or "reg-005" is tracked as a
                // document number error with the document type, any other code as a user changed
                // error.
                it.errorCode?.let { errorCode ->
                    if (errorCode.equals("REG-004", true) || errorCode.equals("REG-005", true)) {
                        AdobeLoginTracker.INSTANCE.trackDocumentNumberError(context, errorCode, documentType.lowercase())
                    } else {
                        AdobeLoginTracker.INSTANCE.trackUserChangedError(context, errorCode)
                    }
                }

                // Show modal error on error
                val buttonList = mutableListOf<DialogButton>()
                // Accept closes the dialog through the shared DismissModalClickListener; with no
                // context the list stays empty.
                context?.resources?.getString(R.string.ACCEPT)?.let { buttonList.add(DialogButton(it, R.style.pinkButtonLoginText, R.drawable.white_button_background, DismissModalClickListener.instance)) }
                // Without a context neither the button nor the dialog is created.
                context?.resources?.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION)?.let { DialogState.showError(context, context?.resources?.getString(R.string.MODAL_GENERIC_ERROR_TITLE), it, buttonList) }
            }
        })
    }

    private fun setupDocumentList() {
        // Cleared first so recreating the view does not append the three labels again.
        documentOptions.clear()
        documentOptions.add(resources.getString(R.string.RECOVER_DNI))
        documentOptions.add(resources.getString(R.string.RECOVER_NIE_OPTION))
        documentOptions.add(resources.getString(R.string.RECOVER_PASSPORT_OPTION))

        requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).layoutManager = LinearLayoutManager(context)

        // The adapter needs a context; without one the RecyclerView gets a null adapter and shows
        // no rows.
        val adapter = context?.let {
            DocumentAdapter(documentOptions, it)
        }

        adapter?.setItemClickListener(documentItemClickListener)
        requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).adapter = adapter
    }

    private fun setupViews() {
        // The status bar is set to white only when both activity and context are present.
        activity?.let { activity -> context?.let { context -> SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false) } }
        // Starts collapsed: list hidden, chooser label shown, continue disabled until
        // validateInput passes.
        requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).visibility = View.GONE
        requireView().findViewById<TextView>(ResourceIds.tvChoose).visibility = View.VISIBLE
        requireView().findViewById<Button>(ResourceIds.btContinue).isEnabled = false
    }

    /**
     * Validates current document to submit, according to valid formats
     */
    fun validateInput(): Boolean {
        // Starts true and becomes false on a failing validator or on empty text; selectedIndex
        // decides which validator runs.
        var valid = true

        val editText = requireView().findViewById<EditTextWithError>(ResourceIds.etDocument)
        val textToValidate: String = editText.getText()

        // Each branch shows the invalid-information error on failure and clears it on success.
        when(selectedIndex) {
            0 -> {
                if(!Validator.isValidDni(textToValidate)) {
                    valid = false
                    editText.setError(resources.getString(R.string.REGISTER_INVALID_INFORMATION))
                } else {
                    editText.clearError()
                }
            }

            1 -> {
                if(!Validator.isValidNie(textToValidate)) {
                    valid = false
                    editText.setError(resources.getString(R.string.REGISTER_INVALID_INFORMATION))
                } else {
                    editText.clearError()
                }
            }

            2 -> {
                if(!Validator.isValidPassport(textToValidate)) {
                    valid = false
                    editText.setError(resources.getString(R.string.REGISTER_INVALID_INFORMATION))
                } else {
                    editText.clearError()
                }
            }

            3 -> {
                if(!Validator.isValidCif(textToValidate)) {
                    valid = false
                    editText.setError(resources.getString(R.string.REGISTER_INVALID_INFORMATION))
                } else {
                    editText.clearError()
                }
            }
        }

        // Empty text overrides the result above: no error is shown but continue stays disabled, as
        // after the user clears the field.
        if(textToValidate.isEmpty()) {
            editText.clearError()
            valid = false
        }
        return valid
    }
}
