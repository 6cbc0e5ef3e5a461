/*
 * Lets the user choose and save how an alert for a contract is notified. onViewCreated reads the
 * alert list and contract id from the navigation arguments and picks the section to show from each
 * alert's type and push flag. It then fills the option dropdown from the view model. Choosing an
 * option goes through onAlertSelected, which shows the type 3 section (with a kW threshold field),
 * the type 4 section or neither, and records the choice in the view model's selectedIndex.
 * saveAlert reads that index, adds or modifies the alert, and reports success to the hosting
 * listener.
 */
package es.quavivik.movilidadEOL.home.ui.management.alertConfig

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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.binding.ReceiveAlertsAdvertisementFragmentBinding
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAddOrModifyRequest
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlert
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertMessagesRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.domain.alerts.AlertFailure
import es.quavivik.movilidadEOL.domain.alerts.AlertListOfAcaAsa
import es.quavivik.movilidadEOL.analytics.AnalyticsTracker
import es.quavivik.movilidadEOL.services.push.MarketingCloudManager
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.AppSession

import java.util.ArrayList
import java.util.HashMap

/**
 * Allows the user to manage push notifications options.
 */
class ReceiveAlertAdvertisementFragment : Fragment(), AlertSelectionListener {
    /**
     * Set to an empty list by the init block when the fragment is constructed.
     */
    private val messageList: ArrayList<String>
    /**
     * Set in onAttach only when the host context implements AlertConfigListener. Otherwise it
     * stays null, and the save and back callbacks are skipped through the safe calls.
     */
    private var listener: AlertConfigListener? = null
    /**
     * Assigned in onViewCreated. Every method that touches it must run after that, or the lateinit
     * access throws.
     */
    private lateinit var receiveAlertAcaAsaViewModel: ReceiveAlertAdvertisementViewModel

    /**
     * Read from the navigation arguments. It stays null when the fragment has no arguments, and is
     * then passed as null to the message and add requests.
     */
    private var contractId: String? = null
    private var alertList: AlertListOfAcaAsa? = null
    /**
     * True while the option list rvChoose is shown in place of the tvChoose label. clickListener
     * toggles it and onAlertSelected resets it to false.
     */
    private var expanded = false
    /**
     * Overwritten for each alert in the onViewCreated loop, so it ends up holding the last alert
     * of the list.
     */
    private var currentAlert: NEOLAlert? = null
    /**
     * This flag and wasAlertActive are not reassigned in this class. Both keep their initial false
     * when passed to validateKwh and shouldShowAlert.
     */
    private var wasPushEnabled = false
    private var wasAlertActive = false
    /**
     * Holds the most recently built messages request. It is rebuilt each time a section is shown.
     */
    private var messagesRequest: NEOLAlertMessagesRequest? = null

    /**
     * Inflated in onCreateView. Its root is the view that requireView returns, which every
     * findViewById lookup below searches.
     */
    private lateinit var binding: ReceiveAlertsAdvertisementFragmentBinding
    /**
     * Session snapshot taken in onViewCreated. saveAlert uses it only to decide whether to track
     * analytics and fill the user fields.
     */
    private var userInfo: NEOLUserInfoResponse? = null

    /**
     * Shows the loading dialog, asks the view model for the messages, then observes two LiveData
     * sources tied to the view lifecycle. A non-null response fills the message list, while a
     * non-null status is treated as a failure that shows the error dialog and tracks an analytics
     * error. Either one hides the loader.
     */
    private fun loadMessages(messagesRequest: NEOLAlertMessagesRequest) {
        DialogState.showLoading(context)
        receiveAlertAcaAsaViewModel.loadAlertMessages(messagesRequest)
        receiveAlertAcaAsaViewModel.alertMessagesResponse.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                DialogState.hideLoading()
                // The list is cast to ArrayList because showMessages takes that type.
                showMessages(it.messages as java.util.ArrayList<String>)
            }
        })
        receiveAlertAcaAsaViewModel.alertMessagesStatus.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                DialogState.hideLoading()
                receiveAlertAcaAsaViewModel.showErrorDialog(context, activity)
                AnalyticsTracker.INSTANCE.trackErrorAlertAdditionalInfo(context)
            }
        })
    }

    /**
     * Binds the messages to rvCheckMessages through AlertMessageAdapter. Nothing happens when the
     * fragment has no context or the list is null.
     */
    private fun showMessages(messages: ArrayList<String>?) {
        if (context != null && messages != null) {
            requireView().findViewById<RecyclerView>(ResourceIds.rvCheckMessages).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(ResourceIds.rvCheckMessages).setLayoutManager(
                    LinearLayoutManager(context))
            val saveAdapter: AlertMessageAdapter? = if (context != null) {
                AlertMessageAdapter(requireContext(), messages)
            } else null
            (requireView().findViewById<RecyclerView>(ResourceIds.rvCheckMessages)).setAdapter(saveAdapter)
        }
    }

    /**
     * Binds the options to rvChoose through AlertDocumentAdapter and passes this fragment as the
     * AlertSelectionListener, so tapping a row calls onAlertSelected.
     */
    private fun showOptions(optionList: ArrayList<AlertFailure>?) {
        if (context != null && optionList != null) {
            requireView().findViewById<RecyclerView>(ResourceIds.rvChoose).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(ResourceIds.rvChoose).setLayoutManager(
                    LinearLayoutManager(context))
            val saveAdapter: AlertDocumentAdapter? = if (context != null) {
                AlertDocumentAdapter(requireContext(), optionList, this)
            } else null
            (requireView().findViewById<RecyclerView>(ResourceIds.rvChoose)).setAdapter(saveAdapter)
        }
    }

    /**
     * Works in two phases. It first sends a transaction record built from the session user, then
     * adds or modifies the alert for selectedIndex. Result observers are registered after the
     * requests are made.
     */
    fun saveAlert() {
        if (context != null) {
            val transactionRequest = NEOLTransactionRequest()
            val currentUser = userInfo
            // The user fields are copied only when the onViewCreated snapshot is non-null. The
            // values themselves come from a fresh session read, and each missing value leaves its
            // field unset.
            if (currentUser != null) {
                val currentContractId = contractId
                if (currentContractId != null) {
                    AnalyticsTracker.INSTANCE.trackAlertConsumeChange(context, currentUser, currentContractId)
                }
                val currentUserInfo: NEOLUserInfoResponse? = AppSession.currentUserInfo()
                if (currentUserInfo != null) {
                    if (currentUserInfo.id != null) {
                        transactionRequest.userId = currentUserInfo.id!!.toLong()
                    }
                    if (currentUserInfo.contactPerson?.documentType != null) {
                        transactionRequest.documentType =
                            currentUserInfo.contactPerson?.documentType
                    }
                    if (currentUserInfo.contactPerson?.documentNumber != null) {
                        transactionRequest.document =
                            currentUserInfo.contactPerson?.documentNumber
                    }
                    if (currentUserInfo.email != null) {
                        transactionRequest.email = currentUserInfo.email
                    }
                    transactionRequest.customerId =
                        NeolHouseUtils.getHolderClientIdOrNull(currentUserInfo)
                }
            }
            // These two values are the same for every save, whatever option is selected.
            transactionRequest.managementType = 2
            transactionRequest.transaction = 128
            receiveAlertAcaAsaViewModel.sendTransaction(transactionRequest)
        }
        val activity = activity
        if (activity != null) {
            // selectedIndex is 3 or 4 after showAcaSection or showAsaSection, and -1 after
            // hideAcaSection.
            val selectedIndex: Int = receiveAlertAcaAsaViewModel.selectedIndex
            var extraData: HashMap<Any, Any>? = HashMap()
            var newAlarm: NEOLAlert? = null
            var push = true
            // For 3, extraData gets "umbralKw" mapped to the threshold text. For 4, extraData
            // stays an empty map. Any other value, such as -1, looks up the push alert, sends push
            // as false and reuses that alert's extraData only when it is a HashMap, otherwise
            // null.
            when (selectedIndex) {
                3 -> {
                    newAlarm = receiveAlertAcaAsaViewModel.findAlertByType(alertList)
                    // Stores the field's text object as returned, with no numeric parsing.
                    extraData!!["umbralKw"] =
                        requireView().findViewById<RelativeLayout>(ResourceIds.rlAcaComponent)
                            .findViewById<EditTextWithError>(ResourceIds.etAcaThreshold).text
                }
                4 -> newAlarm = receiveAlertAcaAsaViewModel.findAlertByType(alertList)
                else -> {
                    newAlarm = receiveAlertAcaAsaViewModel.findPushAlert(alertList)
                    push = false
                    extraData = newAlarm?.extraData
                    if (extraData !is HashMap<*, *>) extraData = null
                }
            }
            // The mail flag is carried over from the matched alert and defaults to false when none
            // is found. The null slots and the ids are filled in below.
            val addOrModifyRequest = NEOLAddOrModifyRequest(
                null,
                selectedIndex,
                null,
                null,
                newAlarm?.mail ?: false,
                push,
                extraData
            )
            // No matching alert means a new one is added under the resolved house's client id and
            // this contract. Otherwise the matched alert is modified by its alertId.
            if (newAlarm == null) {
                val resolvedHouse: NEOLHouse? = NeolHouseUtils.resolveSelectedHouse()
                addOrModifyRequest.clientId =
                    if (resolvedHouse != null) resolvedHouse.idClient else null
                addOrModifyRequest.contractId = contractId
                DialogState.showLoading(activity)
                receiveAlertAcaAsaViewModel.addAlert(addOrModifyRequest)
            } else {
                addOrModifyRequest.alertId = newAlarm!!.alertId
                DialogState.showLoading(activity)
                receiveAlertAcaAsaViewModel.modifyAlert(addOrModifyRequest)
            }
        }
        // Add and modify successes are handled the same way: hide the loader, then set the push
        // flag for "ACA" on type 3 or "ASA" on type 4, treating a null push as false. Any other
        // type leaves the flags untouched before the listener is told the alert was saved.
        receiveAlertAcaAsaViewModel.addAlertResponse
            .observe(viewLifecycleOwner, Observer { neolAddOrModifyResponse ->
                DialogState.hideLoading()
                if (neolAddOrModifyResponse.alertType != null && neolAddOrModifyResponse.alertType == 3) {
                    MarketingCloudManager.INSTANCE.setPushTypeEnabled("ACA",
                        if (neolAddOrModifyResponse.push != null) neolAddOrModifyResponse.push!! else false)
                } else if (neolAddOrModifyResponse.alertType != null && neolAddOrModifyResponse.alertType == 4) {
                    MarketingCloudManager.INSTANCE.setPushTypeEnabled("ASA",
                        if (neolAddOrModifyResponse.push != null) neolAddOrModifyResponse.push!! else false)
                }
                listener?.onAlertSaved()
            })
        // Any emission here counts as a failed add. The status content is not inspected, and an
        // error dialog plus a create-specific analytics event follow.
        receiveAlertAcaAsaViewModel.addAlertStatus.observe(viewLifecycleOwner, Observer { neolStatus ->
            DialogState.hideLoading()
            receiveAlertAcaAsaViewModel.showErrorDialog(context, activity)
            AnalyticsTracker.INSTANCE.trackErrorAlertCreate(context)
        })
        receiveAlertAcaAsaViewModel.modifyAlertResponse
            .observe(viewLifecycleOwner, Observer { neolAddOrModifyResponse ->
                DialogState.hideLoading()
                if (neolAddOrModifyResponse.alertType != null && neolAddOrModifyResponse.alertType == 3) {
                    MarketingCloudManager.INSTANCE.setPushTypeEnabled("ACA",
                        if (neolAddOrModifyResponse.push != null) neolAddOrModifyResponse.push!! else false)
                } else if (neolAddOrModifyResponse.alertType != null && neolAddOrModifyResponse.alertType == 4) {
                    MarketingCloudManager.INSTANCE.setPushTypeEnabled("ASA",
                        if (neolAddOrModifyResponse.push != null) neolAddOrModifyResponse.push!! else false)
                }
                listener?.onAlertSaved()
            })
        // Same failure handling as for add, but with the update-specific analytics event.
        receiveAlertAcaAsaViewModel.modifyAlertStatus.observe(viewLifecycleOwner, Observer { neolStatus ->
            DialogState.hideLoading()
            receiveAlertAcaAsaViewModel.showErrorDialog(context, activity)
            AnalyticsTracker.INSTANCE.trackErrorAlertUpdate(context)
        })
    }

    /**
     * Shows both the threshold component and the message container, sets selectedIndex to 3, and
     * loads the type 3 messages, but only while attached to an activity.
     */
    fun showAcaSection() {
        requireView().findViewById<RelativeLayout>(ResourceIds.rlAcaComponent).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(ResourceIds.rlContainer).visibility = View.VISIBLE
        (requireView().findViewById<RelativeLayout>(ResourceIds.rlContainer)).findViewById<TextView>(
            ResourceIds.tvContainerTitle).text = getResources().getString(R.string.NOTIFICATION_INDICATIVE)
        receiveAlertAcaAsaViewModel.selectedIndex = 3
        if (activity != null) {
            messagesRequest =
                NEOLAlertMessagesRequest(3, NeolHouseUtils.getHolderClientIdOrEmpty(),
                    contractId)
            loadMessages(messagesRequest!!)
        }
    }

    /**
     * Same as showAcaSection, but with the threshold component hidden and with type 4.
     */
    fun showAsaSection() {
        requireView().findViewById<RelativeLayout>(ResourceIds.rlAcaComponent).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(ResourceIds.rlContainer).visibility = View.VISIBLE
        (requireView().findViewById<RelativeLayout>(ResourceIds.rlContainer)).findViewById<TextView>(
            ResourceIds.tvContainerTitle).text =
            getResources().getString(R.string.WHAT_SOULD_BE_USEFUL)
        receiveAlertAcaAsaViewModel.selectedIndex = 4
        if (activity != null) {
            messagesRequest =
                NEOLAlertMessagesRequest(4, NeolHouseUtils.getHolderClientIdOrEmpty(),
                    contractId)
            loadMessages(messagesRequest!!)
        }
    }

    /**
     * Hides both sections. Setting selectedIndex to -1 sends saveAlert down its push-alert branch.
     */
    fun hideAcaSection() {
        requireView().findViewById<RelativeLayout>(ResourceIds.rlAcaComponent).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(ResourceIds.rlContainer).visibility = View.GONE
        receiveAlertAcaAsaViewModel.selectedIndex = -1
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AlertConfigListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container.
        binding = ReceiveAlertsAdvertisementFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.INSTANCE.trackAlertConfigAdvertisementScreen(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model is not shared with the activity or with other
        // fragments.
        receiveAlertAcaAsaViewModel =
            ViewModelProviders.of(this).get(ReceiveAlertAdvertisementViewModel::class.java)
        userInfo = AppSession.currentUserInfo()
        val arguments: Bundle? = getArguments()
        if (arguments != null) {
            alertList = ReceiveAlertAdvertisementFragmentArgs.fromBundle(arguments).getNeolAlert()
            contractId = ReceiveAlertAdvertisementFragmentArgs.fromBundle(arguments).getContractId()
        }
        requireView().findViewById<RelativeLayout>(ResourceIds.rlAcaComponent)
            .findViewById<EditTextWithError>(ResourceIds.etAcaThreshold).setHintText("2500")
        // Only the first alert is checked, and its "umbralKw" extra is shown through toString.
        if (alertList != null && alertList!!.alerts != null && !alertList!!.alerts!!.isEmpty() && alertList!!.alerts!![0] != null && alertList!!.alerts!![0].extraData != null) {
            val umbralKwObject: Any? = alertList!!.alerts!![0].extraData!!["umbralKw"]
            if (umbralKwObject != null) {
                requireView().findViewById<RelativeLayout>(ResourceIds.rlAcaComponent)
                    .findViewById<EditTextWithError>(ResourceIds.etAcaThreshold)
                    .setText(umbralKwObject.toString())
            }
        }
        requireView().findViewById<RelativeLayout>(ResourceIds.rlChooseOption)
            .setOnClickListener(clickListener)
        // Each alert with a type rewrites the label and the section and repopulates the options,
        // so the last typed alert decides the final state. For example, [type 3 with push true,
        // type 4 with push false] shows the ACA section and then hides it, leaving the
        // no-notification label and selectedIndex at -1.
        if (alertList != null && alertList!!.alerts != null) {
            for (alert in alertList!!.alerts!!) {
                currentAlert = alert
                if (alert.alertType != null) {
                    val alertType: Int = alert.alertType!!.toInt()
                    val ctx = context
                    if (ctx != null) {
                        if (alertType == 3 && alert.push == true) {
                            (requireView().findViewById<TextView>(ResourceIds.tvChoose)).text =
                                getResources().getString(R.string.CONSUMPTION_ALERT_EXCEEDED_GENERAL)
                            showAcaSection()
                        } else if (alertType == 4 && alert.push == true) {
                            (requireView().findViewById<TextView>(ResourceIds.tvChoose)).text =
                                getResources().getString(R.string.NOTIFICATION_HOUSE_CONSUMPTION)
                            showAsaSection()
                        } else {
                            (requireView().findViewById<TextView>(ResourceIds.tvChoose)).text =
                                getResources().getString(R.string.NOT_NOTIFICATION)
                            hideAcaSection()
                        }
                        receiveAlertAcaAsaViewModel.populateAlertOptions(alertType, ctx)
                    }
                }
            }
        }
        // Messages are loaded again for the last alert's type, regardless of its push flag.
        if (currentAlert != null && activity != null) {
            messagesRequest = NEOLAlertMessagesRequest(
                currentAlert!!.alertType, NeolHouseUtils.getHolderClientIdOrEmpty(),
                contractId)
            loadMessages(messagesRequest!!)
        }
        // With no alerts, the screen falls back to no notification and builds the option list for
        // code -1.
        if (alertList == null || alertList!!.alerts == null || alertList!!.alerts!!.isEmpty()) {
            (requireView().findViewById<TextView>(ResourceIds.tvChoose)).text =
                getResources().getString(R.string.NOT_NOTIFICATION)
            hideAcaSection()
            context?.let {
                receiveAlertAcaAsaViewModel.populateAlertOptions(-1, it)
            }
        }
        // alertOptions is built by the populateAlertOptions calls above. If it is null,
        // showOptions does nothing.
        showOptions(receiveAlertAcaAsaViewModel.alertOptions)
        requireView().findViewById<Button>(ResourceIds.btSave)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    saveAlert()
                }
            })
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivBack)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener?.onBackClicked()
                }
            })
        // The watcher is attached after the threshold prefill above, so that prefill does not
        // trigger validation.
        requireView().findViewById<RelativeLayout>(ResourceIds.rlAcaComponent)
            .findViewById<EditTextWithError>(ResourceIds.etAcaThreshold).setTextWatcher(textWatcher)
    }

    /**
     * Runs when a row in the option list is tapped. It updates the label and section, recomputes
     * whether Save is enabled, rebuilds the options around the chosen code, and collapses the
     * list.
     */
    override fun onAlertSelected(optionSelected: AlertFailure) {
        requireView().findViewById<TextView>(ResourceIds.tvChoose).text = optionSelected.text
        when (optionSelected.code) {
            3 -> showAcaSection()
            4 -> showAsaSection()
            else -> hideAcaSection()
        }
        // ASA can always be saved, ACA only once a threshold has been typed
        var enabled = true
        // For example, code 3 with an empty threshold disables Save, code 4 enables it, and any
        // other code disables it.
        if (optionSelected.code != 4) {
            if (optionSelected.code == 3) {
                if (requireView().findViewById<RelativeLayout>(ResourceIds.rlAcaComponent)
                        .findViewById<EditTextWithError>(ResourceIds.etAcaThreshold).text.length <= 0) {
                    enabled = false
                }
            } else {
                enabled = false
            }
        }
        requireView().findViewById<Button>(ResourceIds.btSave).isEnabled = enabled
        val selectedAlert = currentAlert
        // When onViewCreated found an alert, the result of shouldShowAlert replaces the enable
        // state worked out above.
        if (selectedAlert != null) {
            requireView().findViewById<Button>(ResourceIds.btSave).isEnabled =
                receiveAlertAcaAsaViewModel.shouldShowAlert(
                    selectedAlert,
                    optionSelected.code,
                    requireView().findViewById<RelativeLayout>(ResourceIds.rlAcaComponent)
                        .findViewById<EditTextWithError>(ResourceIds.etAcaThreshold).text,
                    wasAlertActive, wasPushEnabled)
        }
        val ctx = context
        if (ctx != null) {
            // The options are rebuilt for the chosen code, and the existing adapter is notified to
            // redraw.
            receiveAlertAcaAsaViewModel.populateAlertOptions(optionSelected.code, ctx)
            requireView().findViewById<RecyclerView>(ResourceIds.rvChoose).adapter
                ?.notifyDataSetChanged()
        }
        requireView().findViewById<TextView>(ResourceIds.tvChoose).setVisibility(View.VISIBLE)
        requireView().findViewById<ViewGroup>(ResourceIds.rvChoose).setVisibility(View.GONE)
        expanded = false
    }

    /**
     * After every edit to the threshold, this replaces the Save button's enabled state with the
     * result of validateKwh.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            (requireView().findViewById<Button>(ResourceIds.btSave)).isEnabled =
                receiveAlertAcaAsaViewModel.validateKwh(
                    requireView().findViewById<RelativeLayout>(ResourceIds.rlAcaComponent)
                        .findViewById<EditTextWithError>(ResourceIds.etAcaThreshold).getText(),
                    wasAlertActive, wasPushEnabled)
        }
    }
    /**
     * Toggles between the label and the option list. Collapsing also sets the list background
     * drawable, which is null when there is no context.
     */
    private val clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (expanded) {
                requireView().findViewById<ViewGroup>(ResourceIds.rvChoose).setBackground(
                    context?.let {
                        ContextCompat.getDrawable(it, R.drawable.backgroud_white_border_selected)
                    })
                requireView().findViewById<TextView>(ResourceIds.tvChoose).setVisibility(
                    View.VISIBLE)
                requireView().findViewById<ViewGroup>(ResourceIds.rvChoose).setVisibility(
                    View.GONE)
                expanded = false
            } else {
                requireView().findViewById<TextView>(ResourceIds.tvChoose).setVisibility(
                    View.GONE)
                requireView().findViewById<ViewGroup>(ResourceIds.rvChoose).setVisibility(
                    View.VISIBLE)
                expanded = true
            }
        }
    }

    /**
     * Runs at construction, before any lifecycle callback.
     */
    init {
        messageList = ArrayList()
    }
}
