/*
 * Lets the user enter a new phone number with a country prefix and request a verification code for
 * it. Setup asks EditPhoneViewModel for the prefix list, and four LiveData observers react to its
 * results. The sorted list fills a collapsible RecyclerView under tvChoose, and a prefix failure
 * shows a dialog and leaves the screen. A send success moves to the OTP check with the returned
 * flowId, and a send error shows one of two dialogs. The save button is enabled only while the
 * phone field validates, and navigation goes through the DataAccessNavigator host captured in
 * onAttach.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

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
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics
import es.quavivik.movilidadEOL.binding.EditPhoneNumberBinding
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess.DataAccessNavigator
import es.quavivik.movilidadEOL.main.ui.datarecovering.NeolPrefixAdapter
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.ShowStandardErrorHolder
import es.quavivik.movilidadEOL.utils.SystemUtils

class EditPhoneFragment : Fragment() {

    /**
     * Created in onViewCreated before loadArguments, which already uses it to fetch prefixes.
     */
    private lateinit var editPhoneViewModel: EditPhoneViewModel
    /**
     * Set in onCreateView. Only its root is used, since every view is looked up again through
     * requireView().
     */
    private lateinit var binding: EditPhoneNumberBinding
    /**
     * True while the prefix RecyclerView is expanded. The expand branch of toggleListListener sets
     * it, and it is cleared on collapse or when a prefix is picked.
     */
    private var listVisible: Boolean = false
    /**
     * Null when the host activity does not implement DataAccessNavigator, in which case every
     * navigation call here is skipped.
     */
    private var callbacks: DataAccessNavigator? = null

    /**
     * Null until a send succeeds. It is passed to sendPhoneCode as is, so a later resend reuses
     * the flowId of the last success.
     */
    private var flowId: String? = null
    /**
     * Saved at send time, together with phoneNumber, so the success observer can pass the "prefix
     * number" text on to the OTP screen.
     */
    private var prefix: String = ""
    private var phoneNumber: String = ""

    /**
     * Runs when a prefix row is clicked. It copies the row's tvDocumentItem text into tvChoose,
     * then collapses the list while the chevron turns from 180 to 0 degrees over 200 ms and
     * switches to the down icon.
     */
    private val prefixSelectedListener = View.OnClickListener {
        val tvDocument: TextView = it.findViewById(R.id.tvDocumentItem)
        requireView().findViewById<TextView>(ResourceIds.tvChoose).text =
                tvDocument.text.toString()
        requireView().findViewById<TextView>(ResourceIds.tvChoose).visibility = View.VISIBLE
        // Pivot values of 0.5 relative to the view itself rotate the chevron around its center.
        val rotate = RotateAnimation(
                180F,
                0F,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        )
        rotate.interpolator = LinearInterpolator()
        rotate.duration = 200
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).setAnimation(rotate)
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose)
                .startAnimation(rotate)
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose)
                .setBackgroundResource(R.drawable.ic_chevron_down)
        // The no-op runnable is posted after 200 ms, the same length as the rotation.
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).postDelayed(ChevronDownDelayRunnable, 200)
        requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).visibility = View.GONE
        listVisible = false
    }

    /**
     * Expands or collapses the prefix list. Collapsing shows tvChoose and hides the list.
     * Expanding animates the chevron from -180 to 0 degrees with the up icon, hides tvChoose and
     * shows the list.
     */
    private val toggleListListener =
            View.OnClickListener {
                if (listVisible) {
                    requireView().findViewById<TextView>(ResourceIds.tvChoose).visibility =
                            View.VISIBLE
                    requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).visibility =
                            View.GONE
                    listVisible = false
                } else {
                    val rotate = RotateAnimation(
                        -180F,
                        0F,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                    rotate.interpolator = LinearInterpolator()
                    rotate.duration = 200
                    requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).setAnimation(rotate)
                    requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose)
                        .startAnimation(rotate)
                    requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose)
                        .setBackgroundResource(R.drawable.ic_chevron_up2)
                    requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).postDelayed(ChevronUpDelayRunnable, 200)
                    requireView().findViewById<TextView>(ResourceIds.tvChoose).visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).visibility =
                        View.VISIBLE
                    listVisible = true
                }
                // Runs after either branch, so toggling the list also hides the soft keyboard when
                // the fragment is attached to an activity.
                if (activity != null)
                    SystemUtils.hideKeyboard(activity!!)
            }

    private val phoneTextWatcher:TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        // Re-evaluated on every edit, so the save button is enabled only while
        // FormatUtils.validatePhoneField accepts the field.
        override fun afterTextChanged(p0: Editable?) {
            requireView().findViewById<Button>(ResourceIds.btSavePhone).isEnabled =
                    FormatUtils.validatePhoneField(requireView().findViewById(ResourceIds.etPhone), context)
        }
    }

    /**
     * Wires the prefix toggle, back arrow, phone watcher and save button. It must run after
     * onCreateView because every lookup goes through requireView().
     */
    private fun bindListeners() {
        requireView().findViewById<TextView>(ResourceIds.tvChoose).setOnClickListener(toggleListListener)
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivBack).setOnClickListener(
                View.OnClickListener {
                    callbacks?.navigateBack()
                })

        requireView().findViewById<EditTextWithError>(ResourceIds.etPhone).setTextWatcher(phoneTextWatcher)

        requireView().findViewById<Button>(ResourceIds.btSavePhone).setOnClickListener(
                View.OnClickListener {
                    // Nothing happens when the fragment is detached from an activity. Otherwise a
                    // loading dialog stays up until one of the send observers dismisses it.
                    if (activity != null) {
                        DialogState.showLoading(activity!!)
                        ProfileAnalytics.INSTANCE.trackEmailVerificationSmsView(context)

                        // Keeps only the digits of the chosen entry and adds a plus sign. For
                        // example, a tvChoose text of "+34" followed by a country name becomes
                        // "34" and then "+34".
                        prefix = "+" + requireView().findViewById<TextView>(ResourceIds.tvChoose).text.toString().replace(Regex("[^0-9]"), "")
                        phoneNumber = requireView().findViewById<EditTextWithError>(ResourceIds.etPhone).text
                        editPhoneViewModel.sendPhoneCode(flowId, prefix, phoneNumber)
                    }
                })
    }

    private fun observeViewModel() {
        editPhoneViewModel.prefixResult.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            DialogState.dismissCurrent()
            // Sorted by country through CountryComparator, then copied to a mutable list so the
            // +34 entry can be moved.
            val prefixList = it.listPrefix.sortedWith(CountryComparator()).toMutableList()

            // The "+34" entry is moved to the top so it is shown as the default prefix
            val preselect = prefixList.filter { country -> country?.prefix == "+34" }
            if (preselect.isNotEmpty()) {
                val defaultPrefix = preselect.firstOrNull()
                if (defaultPrefix != null) {
                    // Only the first +34 entry is moved. remove drops the first element equal to
                    // it and a copy goes in at index 0, leaving any other +34 entries in sorted
                    // order.
                    val copy = defaultPrefix.copy()
                    prefixList.remove(defaultPrefix)
                    prefixList.add(0, copy)
                }
            }

            // Shows the first entry as "prefix country", the same text the save handler later
            // strips down to digits.
            requireView().findViewById<TextView>(ResourceIds.tvChoose).text =
                    prefixList[0]?.prefix + " " + prefixList[0]?.country
            // No adapter is built when the fragment has no context, which leaves the list empty.
            val documentListAdapter = context?.let {
                NeolPrefixAdapter(
                        prefixList,
                        it
                )
            }
            documentListAdapter?.setClickListener(prefixSelectedListener)
            requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).adapter =
                    documentListAdapter
            requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments)
                    .setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).layoutManager = LinearLayoutManager(context)
            // The list starts collapsed, with tvChoose shown in its place.
            requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).visibility = View.GONE
            requireView().findViewById<TextView>(ResourceIds.tvChoose).visibility = View.VISIBLE
        })
        // Null values are ignored. Both the Accept button and dismissing the dialog close it and
        // navigate back, so a failed prefix load leaves the screen.
        editPhoneViewModel.prefixError.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            DialogState.dismissCurrent()
            if (it != null) {
                val ctx = context
                if (ctx != null) {
                    DialogState.showError(
                        ctx, ctx.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                            ctx.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                            arrayListOf(
                                    DialogButton(
                                            ctx.resources.getString(R.string.ACCEPT),
                                            R.style.pinkButtonLoginText,
                                            R.drawable.white_button_background,
                                            View.OnClickListener {

                                                DialogState.dismissCurrent()
                                                callbacks?.navigateBack()
                                            }

                                    )
                            ),
                        View.OnClickListener {
                            DialogState.dismissCurrent()
                                    callbacks?.navigateBack()
                        })
                }
            }
        })
        // Navigates only when the response carries a flowId. The flowId is stored first so any
        // later send reuses it, and the OTP screen receives it with the "prefix number" text.
        editPhoneViewModel.sendSuccess.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            DialogState.dismissCurrent()
            if (it != null) {

                if(it.flowId != null){
                    flowId = it.flowId
                    callbacks?.navigateToCheckOtp(flowId!!, "$prefix $phoneNumber")
                }
            }
        })
        // The loading dialog is always dismissed first. A null error code stops there. USU-004 and
        // USU-011, compared ignoring case, show the repeated-phone dialog, and any other code
        // shows the standard error.
        editPhoneViewModel.sendError.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            DialogState.dismissCurrent()
            val errorCode = it?.errorCode
            if (errorCode != null) {
                if (!errorCode.equals("USU-004", true) && !errorCode.equals("USU-011", true)) {
                    if (context != null)
                        ShowStandardErrorHolder.show(context!!)
                } else {
                    val butArray = arrayListOf<DialogButton>()
                    val ctx = context
                    if (ctx != null) {
                        val understandButton = DialogButton(
                                ctx.resources.getString(R.string.UNIQUE_ID_REGISTER_ERROR_UNDERSTAND),
                                R.style.pinkButtonLoginText,
                                R.drawable.white_button_background,
                                UnderstandClickListener(ctx)
                        )
                        butArray.add(understandButton)
                        DialogState.showError(
                                ctx,
                                ctx.resources.getString(R.string.UNIQUE_ID_REGISTER_ERROR_PHONE_REPEATED_TITLE),
                                ctx.resources.getString(R.string.UNIQUE_ID_REGISTER_ERROR_PHONE_REPEATED_DESCRIPTION),
                                butArray,
                                DismissClickListener(ctx)
                        )
                    }
                }
            }
        })

    }

    /**
     * Reads the navigation arguments and runs the session connectivity check when attached. It
     * then clears any open dialog and asks for the prefix list, whose result arrives through
     * prefixResult.
     */
    private fun loadArguments() {
        arguments?.let {
            val def = EditPhoneFragmentArgs.fromBundle(it)
            def.number
        }
        if (activity != null) {
            AppSession.sessionManager.connectivityCheck.check()
        }
        DialogState.dismissCurrent()
        editPhoneViewModel.fetchPhonePrefixes(NEOLBaseRequest())
    }

    /**
     * Puts the prefix picker in its collapsed state, with tvChoose shown and the list gone.
     */
    private fun hideDocumentList() {
        requireView().findViewById<TextView>(ResourceIds.tvChoose).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DataAccessNavigator) {
            this.callbacks = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = EditPhoneNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Logs the contact edit view for the phone field each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        ProfileAnalytics.INSTANCE.trackContactEditView(context, "USER_PHONE")
    }

    /**
     * The view model must exist before loadArguments fetches prefixes. Observers are registered
     * afterwards, and LiveData hands them the latest value once the view lifecycle is active.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        editPhoneViewModel = ViewModelProviders.of(this).get(EditPhoneViewModel::class.java)
        if (activity != null)
            ShowStandardErrorHolder.setStatusBarColor(activity!!, R.color.white, false)

        loadArguments()
        hideDocumentList()
        bindListeners()
        observeViewModel()
        super.onViewCreated(view, savedInstanceState)
    }
}
