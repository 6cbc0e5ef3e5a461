/*
 * Lets the user set up an electricity-price alert for the selected house: no notification, some
 * days of the week, or every day, and then save it as a new alert or as a change to an existing
 * one. On creation the fragment reads the alert from the navigation arguments and asks
 * ReceiveAlertLightPriceViewModel for its selection state (0, 1 or 2). It then shows the matching
 * label and days panel and fills the options list and the days list. A pick from the options list
 * comes back through onAlertSelected, which stores the choice in the view model and decides
 * whether Save is enabled; changes to the days re-check Save through the view model's daysChanged
 * LiveData. saveAlert sends a transaction request, builds an add-or-modify request from the view
 * model's state, and observes the view model's result LiveData to hide the loading dialog and
 * report back to the host.
 */
package es.quavivik.movilidadEOL.home.ui.management.alertConfig

import android.content.Context
import android.os.Bundle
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
import es.quavivik.movilidadEOL.binding.ReceiveAlertsLightPriceBinding
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAddOrModifyRequest
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAddOrModifyResponse
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlert
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.domain.alerts.AlertFailure
import es.quavivik.movilidadEOL.analytics.AnalyticsTracker
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.StatusBarUtils
import es.quavivik.movilidadEOL.utils.AppSession

/**
 * Passed as the AlertSelectionListener to AlertDocumentAdapter, so a tap on an option in the
 * rvChoose list arrives at onAlertSelected.
 */
class ReceiveAlertLightPriceFragment : Fragment(), AlertSelectionListener {

    /**
     * Read from AppSession in onViewCreated; saveAlert only fills the user fields of the
     * transaction and sends analytics when this is non-null.
     */
    private var userInfo: NEOLUserInfoResponse? = null

    /**
     * Null means a new alert is being created, and saveAlert then calls addAlert; non-null means
     * an existing alert is edited through modifyAlert.
     */
    private var alert: NEOLAlert? = null
    /**
     * Tracks whether the options list is expanded; every selection and every collapse resets it to
     * false so the next tap on the label opens the list again.
     */
    private var daysListVisible = false
    /**
     * Inflated in onCreateView, but the other methods look up views with requireView() and
     * ResourceIds rather than through this binding.
     */
    private lateinit var binding: ReceiveAlertsLightPriceBinding

    private lateinit var viewModel: ReceiveAlertLightPriceViewModel
    /**
     * Resolved in onViewCreated; saveAlert reads only its alias, for analytics.
     */
    private var house: NEOLHouse? = null
    /**
     * Stays null when the host context does not implement AlertConfigListener, and the back and
     * saved callbacks are then skipped through the safe calls.
     */
    private var alertConfigCallbacks: AlertConfigListener? = null

    // Toggles between the selected option text and the list of options
    private val chooseClickListener = View.OnClickListener {
        // Collapsing gives the list its selected-border background before hiding it, and the label
        // showing the current option takes its place.
        if (daysListVisible) {
            requireView().findViewById<RecyclerView>(ResourceIds.rvChoose).setBackground(context?.let { ContextCompat.getDrawable(it,
                    R.drawable.backgroud_white_border_selected) })
            requireView().findViewById<TextView>(ResourceIds.tvChoose).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(ResourceIds.rvChoose).visibility = View.GONE
            daysListVisible = false
        } else {
            requireView().findViewById<TextView>(ResourceIds.tvChoose).visibility = View.GONE
            requireView().findViewById<RecyclerView>(ResourceIds.rvChoose).visibility = View.VISIBLE
            daysListVisible = true
        }
    }

    /**
     * Rebuilt from string resources on every read, in Monday-to-Sunday order; reading it needs an
     * attached fragment, because resources fails otherwise.
     */
    private val dayNames: ArrayList<String>
        private get() {
            val dayArray = ArrayList<String>()
            dayArray.add(resources.getString(R.string.MONDAY))
            dayArray.add(resources.getString(R.string.TUESDAY))
            dayArray.add(resources.getString(R.string.WEDNESDAY))
            dayArray.add(resources.getString(R.string.THURSDAY))
            dayArray.add(resources.getString(R.string.FRIDAY))
            dayArray.add(resources.getString(R.string.SATURDAY))
            dayArray.add(resources.getString(R.string.SUNDAY))
            return dayArray
        }

    /**
     * An empty list hides rvChoose; a null list or a detached fragment leaves the list as it is.
     */
    private fun populateOptions(arrayList: ArrayList<AlertFailure>?) {
        val ctx = context
        if (ctx != null && arrayList != null) {
            if (arrayList.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(ResourceIds.rvChoose).setHasFixedSize(true)
                requireView().findViewById<RecyclerView>(ResourceIds.rvChoose).setLayoutManager(LinearLayoutManager(ctx))
                // The fragment itself is the adapter's listener, which ties option taps to
                // onAlertSelected.
                val failureDocumentAdapter = AlertDocumentAdapter(ctx, arrayList, this)
                requireView().findViewById<RecyclerView>(ResourceIds.rvChoose).setAdapter(failureDocumentAdapter)
            } else {
                requireView().findViewById<RecyclerView>(ResourceIds.rvChoose).visibility = View.GONE
            }
        }
    }

    private fun populateDays(arrayList: ArrayList<String>?) {
        val ctx = context
        // The day names only act as a non-empty guard here; the adapter's rows come from the
        // alert's stored days.
        if (ctx != null && arrayList != null && !arrayList.isEmpty()) {
            requireView().findViewById<RecyclerView>(ResourceIds.rvDays).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(ResourceIds.rvDays).setLayoutManager(LinearLayoutManager(ctx))
            // A new alert has no stored days, so the adapter starts from the empty week.
            val daysOfWeek = alert?.getDaysOfWeek() ?: NEOLAlert.CREATOR.getEmptyDayOfWeek()
            viewModel.dayListener
            // The adapter receives the view model itself, not a callback into this fragment.
            val dayActivationAdapter = DayActivationAdapter(
                    ctx,
                    daysOfWeek,
                    viewModel
            )
            requireView().findViewById<RecyclerView>(ResourceIds.rvDays).setAdapter(dayActivationAdapter)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is accepted as the callback target only if it implements the
        // interface.
        if (context is AlertConfigListener) {
            alertConfigCallbacks = context as AlertConfigListener?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReceiveAlertsLightPriceBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sent on every resume, so coming back to this screen counts as a new view.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.INSTANCE.trackAlertConfigPdScreen(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same view model instance is kept across configuration
        // changes.
        viewModel = run {
            ViewModelProviders.of(this@ReceiveAlertLightPriceFragment).get(ReceiveAlertLightPriceViewModel::class.java)

        }
        userInfo = AppSession.getUserInfo()
        // neolAlert may be null, which leaves the screen in create mode.
        if (arguments != null) {
            alert = ReceiveAlertNewInvoicesFragmentArgs.fromBundle(requireArguments()).neolAlert
        }

        if (activity != null && context != null) {
            StatusBarUtils.setStatusBarAppearance(requireActivity(), requireContext(), R.color.white, false)
            viewModel!!.loadDays(alert)
            val daysSelectionState = viewModel!!.getDaysSelectionState(alert)
            // The state picks the label and whether the days panel shows. For example, a stored
            // every-day alert gives 2, which shows the every-day text and hides the days panel;
            // only state 1 shows the panel.
            when (daysSelectionState) {
                0 -> {
                    requireView().findViewById<TextView>(ResourceIds.tvChoose).setText(resources.getString(R.string.NOT_NOTIFICATION))
                    requireView().findViewById<RelativeLayout>(ResourceIds.rlDays).setVisibility(View.GONE)
                }
                1 -> {
                    requireView().findViewById<TextView>(ResourceIds.tvChoose).setText(resources.getString(R.string.SOMEDAY_AT_WEEK))
                    requireView().findViewById<RelativeLayout>(ResourceIds.rlDays).setVisibility(View.VISIBLE)
                }
                2 -> {
                    requireView().findViewById<TextView>(ResourceIds.tvChoose).setText(resources.getText(R.string.EVERYDAY))
                    requireView().findViewById<RelativeLayout>(ResourceIds.rlDays).setVisibility(View.GONE)
                }
            }
            // The selected option and the options list are set from the stored state, so the list
            // opens with the current choice.
            viewModel!!.setSelectedOption(daysSelectionState)
            viewModel!!.buildOptions(daysSelectionState, requireContext())
        }
        // Runs even when the block above was skipped, and then uses whatever options the view
        // model already holds.
        populateOptions(viewModel!!.alertOptions)

        house = NeolHouseUtils.resolveSelectedHouse()
        // The screen starts with the list collapsed, to match daysListVisible being false.
        requireView().findViewById<TextView>(ResourceIds.tvChoose).setVisibility(View.VISIBLE)
        requireView().findViewById<RecyclerView>(ResourceIds.rvChoose).setVisibility(View.GONE)

        requireView().findViewById<TextView>(ResourceIds.tvChoose).setOnClickListener(chooseClickListener)
        // Called after loadDays and after alert is read, so the adapter sees the stored days.
        populateDays(dayNames)
        requireView().findViewById<Button>(ResourceIds.btSave).setOnClickListener { view: View? -> saveAlert() }
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivBack).setOnClickListener { view: View? -> alertConfigCallbacks?.onBackClicked() }

        // Day edits only matter in some-days mode, so each change re-checks Save with option 1.
        viewModel!!.daysChanged!!.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            public override fun onChanged(aBoolean: Boolean?) {
                requireView().findViewById<Button>(ResourceIds.btSave).setEnabled(viewModel!!.isSaveAllowed(alert, 1))
            }
        })
    }

    /**
     * Updates the label and days panel, stores the choice, decides whether Save is enabled, then
     * collapses the list and redraws it.
     */
    override fun onAlertSelected(optionSelected: AlertFailure) {
        requireView().findViewById<TextView>(ResourceIds.tvChoose).setText(optionSelected.text)
        when (optionSelected.code) {
            0 -> requireView().findViewById<RelativeLayout>(ResourceIds.rlDays).setVisibility(View.GONE)
            1 -> requireView().findViewById<RelativeLayout>(ResourceIds.rlDays).setVisibility(View.VISIBLE)
            2 -> requireView().findViewById<RelativeLayout>(ResourceIds.rlDays).setVisibility(View.GONE)
        }

        viewModel!!.setSelectedOption(optionSelected.code)
        if (alert != null) {
            // For an existing alert, choosing the stored state again disables Save, because
            // nothing changed. Option 1 always goes to isSaveAllowed, since its days may differ.
            // For example, a stored every-day alert disables Save on 2 and asks
            // isSaveAllowed(alert, 0) on 0.
            if (viewModel!!.getDaysSelectionState(alert) == optionSelected.code && optionSelected.code != 1) {
                requireView().findViewById<Button>(ResourceIds.btSave).setEnabled(false)
            } else {
                requireView().findViewById<Button>(ResourceIds.btSave).setEnabled(viewModel!!.isSaveAllowed(alert, optionSelected.code))
            }
        } else {
            // For a new alert, option 0 never allows saving, option 1 needs at least one selected
            // day, and any other option allows it.
            if (optionSelected.code == 0) {
                requireView().findViewById<Button>(ResourceIds.btSave).setEnabled(false)
            } else if (optionSelected.code == 1) {
                if (viewModel!!.hasAnyDaySelected()) {
                    requireView().findViewById<Button>(ResourceIds.btSave).setEnabled(true)
                } else {
                    requireView().findViewById<Button>(ResourceIds.btSave).setEnabled(false)
                }
            } else {
                requireView().findViewById<Button>(ResourceIds.btSave).setEnabled(true)
            }
        }
        // The options are rebuilt for the new choice, and notifyDataSetChanged below makes the
        // collapsed list show it the next time it opens.
        if (context != null) {
            viewModel!!.buildOptions(optionSelected.code, requireContext())
        }
        requireView().findViewById<RecyclerView>(ResourceIds.rvChoose).setVisibility(View.GONE)
        requireView().findViewById<TextView>(ResourceIds.tvChoose).setVisibility(View.VISIBLE)
        daysListVisible = false
        requireView().findViewById<RecyclerView>(ResourceIds.rvChoose).getAdapter()?.notifyDataSetChanged()
    }

    /**
     * Sends the transaction first, then the add or modify request, then registers the result
     * observers that close the loading dialog.
     */
    fun saveAlert() {
        val request = NEOLTransactionRequest()

        // With no user info, the request goes out with only the management type and transaction
        // fields set.
        val currentUserInfo = userInfo
        if (currentUserInfo != null) {
            val alias = house?.alias
            if (alias != null) {
                AnalyticsTracker.INSTANCE.trackActivateAlertConsume(context, currentUserInfo, alias)
            }

            val user = AppSession.getUserInfo()
            if (user != null) {
                if (user.id != null) {
                    request.userId = user.id!!.toLong()
                }
                user.contactPerson?.documentType?.let { request.documentType = it }
                user.contactPerson?.documentNumber?.let { request.document = it }
                user.email?.let { request.email = it }
                // May be null when no holder client id can be found for the user.
                request.customerId = NeolHouseUtils.getHolderClientIdOrNull(user)
            }
        }

        request.managementType = 2
        request.transaction = 128
        // Sent whether or not the fragment is still attached to an activity.
        viewModel!!.sendTransaction(request)

        // When the fragment is detached, no add or modify request is built, but the observers
        // below are still registered.
        if (activity != null) {
            // Every-day repeating alerts get all days set on; non-repeating alerts get all days
            // set off; repeating alerts with chosen days keep the days as the user set them.
            if (viewModel!!.isRepeating()) {
                if (viewModel!!.isEveryDay()) {
                    userInfo?.let { info ->
                        AnalyticsTracker.INSTANCE.trackActivateAlertPriceElectricity(context, info, "diario")
                        viewModel!!.setAllDays(true)
                    }
                }
            } else {
                userInfo?.let { info ->
                    AnalyticsTracker.INSTANCE.trackActivateAlertPriceElectricity(context, info, "diario")
                    viewModel!!.setAllDays(false)
                }
            }

            // The mail flag comes from the existing alert, or false for a new one; the repeat flag
            // and the days map come from the view model.
            val addRequest = NEOLAddOrModifyRequest(null, 2, null, null, alert?.mail ?: false, viewModel!!.isRepeating(), viewModel!!.daysOfWeek as HashMap<Any, Any>)
            // A new alert takes its client id from the currently selected house, and an existing
            // one is targeted by its alert id; both show the loading dialog before the request.
            if (alert == null) {
                val h = NeolHouseUtils.resolveSelectedHouse()
                addRequest.clientId = h?.idClient
                DialogState.showLoading(requireActivity())
                viewModel!!.addAlert(addRequest)
            } else {
                addRequest.alertId = alert?.alertId
                DialogState.showLoading(requireActivity())
                viewModel!!.modifyAlert(addRequest)
            }
        }
        // LiveData delivers its latest value to a new active observer, so a result that arrives
        // before this registration still reaches these handlers.
        viewModel!!.createSuccess!!.observe(viewLifecycleOwner, object : Observer<NEOLAddOrModifyResponse?> {
            public override fun onChanged(response: NEOLAddOrModifyResponse?) {
                DialogState.hideLoading()
                alertConfigCallbacks?.onAlertSaved()
            }
        })
        // A failed create closes the loading dialog and lets the view model show the error dialog.
        viewModel!!.createError!!.observe(viewLifecycleOwner,  object : Observer<NEOLBaseResponse?>{
            public override fun onChanged(response: NEOLBaseResponse?) {
                DialogState.hideLoading()
                viewModel!!.showErrorDialog(context, activity)
                AnalyticsTracker.INSTANCE.trackErrorAlertCreate(context)
            }
        })
        // A successful modify closes the loading dialog and tells the host the alert was saved, as
        // a successful create does.
        viewModel!!.modifySuccess!!.observe(viewLifecycleOwner, object : Observer<NEOLAddOrModifyResponse?> {
            public override fun onChanged(response: NEOLAddOrModifyResponse?) {
                DialogState.hideLoading()
                alertConfigCallbacks?.onAlertSaved()
                AnalyticsTracker.INSTANCE.trackErrorAlertUpdate(context)
            }
        })
        // A failed modify closes the loading dialog, shows the view model's error dialog and
        // records the update error.
        viewModel!!.modifyError!!.observe(viewLifecycleOwner, object : Observer<NEOLBaseResponse?> {
            public override fun onChanged(response: NEOLBaseResponse?) {
                DialogState.hideLoading()
                viewModel!!.showErrorDialog(context, activity)
                AnalyticsTracker.INSTANCE.trackErrorAlertUpdate(context)
            }
        })
    }
}
