/*
 * Lets the user choose a correspondence address for one contract from the holder client's known
 * addresses, then save it. Once the view exists, observers are registered before the
 * client-address request is sent, so its response fills the list. Pressing save checks the chosen
 * address through the view model. The check result overwrites that address with normalized values
 * and sends a correspondence request, and on success the host is told to continue. Each network
 * step shows a shared loader, and the matching result observer hides it; the list reports the
 * user's pick back through the view model's selectedContractAddress.
 */
package es.quavivik.movilidadEOL.home.ui.management.correspondenceData

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.AnalyticsTracker
import es.quavivik.movilidadEOL.binding.SelectContractFragmentBinding
import es.quavivik.movilidadEOL.data.models.address.Address
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressRequest
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceContract
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceHouse
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.text.setStatusBarColor

/**
 * Back, edit and continue actions reach the host only if the host activity implements
 * CorrespondenceHouseListener.
 */
class CorrespondenceSelectedContractFragment : Fragment() {

    private lateinit var binding: SelectContractFragmentBinding
    /**
     * Set only in onAttach, and every call goes through ?., so with a host that lacks the
     * interface those actions silently do nothing.
     */
    private var listener: CorrespondenceHouseListener? = null
    private lateinit var correspondenceSelectedViewModel: CorrespondenceAddressViewModel

    /**
     * Both contract and house come from navigation arguments in loadArguments; the address request
     * and the edit-address navigation run only when both are non-null.
     */
    private var contract: NEOLCorrespondenceContract? = null
    private var house: NEOLCorrespondenceHouse? = null

    /**
     * Holds the deduplicated client addresses from the latest response and stays null until that
     * response arrives.
     */
    private var addresses: ArrayList<NEOLContractAddress>? = null

    /**
     * Follows the view model's selectedContractAddress, so it always holds the list item the user
     * tapped last.
     */
    private var selectedAddress: NEOLContractAddress? = null

    /**
     * Set at save time to the same object as selectedAddress; the check-result observer then
     * mutates that object in place and sends it.
     */
    private var editedAddress: NEOLContractAddress? = null

    private var userInfo: NEOLUserInfoResponse? = null

    /**
     * Replaced with a new instance on every setupAddressList call.
     */
    private lateinit var adapter: ClientAddressAdapter

    /**
     * Uses requireView, so it must run after the view exists, as onViewCreated ensures.
     */
    private fun setupClickListeners() {
        // Tapping the current-contract row opens manual editing only once both contract and house
        // are loaded.
        requireView().findViewById<RelativeLayout>(R.id.rlSelectedContract).setOnClickListener {
            contract?.let { contractNonNull ->
                house?.let { houseNonNull ->
                    listener?.navigateToEditAddress(contractNonNull, houseNonNull)
                }
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            listener?.onBack()
        }

        requireView().findViewById<Button>(R.id.btSave).setOnClickListener {
            // Without an attached activity or a non-blank holder client id, pressing save does
            // nothing.
            if (activity != null && !NeolHouseUtils.getHolderClientIdOrFirst().isBlank()) {
                // This copies the reference, so later edits to editedAddress also change the
                // address object held by the list.
                editedAddress = selectedAddress

                selectedAddress?.let { selectedAddressNonNull ->
                    val postCode = selectedAddressNonNull.postCode
                    val number = selectedAddressNonNull.number

                    // A missing postcode or number ends the save quietly, with no loader and no
                    // message.
                    if (postCode == null || number == null) return@setOnClickListener

                    // A house number of "S/N" or the literal text "null" is sent as 0. Any other
                    // value must parse as an integer; one that does not (e.g. "12B") stops the save.
                    val units = if (number.equals("S/N", ignoreCase = true) || number.equals("null", ignoreCase = true)) {
                        0
                    } else {
                        number.toIntOrNull() ?: return@setOnClickListener
                    }

                    // The postcode travels as an Int, so "08001" becomes 8001.
                    val postalCode = postCode.toInt()

                    val address = Address(
                        postalCode,
                        selectedAddressNonNull.descriptionCity,
                        selectedAddressNonNull.street,
                        units
                    )

                    // Shown only once the check is sent, so the returns above leave no loader.
                    DialogState.instance.showLoading(context)
                    // The answer arrives in the checkAddressResult observer, which builds and
                    // sends the correspondence request.
                    correspondenceSelectedViewModel.checkAddress(address)
                }
            }
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so none runs after the view is destroyed.
     */
    private fun observeViewModel() {
        // Hides the loader started in loadArguments.
        correspondenceSelectedViewModel.clientAddressResult.observe(viewLifecycleOwner) { response ->
            response?.let {
                DialogState.instance.hideLoading()

                it.addresses?.let { responseAddresses ->
                    // Drop addresses whose visible fields repeat an earlier one
                    val set = HashSet<List<String?>>()
                    val list = ArrayList<NEOLContractAddress>()

                    responseAddresses.forEach { address ->
                        val key = listOf(
                            address.streetType,
                            address.street,
                            address.number,
                            address.stairs,
                            address.floor,
                            address.door,
                            address.postCode,
                            address.descriptionMunicipaly,
                            address.descriptionProvince
                        )

                        if (set.add(key)) {
                            list.add(address)
                        }
                    }

                    addresses = ArrayList(list)
                    // At first the contract's own address is passed as both current and selected;
                    // without a contract address the list is not built.
                    contract?.address?.let { contractAddress ->
                        setupAddressList(addresses as ArrayList<NEOLContractAddress>, contractAddress, contractAddress)
                    }
                }
            }
        }

        correspondenceSelectedViewModel.clientAddressErrorResult.observe(viewLifecycleOwner) { response ->
            response?.let {
                DialogState.instance.hideLoading()
                activity?.let { activityNonNull ->
                    context?.let { contextNonNull ->
                        AnalyticsTracker.INSTANCE.trackErrorClientAddress(contextNonNull)
                        correspondenceSelectedViewModel.showErrorDialog(contextNonNull, activityNonNull)
                    }
                }
            }
        }

        // The save button is enabled only when the value is exactly true; false or null disables
        // it.
        correspondenceSelectedViewModel.addressLoading.observe(viewLifecycleOwner) { activate ->
            requireView().findViewById<Button>(R.id.btSave).isEnabled = activate == true
        }

        // Each pick rebuilds the whole list with the new selection.
        correspondenceSelectedViewModel.selectedContractAddress.observe(viewLifecycleOwner) {
            selectedAddress = it

            contract?.address?.let { contractAddress ->
                selectedAddress?.let { selectedAddressNonNull ->
                    setupAddressList(addresses as ArrayList<NEOLContractAddress>, contractAddress, selectedAddressNonNull)
                }
            }
        }

        // Analytics are sent only if user info was loaded; onContinue is called either way.
        correspondenceSelectedViewModel.correspondenceResult.observe(viewLifecycleOwner) { response ->
            response?.let {
                DialogState.instance.hideLoading()
                userInfo?.let { userInfoNonNull ->
                    AnalyticsTracker.INSTANCE.trackSaveCorrespondenceAddress(context, userInfoNonNull)
                    AnalyticsTracker.INSTANCE.trackNewCorrespondenceAddress(context, userInfoNonNull)
                }
                listener?.onContinue()
            }
        }

        // Tracking needs only a context, but the error dialog also needs an attached activity.
        correspondenceSelectedViewModel.correspondenceErrorResult.observe(viewLifecycleOwner) { response ->
            response?.let {
                context?.let { contextNonNull ->
                    AnalyticsTracker.INSTANCE.trackErrorModifyAddress(contextNonNull)
                    activity?.let { activityNonNull ->
                        correspondenceSelectedViewModel.showErrorDialog(contextNonNull, activityNonNull)
                    }
                }
            }
        }

        // The holder client id is read again here, so it is checked both at save time and when the
        // match arrives.
        correspondenceSelectedViewModel.checkAddressResult.observe(viewLifecycleOwner) { match ->
            match?.let {
                if (activity != null) {
                    val clientId = NeolHouseUtils.getHolderClientIdOrFirst()
                    if (!clientId.isBlank()) {
                        val address = editedAddress
                        // The matched values replace the typed ones, so the request carries the
                        // checked address rather than the user's input.
                        address?.postCode = it.zip.toString()
                        address?.street = it.street
                        address?.number = it.house.toString()
                        address?.streetType = it.streetType
                        address?.streetCode = it.streetCode.toString()
                        address?.codCity = it.cityCode.toString()
                        address?.descriptionCity = it.city
                        address?.codMunicipaly = it.municipalityCode.toString()
                        address?.codProvince = it.provinceCode.toString()
                        address?.descriptionProvince = it.province.toString()
                        address?.descriptionMunicipaly = it.municipality.toString()
                        address?.codPopulationINE = address?.codCountry
                        address?.codCityINE = it.cityCode.toString()
                        address?.codMunicipalyINE = it.municipalityCode.toString()
                        address?.codProvinceINE = it.provinceCode.toString()
                        address?.codStreetINE = it.streetCode.toString()
                        address?.normalizedAddress = true
                        address?.codCountry = "ES"
                        address?.descriptionCountry = "ESPAÑA"

                        // Empty strings replace null stairs, door and floor in the request.
                        address?.let { editedAddressNonNull ->
                            if (editedAddressNonNull.stairs == null) editedAddressNonNull.stairs = ""
                            if (editedAddressNonNull.door == null) editedAddressNonNull.door = ""
                            if (editedAddressNonNull.floor == null) editedAddressNonNull.floor = ""
                        }

                        // The street is sent as type plus name only when the match has both; for
                        // example, "CALLE" and "MAYOR" become "CALLE MAYOR". Otherwise the match's
                        // plain street stays.
                        it.streetType?.let { streetType ->
                            it.street?.let { street ->
                                address?.street = "$streetType $street"
                            }
                        }

                        val correspondenceRequest = NEOLCorrespondenceRequest(
                            clientId,
                            contract?.contractId,
                            contract?.contractNumber,
                            null,
                            address
                        )

                        // The correspondenceResult observer hides this loader on success.
                        DialogState.instance.showLoading(context)

                        correspondenceSelectedViewModel.sendCorrespondence(correspondenceRequest)
                    }
                }
            }
        }
    }

    /**
     * Creates a new layout manager and adapter on every call, so the highlighted item always comes
     * from selectedContractAddress as passed here, not from any earlier adapter.
     */
    private fun setupAddressList(
        addresses: ArrayList<NEOLContractAddress>,
        contractAddress: NEOLContractAddress,
        selectedContractAddress: NEOLContractAddress
    ) {
        context?.let { contextNonNull ->
            requireView().findViewById<RecyclerView>(R.id.rvClientAddresses).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.rvClientAddresses).layoutManager =
                LinearLayoutManager(contextNonNull)

            correspondenceSelectedViewModel.clearAddressSelection()
            adapter = ClientAddressAdapter(
                contextNonNull,
                addresses,
                contractAddress,
                selectedContractAddress,
                correspondenceSelectedViewModel
            )

            requireView().findViewById<RecyclerView>(R.id.rvClientAddresses).adapter = adapter
        }
    }

    /**
     * Does nothing while detached. It requests addresses only when the arguments supply both
     * contract and house.
     */
    private fun loadArguments() {
        activity?.let {
            userInfo = AppSession.instance.getUserInfo()

            arguments?.let { argumentsNonNull ->
                contract = CorrespondenceSelectedContractFragmentArgs.fromBundle(argumentsNonNull).contractSelected
                house = CorrespondenceSelectedContractFragmentArgs.fromBundle(argumentsNonNull).houseSelected
            }

            contract?.let { contractNonNull ->
                house?.let { houseNonNull ->
                    val houseId = NeolHouseUtils.getHolderClientIdOrFirst()

                    if (!houseId.isBlank()) {
                        val request = NEOLClientAddressRequest(houseId)

                        DialogState.instance.showLoading(context)

                        correspondenceSelectedViewModel.sendClientAddress(request)
                    }
                }
            }
        }
    }

    private fun noop() = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context is kept only if it implements the listener; otherwise listener stays
        // null.
        if (context is CorrespondenceHouseListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the other methods still look up views by id
        // from this root.
        binding = SelectContractFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The screen is tracked on every resume, not just the first.
        AnalyticsTracker.INSTANCE.trackCorrespondenceSelectContractScreen(context)
    }

    /**
     * The order matters: the view model must exist before observers and loaders use it, and
     * observers are registered before loadArguments sends the request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, and the same instance is handed to the adapter so that list
        // picks reach selectedContractAddress.
        correspondenceSelectedViewModel = ViewModelProviders.of(this).get(CorrespondenceAddressViewModel::class.java)

        activity?.let { setStatusBarColor(it, R.color.white, false) }

        observeViewModel()
        loadArguments()
        noop()
        setupClickListeners()
    }
}
