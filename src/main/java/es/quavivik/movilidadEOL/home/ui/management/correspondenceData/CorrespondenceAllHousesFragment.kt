/*
 * Lists the user's houses with their contracts so one can be picked for a correspondence address
 * change, and passes the pick or a close tap to the host through its listener. The house data
 * comes either from navigation arguments or, when the host activity asks for a reload, from
 * AddressContractViewModel, whose result is merged with the session's user info before display.
 * The view model's second LiveData only drives a generic error dialog. onViewCreated reads the
 * arguments before setting up the header, so a list passed in arguments is drawn at once.
 */
package es.quavivik.movilidadEOL.home.ui.management.correspondenceData

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.AnalyticsTracker
import es.quavivik.movilidadEOL.binding.ManagementAllHousesFragmentBinding
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLAddressContractResponse
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressRequest
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceContract
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceHouse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SessionManager
import es.quavivik.movilidadEOL.utils.StatusBarUtils

/**
 * Serves as the adapter's selection listener so that taps on a contract reach the host.
 */
class CorrespondenceAllHousesFragment : Fragment(), HousesAdapter.HouseSelectionListener {

    private lateinit var correspondenceViewModel: AddressContractViewModel
    /**
     * Null when the host does not implement CorrespondenceHouseListener, in which case selections
     * and close taps are dropped.
     */
    private var callback: CorrespondenceHouseListener? = null
    private var addressContract: NEOLAddressContractResponse? = null
    /**
     * Latest raw response from the view model, kept until it can be merged with userInfo.
     */
    private var pendingAddress: NEOLAddressContractResponse? = null
    private var userInfo: NEOLUserInfoResponse? = null
    private var fromActivity: Boolean = false
    private lateinit var binding: ManagementAllHousesFragmentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keep the host as listener when it implements the callback
        if (context is CorrespondenceHouseListener) {
            callback = context
        }
    }

    //region LIFE CYCLE
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val binding = ManagementAllHousesFragmentBinding.inflate(inflater, container, false).also {
            // Stored in the field, though the views below are looked up with findViewById on the
            // root instead.
            this.binding = it
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is tracked again when the user returns to it.
        AnalyticsTracker.INSTANCE.trackCorrespondenceAllHousesScreen(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        correspondenceViewModel = ViewModelProviders.of(this).get(AddressContractViewModel::class.java)
        activity?.let {
            StatusBarUtils.setStatusBarColor(it, R.color.white, false)
        }
        readArguments()
        setupHeader()
        observeViewModel()
        setupCloseButton()
        super.onViewCreated(view, savedInstanceState)
    }

    //endregion

    //region PUBLIC METHODS
    override fun onContractSelected(contractSelected: NEOLCorrespondenceContract, house: NEOLCorrespondenceHouse?) {
        callback?.navigateToSelectedContract(contractSelected, house)
    }
    //endregion

    //region PRIVATE METHODS
    private fun setupCloseButton() {
        val closeButton: AppCompatImageView = requireView().findViewById(R.id.buttonClose)
        // The shared layout's other close (direct debit's) is not this flow's
        requireView().findViewById<View>(R.id.ivClose).visibility = View.GONE
        closeButton.setOnClickListener {
            callback?.onClose()
        }
    }

    private fun observeViewModel() {
        // When userInfo is null the response is still kept in pendingAddress, but no list is built
        // or drawn.
        correspondenceViewModel.addressContractResult.observe(viewLifecycleOwner, Observer { response ->
            DialogState.dismissCurrent()
            if (response != null) {
                pendingAddress = response
                if (pendingAddress != null && userInfo != null) {
                    addressContract = correspondenceViewModel.buildCorrespondenceResponse(pendingAddress!!, userInfo!!)
                    showHouses(addressContract)
                }
            }
        })
        // Any non-null value here is treated as a failure and shows the generic error dialog; its
        // accept button closes the dialog and sets the status bar back to white.
        correspondenceViewModel.addressContracts.observe(viewLifecycleOwner, Observer { response ->
            if (response != null) {
                DialogState.dismissCurrent()
                val buttons = ArrayList<DialogButton>()
                buttons.add(
                    DialogButton(
                        text = resources.getString(R.string.ACCEPT),
                        textStyle = R.style.facebookText,
                        buttonBackground = R.drawable.white_button_background,
                        listener = View.OnClickListener {
                            DialogState.dismissCurrent()
                            activity?.let {
                                StatusBarUtils.setStatusBarColor(it, R.color.white, false)
                            }
                        }
                    )
                )
                DialogState.showError(
                    context,
                    resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                    resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                    buttons
                )
            }
        })
    }

    private fun showHouses(response: NEOLAddressContractResponse?) {
        val context = context
        // Does nothing without a context or a response, leaving the list in its current state.
        if (context != null && response != null) {
            val housesRV: RecyclerView = requireView().findViewById(R.id.rvHouses)
            housesRV.visibility = View.VISIBLE
            housesRV.setHasFixedSize(true)
            housesRV.layoutManager = LinearLayoutManager(context)
            val adapter =
                HousesAdapter(context, response, this)
            housesRV.adapter = adapter
        }
    }

    // The activity may ask for the addresses to be loaded again; otherwise they come with the arguments
    private fun readArguments() {
        activity?.let {
            userInfo = SessionManager.connectivityCheck.userInfo
            // Assumes the host is CorrespondenceActivity; with any other host this cast throws.
            fromActivity = (it as CorrespondenceActivity).reloadAddresses
            if (fromActivity) {
                val holderClientId = NeolHouseUtils.getHolderClientIdOrFirst()
                if (holderClientId.isNotBlank()) {
                    // The flag is cleared before fetching, so a later view of this fragment reads
                    // its houses from arguments instead of fetching again; with a blank client id
                    // the flag stays set and nothing is fetched.
                    it.reloadAddresses = false
                    correspondenceViewModel.fetchAddressContract(NEOLClientAddressRequest(holderClientId))
                }
            } else {
                arguments?.let {
                    val fragment = CorrespondenceAllHousesFragmentArgs.fromBundle(it)
                    addressContract = fragment.cHouses

                }
            }
        }
    }

    private fun setupHeader() {
        val title: TextView = requireView().findViewById(R.id.tvTitle)
        title.text = resources.getString(R.string.MODIFY_CORRESPONDENCE_ADDRESS)
        // On the reload path addressContract is still null here, so nothing is drawn until
        // addressContractResult delivers a response.
        showHouses(addressContract)
    }
    //endregion
}
