/*
 * Shows the signed-in user's contact data (name, surnames, identity documents, address and
 * language) and opens the language and address edit screens. When the view is created, the hosting
 * DataContactActivity's snackbar flag decides the source: if set, the fragment asks
 * UpdateContactDataViewModel for fresh data behind a loader; if not, it reuses the activity's
 * stored copy. The success observer keeps the response in both the fragment and the activity, then
 * calls bindContactData; the error observer shows a generic error dialog. bindContactData fills
 * the rows, reveals the toolbar and content hidden at start, and routes taps through the
 * DataContactView listener set in onAttach. The host must be a DataContactActivity, because it is
 * cast without a check.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toolbar

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.binding.DataContactScreenBinding
import es.quavivik.movilidadEOL.components.SelectionComponent
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactData
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SystemUtils

class DataContactFragment : Fragment() {

    private lateinit var binding: DataContactScreenBinding
    /**
     * Set only when the host context implements DataContactView; otherwise close and edit taps do
     * nothing, since every call on it is null-safe.
     */
    private var listener: DataContactView? = null
    private var userInfo: NEOLUserInfoResponse? = null
    private var contactData: NEOLContactData? = null
    private lateinit var dataContactViewModel: UpdateContactDataViewModel
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DataContactView) {
            this.listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataContactScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        ProfileAnalytics.INSTANCE.trackContactDataView(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the same view model and its LiveData are returned while the
        // fragment lives.
        dataContactViewModel = ViewModelProviders.of(this).get(UpdateContactDataViewModel::class.java).apply { context }

        activity?.let { act ->
            context?.let { cont ->
                SystemUtils.setStatusBarAppearance(
                    act,
                    cont,
                    R.color.white,
                    false
                )
            }
        }

        // Toolbar and content stay hidden until bindContactData shows them, so rows are never
        // displayed empty while a request is pending.
        requireView().findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        (requireView().findViewById<RelativeLayout>(R.id.rlContactData).visibility) = View.GONE

        // If the session has no user info, userInfo keeps its earlier value, possibly null, and
        // the name and document rows are left untouched.
        AppSession.getUserInfo()?.let { userInfo = it }

        // Either reload the contact data from the server or reuse the copy held by the activity
        val update = (activity as DataContactActivity).isSnackbarShowing()

        // The flag is cleared at once, so the next time this view is created without a new
        // snackbar the stored copy is used and no request is sent.
        if (update) {
            (activity as DataContactActivity).setSnackbarShowing(false)

            var contactDataRequest : NEOLContactDataRequest

            // The request is built and sent only while the fragment has an activity.
            activity?.let{
                // The holder's client id wins; only when it equals the empty string is the session
                // client id sent instead.
                var contractIdHolder = NeolHouseUtils.getHolderClientId()
                if(contractIdHolder != ""){
                    contactDataRequest = NEOLContactDataRequest(contractIdHolder)
                }else{
                    var contractId = NeolHouseUtils.getSessionClientId()
                    contactDataRequest = NEOLContactDataRequest(contractId)
                }

                // The loader replaces any open dialog before the request. The success or error
                // observer then dismisses the current one.
                DialogState.showLoading(context)

                dataContactViewModel.updateContactData(contactDataRequest)
            }

        } else {
            // No request in this branch, so the observers below fire only if the view model
            // already holds or later posts a value.
            var contactData = (activity as DataContactActivity).getContactData()
            this.contactData = contactData
            bindContactData()
        }

        // Registered after the request is issued; LiveData hands its latest value to a newly
        // active observer, so a quick response still reaches it.
        dataContactViewModel.successData.observe(viewLifecycleOwner) { response ->
            response?.let{
                DialogState.dismissCurrent()
                contactData = it.contactData
                // The activity's copy is the one the edit screens and a later return here read
                (activity as DataContactActivity).setContactData(it.contactData)
                bindContactData()
            }

        }

        dataContactViewModel.errorData.observe(viewLifecycleOwner) { error ->
            error?.let{
                DialogState.dismissCurrent()

                // Error path: the loader is closed first, then a one-button information dialog is
                // shown.
                ProfileAnalytics.INSTANCE.trackContactDataError(context)
                // The Accept button restores the white status bar and closes the dialog.
                val buttonApply = DialogButton(
                    resources.getString(R.string.ACCEPT),
                    R.style.facebookText,
                    R.drawable.white_button_background,
                    View.OnClickListener {
                        activity?.let { act ->
                            context?.let { cont ->
                                SystemUtils.setStatusBarAppearance(
                                    act,
                                    cont,
                                    R.color.white,
                                    false
                                )
                            }
                        }
                        DialogState.dismissCurrent()
                    }
                )
                var listOfButtons : ArrayList<DialogButton> = ArrayList<DialogButton>()

                listOfButtons.add(buttonApply)

                activity?.let { act ->
                    context?.let { cont ->
                        SystemUtils.setStatusBarAppearance(
                            act,
                            cont,
                            R.color.white,
                            false
                        )
                    }
                }
                DialogState.showInformation(context,resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                    resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), listOfButtons, object :
                        View.OnClickListener {
                        override fun onClick(v: View?) {

                        }
                    })
            }

        }

        // Closing is delegated to the host through the listener.
        requireView().findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            listener?.closeScreen()
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun bindContactData() {
        // The address subtitle is the view model's formatting of the whole contact data object.
        requireView().findViewById<SelectionComponent>(R.id.scAddress).setTextSubtitle("" + contactData?.let { dataContactViewModel.formatContactData(it) })

        contactData?.language?.let {
            // Codes are matched ignoring case, e.g. "EN" shows MY_PROFILE_ENGLISH; any other code
            // such as "fr" is shown as it is. With a null language the subtitle is not set.
            requireView().findViewById<SelectionComponent>(R.id.scLanguage).setTextSubtitle(if (it.equals("en", ignoreCase = true)) {
                resources.getString(R.string.MY_PROFILE_ENGLISH)
            } else if (it.equals("es", ignoreCase = true)) {
                resources.getString(R.string.MY_PROFILE_SPANISH)
            } else if (it.equals("ca", ignoreCase = true)) {
                resources.getString(R.string.MY_PROFILE_CATALAN)
            } else {
                it
            })
        }

        (requireView().findViewById<RelativeLayout>(R.id.rlContactData).visibility) = View.VISIBLE
        requireView().findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE

        userInfo?.let {

            it.contactPerson?.let {
                it.name?.let {
                    requireView().findViewById<SelectionComponent>(R.id.scName).setTextSubtitle(it)
                }

                // Missing surnames become empty text: surname1 "A" with a null surname2 gives "A "
                // with a trailing space.
                requireView().findViewById<SelectionComponent>(R.id.scSurnames).setTextSubtitle((it.surname1 ?: "") + " " + (it.surname2 ?: ""))

            }

            it.personalIDList?.let {
                // Documents are joined with ", ", e.g. entries "X1" and "Y2" give "X1, Y2"; a null
                // document adds nothing, and an empty list gives "".
                var documents = ""

                if (it.size > 0) {
                    for (personal in it) {
                        documents += personal.document ?: ""
                        // The separator is skipped for any entry equal to the list's last element.
                        if (personal != it.last()) {
                            documents += ", "
                        }
                    }
                }

                requireView().findViewById<SelectionComponent>(R.id.scDocuments).setTextSubtitle(documents)

            }

        }

        // The language row is always editable; its tap passes the current code, or "" when there
        // is none.
        requireView().findViewById<SelectionComponent>(R.id.scLanguage).applyVisibility(requireView().findViewById<AppCompatImageView>(R.id.ivOpen), "visible")
        requireView().findViewById<SelectionComponent>(R.id.scLanguage).setOnClickListener(View.OnClickListener {
            contactData?.language?.let {
                listener?.navigateToEditLanguage(it)
            } ?: listener?.navigateToEditLanguage("")
        })

        // The address can only be edited by the contract holder
        if(!NeolHouseUtils.isNotTitular(userInfo)){
            requireView().findViewById<SelectionComponent>(R.id.scAddress).applyVisibility(requireView().findViewById<AppCompatImageView>(R.id.ivOpen), "visible")
            requireView().findViewById<SelectionComponent>(R.id.scAddress).setOnClickListener(View.OnClickListener {
                listener?.navigateToEditAddress()
            })
        }else{
            // For a user who is not the holder the arrow is hidden and no click listener is set,
            // so the address row cannot be tapped.
            requireView().findViewById<SelectionComponent>(R.id.scAddress).findViewById<AppCompatImageView>(R.id.ivOpen).visibility = View.GONE
        }

        // Closes whatever dialog is current, in both the reuse and the response paths.
        DialogState.dismissCurrent()
    }
}
