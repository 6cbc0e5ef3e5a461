/*
 * Shows the alias of the session's selected house and lets the user pick one of its correspondence
 * contracts. loadSessionData reads the house, address data and user info from the host
 * CorrespondenceActivity and session helpers. Outside the MDS flow it builds the contract list at
 * once; in the MDS flow the view model fetches address contracts and the result observer builds
 * the same list later. Both paths find the house by alias and formatted address, keep contracts
 * whose id starts with a non-MDS user contract id, then show the list or an empty message. The
 * view model must exist before loadSessionData, which must run before displayHouse.
 */
package es.quavivik.movilidadEOL.home.ui.management.correspondenceData

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.AnalyticsTracker
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLAddressContractResponse
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressRequest
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceContract
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceHouse
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.binding.CorrespondenceFragmentBinding
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.StatusBarUtils
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.SessionManager

/**
 * Correspondence fragment.
 * Displays the selected house with its selectable contracts.
 */
class CorrespondenceFragment : Fragment(), CorrespondenceAdapter.Listener {

  private lateinit var binding: CorrespondenceFragmentBinding
  private lateinit var correspondenceViewModel: AddressContractViewModel
  /**
   * Set only when the attached context implements CorrespondenceHouseListener; otherwise back,
   * confirm and contract taps do nothing.
   */
  private var listener: CorrespondenceHouseListener? = null

  // Session data
  private var house: NEOLHouse? = null
  private var isMdsFlow: Boolean = false
  private var userInfo: NEOLUserInfoResponse? = null
  private var addressResponse: NEOLAddressContractResponse? = null

  /**
   * Built by buildCorrespondenceResponse; the confirm button does nothing while it is null.
   */
  private var houseListResponse: NEOLAddressContractResponse? = null
  private var contracts: ArrayList<NEOLCorrespondenceContract>? = arrayListOf()
  /**
   * Written only by findHouseContracts, and used by onContractSelected in place of the house the
   * adapter passes.
   */
  private var selectedHouse: NEOLCorrespondenceHouse? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is CorrespondenceHouseListener) listener = context
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = CorrespondenceFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning to this screen tracks it again.
    AnalyticsTracker.INSTANCE.trackCorrespondenceInitScreen(context)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Created before loadSessionData because the MDS branch there calls fetchAddressContract on
    // it.
    correspondenceViewModel = ViewModelProviders.of(this).get(AddressContractViewModel::class.java)

    // Set status bar color to white
    activity?.let { activity ->
      StatusBarUtils.setStatusBarColor(activity, R.color.white, false)
    }

    // Load session data from activity
    loadSessionData()

    // Display house data
    displayHouse()

    // Observe viewModel
    observeViewModel()

    // Bind click events
    bindClickListeners()

    super.onViewCreated(view, savedInstanceState)
  }

  private fun bindClickListeners() {
    // Back button
    binding.ivBack.setOnClickListener {
      listener?.onBack()
    }

    // Confirm button
    binding.btnConfirm.setOnClickListener {
      // Hands the whole built response to the listener, not only the selected house.
      houseListResponse?.let { response ->
        listener?.navigateToAllHouses(response)
      }
    }
  }

  private fun observeViewModel() {
    // Observe address contract result
    correspondenceViewModel.addressContractResult.observe(viewLifecycleOwner, Observer { response ->
      DialogState.dismissCurrent()

      // A null result only dismisses the dialog; if addressResponse or userInfo is null,
      // return@Observer leaves the previous list shown.
      response?.let {
        addressResponse = it
        houseListResponse = correspondenceViewModel.buildCorrespondenceResponse(
          addressResponse ?: return@Observer,
          userInfo ?: return@Observer
        )

        contracts = findHouseContracts(houseListResponse)

        contracts?.let { allContracts ->
          val filteredContracts = arrayListOf<NEOLCorrespondenceContract>()

          // Expects the host to be CorrespondenceActivity; the hard cast throws for any other
          // host.
          val activity = this@CorrespondenceFragment.activity as CorrespondenceActivity
          val userContracts = activity.getAllContracts()

          val userContractsCleared = userContracts.filterNot { contract ->
            contract.isMdsContract()
          }.toMutableList()

          // Every prefix match adds the contract
          allContracts.forEach { matchingContract ->
            userContractsCleared.forEach { clearedContract ->
              if (matchingContract.contractId.startsWith(clearedContract.contractId)) {
                // A contract is added once per matching user id, so user ids "12" and "123" both
                // match "1234" and add it twice.
                filteredContracts.add(matchingContract)
              }
            }
          }

          // Show MDS info when some contracts were left out
          if (userContractsCleared.size != userContracts.size) {
            // Only ever made visible here, never hidden again.
            binding.tvMDSinfo.visibility = View.VISIBLE
          }

          // Check if all contracts have digital invoice
          if (correspondenceViewModel.hasAllDigitalInvoice(allContracts)) {
            binding.rvContracts.visibility = View.GONE
            binding.tvEmptyCorrespondence.visibility = View.VISIBLE
          } else {
            binding.tvEmptyCorrespondence.visibility = View.GONE
            setupContractAdapter(filteredContracts)
          }
        }
      }
    })

    // Observe error
    correspondenceViewModel.addressContracts.observe(viewLifecycleOwner, Observer { options ->
      options?.let { opts ->
        DialogState.dismissCurrent()
        // The single accept button closes the dialog and sets the status bar back to white.
        val alertOptions: MutableList<DialogButton> = mutableListOf(
          DialogButton(
            resources.getString(R.string.ACCEPT),
            R.style.facebookText,
            R.drawable.white_button_background,
            View.OnClickListener {
              DialogState.dismissCurrent()
              activity?.let { activity ->
                context?.let { context ->
                  SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false)
                }
              }
            }
          )
        )

        val title = resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE)
        val message = resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION)
        DialogState.showError(
          context,
          title,
          message,
          alertOptions
        )
      }
    })
  }

  /**
   * Nothing is bound when the fragment has no context or the list is null.
   */
  private fun setupContractAdapter(contracts: ArrayList<NEOLCorrespondenceContract>?) {
    context?.let { ctx ->
      contracts?.let { contractList ->
        binding.rvContracts.apply {
          visibility = View.VISIBLE
          // The list's size is set once at creation, so the RecyclerView can skip remeasuring
          // itself when its items change.
          setHasFixedSize(true)
          layoutManager = LinearLayoutManager(ctx)
          val adapter = CorrespondenceAdapter(
            ctx,
            contractList,
            listener = this@CorrespondenceFragment
          )
          this@apply.adapter = adapter
        }
      }
    }
  }

  private fun loadSessionData() {
    activity?.let { activity ->
      house = NeolHouseUtils.resolveSelectedHouse()
      // A safe cast, so a different host gives null here, while the cast two lines below still
      // throws.
      addressResponse = (activity as? CorrespondenceActivity)?.getAddressContract()
      userInfo = SessionManager.getUserInfo()
      isMdsFlow = (activity as CorrespondenceActivity).isMdsFlowEnabled()

      // In the MDS flow contracts stays empty until the observer fills it, so displayHouse first
      // works on an empty list.
      if (isMdsFlow) {
        val clientId = NeolHouseUtils.getHolderClientIdOrFirst()
        // With a blank client id nothing is fetched and the list stays empty.
        if (clientId.isNotBlank()) {
          (activity as CorrespondenceActivity).setLoadingState(false)
          correspondenceViewModel.fetchAddressContract(
            NEOLClientAddressRequest(clientId)
          )
        }
      } else {
        // If either value is null, contracts keeps its empty initial list.
        if (addressResponse != null && userInfo != null) {
          houseListResponse = correspondenceViewModel.buildCorrespondenceResponse(
            addressResponse ?: return,
            userInfo ?: return
          )
          contracts = findHouseContracts(houseListResponse)
        }
      }
    }
  }

  private fun displayHouse() {
    house?.let { currentHouse ->
      currentHouse.alias?.let { alias ->
        binding.tvTitleHouse.text = alias
      }
    }

    // Repeats the filtering done in the address contract observer; a change to one should be made
    // in the other too.
    contracts?.let { allContracts ->
      val filteredContracts = arrayListOf<NEOLCorrespondenceContract>()

      val activity = this.activity as CorrespondenceActivity
      val userContracts = activity.getAllContracts()

      val userContractsCleared = userContracts.filterNot { contract ->
        contract.isMdsContract()
      }.toMutableList()

      // Every prefix match adds the contract
      contracts?.forEach { matchingContract ->
        userContractsCleared.forEach { clearedContract ->
          if (matchingContract.contractId.startsWith(clearedContract.contractId)) {
            filteredContracts.add(matchingContract)
          }
        }
      }

      // Show MDS info when some contracts were left out
      if (userContractsCleared.size != userContracts.size) {
        binding.tvMDSinfo.visibility = View.VISIBLE
      }

      // Check if all contracts have digital invoice
      if (correspondenceViewModel.hasAllDigitalInvoice(allContracts)) {
        binding.rvContracts.visibility = View.GONE
        binding.tvEmptyCorrespondence.visibility = View.VISIBLE
      } else {
        binding.tvEmptyCorrespondence.visibility = View.GONE
        setupContractAdapter(filteredContracts)
      }
    }
  }

  /**
   * Returns a copy of the contracts of the first house whose alias and complete address both match
   * the session house. For alias "Casa" and formatted address "X", only a response house with
   * alias "Casa" and completeAddress "X" matches. An empty list comes back when the house, alias,
   * response or houses are null, when nothing matches, or when the match has no contracts.
   */
  private fun findHouseContracts(response: NEOLAddressContractResponse?): ArrayList<NEOLCorrespondenceContract> {
    val nonReactive = arrayListOf<NEOLCorrespondenceContract>()

    house?.let { currentHouse ->
      val houseAddress = currentHouse.address?.let { FormatUtils.formatFullAddress(it) } ?: ""
      currentHouse.alias?.let { houseAlias ->
        response?.let { resp ->
          resp.houses?.let { houses ->
            val matchingHouses = houses.filter { house ->
              house.alias == houseAlias && house.completeAddress == houseAddress
            }
            if (matchingHouses.isNotEmpty()) {
              // Changed only on a match; otherwise the earlier selection stays.
              selectedHouse = matchingHouses.first()
              selectedHouse?.contracts?.let { houseContracts ->
                return ArrayList(houseContracts)
              }
            }
          }
        }
      }
    }

    return nonReactive
  }

  override fun onContractSelected(
    contractSelected: NEOLCorrespondenceContract,
    house: NEOLCorrespondenceHouse?
  ) {
    // Ignores the house argument and does nothing while selectedHouse is null.
    selectedHouse?.let { currentHouse ->
      listener?.navigateToSelectedContract(contractSelected, currentHouse)
    }
  }
}
