/*
 * Shows one switch for push notices of the new-invoice alert and saves it through
 * AlertPushViewModel. The switch starts from the alert passed in the navigation arguments. The
 * save button stays disabled until the view model reports that the switch differs from that alert.
 * A click builds one request that creates the alert when none was passed, or modifies it
 * otherwise. Either outcome comes back on the view model's LiveData: success hides the loader and
 * tells the host, and failure hides it and shows the view model's error dialog.
 */
package es.quavivik.movilidadEOL.home.ui.management.alertConfig

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAddOrModifyRequest
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAddOrModifyResponse
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlert
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils

/**
 * The new-invoice alert: its push notice on or off. Saving creates the alert for the selected
 * house's client, or changes the one that came in the arguments.
 */
class ReceiveAlertNewInvoicesFragment : Fragment() {

    private lateinit var viewModel: AlertPushViewModel
    private var listener: AlertConfigListener? = null
    private var alert: NEOLAlert? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is used only when it implements AlertConfigListener; otherwise a save ends
        // without notifying anyone.
        if (context is AlertConfigListener) listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.receive_alerts_new_invoices, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(AlertPushViewModel::class.java)
        arguments?.let { alert = ReceiveAlertNewInvoicesFragmentArgs.fromBundle(it).neolAlert }
        val pushSwitch = view.findViewById<SwitchCompat>(R.id.swActivateFd)
        val save = view.findViewById<Button>(R.id.allowButton)
        // With no alert in the arguments, the switch starts off.
        pushSwitch.isChecked = alert?.let { viewModel.isPushEnabled(it) } ?: false
        save.isEnabled = false
        // isPushChanged gets the original alert, which may be null, and the new state, so flipping
        // the switch back can disable save again.
        pushSwitch.setOnCheckedChangeListener { _, checked -> save.isEnabled = viewModel.isPushChanged(alert, checked) }
        save.setOnClickListener {
            // The alert is read once, so the null check and the request fields below see the same
            // value.
            val current = alert
            // The alert id is null when creating. The mail flag keeps the alert's value or false,
            // and extra data defaults to an empty map, so only the push flag comes from the
            // screen; the client id comes from the selected house and may be null.
            val request = NEOLAddOrModifyRequest(current?.alertId, NEOLAlert.FD_TYPE, NeolHouseUtils.resolveSelectedHouse()?.idClient,
                null, current?.mail ?: false, pushSwitch.isChecked, current?.extraData ?: HashMap())
            DialogState.showLoading(context)
            // Each call answers on its own pair of LiveData, but both pairs share the observers
            // below.
            if (current == null) viewModel.createAlert(request) else viewModel.modifyAlert(request)
        }
        val saved = Observer<NEOLAddOrModifyResponse?> {
            DialogState.hideLoading()
            listener?.onAlertSaved()
        }
        val failed = Observer<NEOLBaseResponse?> {
            DialogState.hideLoading()
            viewModel.showErrorDialog(context, activity)
        }
        // Tied to viewLifecycleOwner, so the observers detach when the view is destroyed.
        viewModel.createSuccess.observe(viewLifecycleOwner, saved)
        viewModel.modifySuccess.observe(viewLifecycleOwner, saved)
        viewModel.createError.observe(viewLifecycleOwner, failed)
        viewModel.modifyError.observe(viewLifecycleOwner, failed)
    }
}
