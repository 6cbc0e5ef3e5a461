/*
 * Shows a payment screen with the pending bills of the selected house and, in a second list, the
 * bills of the user's other houses. onViewCreated gets a fragment-scoped view model and subscribes
 * to three streams. Then initData resolves the selected house, reads the origin from the hosting
 * PaymentActivity and starts loading invoices for the session's contact-person clients behind a
 * loading dialog. The sorted-bills emission closes that loader, passes bills and house aliases to
 * the activity and shows or hides the pay button. The ordered-bills emission fills the second
 * list, and an error from finished shows a dialog that closes the payment flow through the
 * PaymentNavigator host captured in onAttach.
 */
package es.quavivik.movilidadEOL.home.ui.invoices.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.data.models.login.NEOLClient
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.binding.PaymentStatesBinding
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.analytics.PaymentAnalytics
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.text.setStatusBarColor

class PaymentStatesFragment : Fragment()
{
	// The layout is inflated through this binding, but the views below are looked up by id on
	// the fragment's view.
	private lateinit var binding: PaymentStatesBinding
	/**
	 * Each getter calls findViewById on every access, so these work only while the fragment has a
	 * view; outside that window requireView throws IllegalStateException.
	 */
	private val btnPay get() = requireView().findViewById<View>(R.id.btnPay)
	private val ivClose get() = requireView().findViewById<View>(R.id.ivClose)
	private val rlPaymentButton get() = requireView().findViewById<View>(R.id.rlPaymentButton)
	private val rlNotBillsHouseSelected get() = requireView().findViewById<View>(R.id.rlNotBillsHouseSelected)
	private val rlNotBillsOtherHouses get() = requireView().findViewById<View>(R.id.rlNotBillsOtherHouses)
	private val rvPendingPayment get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPendingPayment)
	private val rvPendingPaymentOthers get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPendingPaymentOthers)
	private val tvEndesaDescription get() = requireView().findViewById<android.widget.TextView>(R.id.tvEndesaDescription)
	private val tvHouse get() = requireView().findViewById<android.widget.TextView>(R.id.tvHouse)
	
	private lateinit var paymentStatesViewModel: PendingInvoicesViewModel
	/**
	 * Set only when the host context implements PaymentNavigator; otherwise the pay and close
	 * clicks do nothing.
	 */
	private var listener: PaymentNavigator? = null
	private var house: NEOLHouse? = null
	/**
	 * Filled from the activity's origin in initData and compared with "home", "facturas" and
	 * "gestiones" to pick the analytics event for the pay button; any other value tracks nothing.
	 */
	private var currentSection = ""
	override fun onAttach(context: Context)
	{
		super.onAttach(context)
		if (context is PaymentNavigator)
		{
			listener = context
		}
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = PaymentStatesBinding.inflate(inflater, container, false)
		return binding.root
	}
	
	private fun setupClickListeners() {
		btnPay.setOnClickListener {
			if (currentSection == "home") PaymentAnalytics.instance.trackHomeInvoiceChoiceView(context) else if (currentSection == "facturas") PaymentAnalytics.instance.trackInvoicesChoiceView(
				context
			) else if (currentSection == "gestiones") PaymentAnalytics.instance.trackUnpaidBillsChoiceView(
				context
			)
			// Navigation happens after the analytics call and always passes null, so no bill is
			// preselected from this screen.
			listener?.goToPaySelection(null)
		}
		ivClose.setOnClickListener { listener?.closePayment() }
	}
	
	override fun onDestroyView() {
		removeObservers()
		super.onDestroyView()
	}
	
	override fun onResume()
	{
		super.onResume()
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)
		
		paymentStatesViewModel = ViewModelProviders.of(this).get(PendingInvoicesViewModel::class.java)
		activity?.let { setStatusBarColor(it, R.color.white, false) }
		// Observers are registered before initData starts the request, and showHouseAlias runs
		// after initData because the house is only resolved there.
		observeViewModel()
		initData()
		showHouseAlias()
		setupClickListeners()
	}
	
	private fun observeViewModel() {
		paymentStatesViewModel.getSortedBills().observe(viewLifecycleOwner) { listHouseBills: List<NEOLBill>? ->
			DialogState.dismissCurrent()
			val bills: ArrayList<NEOLBill> = paymentStatesViewModel.getBills()
			(activity as? PaymentActivity)?.setBills(bills)
			// Button visibility follows getBills() rather than the emitted list: if the emitted
			// list is empty but getBills() holds 2 bills, the pay button shows next to the
			// empty-state panel.
			val linearLayout = rlPaymentButton
			linearLayout.setVisibility(if ((bills.size > 0)) View.VISIBLE else View.GONE)
			(activity as? PaymentActivity)?.setPaymentParams(paymentStatesViewModel.getBillHouseAliases())
			showHouseBills(listHouseBills)
		}
		paymentStatesViewModel.getOrderedBills().observe(viewLifecycleOwner) { listBills: List<NEOLBill>? ->
			DialogState.dismissCurrent()
			showOtherHouseBills(listBills)
		}
		// Only true reacts; a false emission leaves the screen as it is.
		paymentStatesViewModel.finished.observe(viewLifecycleOwner) { error: Boolean ->
			if (error) {
				DialogState.dismissCurrent()
				DialogState.showGenericError(
					getContext(),
					resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
					resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), arrayListOf<DialogButton>(
						DialogButton(
							resources.getString(R.string.ACCEPT),
							R.style.facebookText,
							R.drawable.white_button_background,
							View.OnClickListener {
								DialogState.dismissCurrent()
								// The status bar reset needs both activity and context, but
								// closePayment runs even when either is missing.
								activity?.let {
									context?.let { ctx ->
										SystemUtils.setStatusBarAppearance(
											it,
											ctx, R.color.white, false
										)
									}
								}
								listener?.closePayment()
							})
					)
				)
			}
		}
	}
	
	private fun showHouseBills(listHouseBills: List<NEOLBill>?) {
		context?.let {
			// A null or empty list shows the empty-state panel instead of the list; otherwise a
			// new layout manager and adapter replace the old ones on every emission.
			if (!(listHouseBills.isNullOrEmpty())) {
				val linearLayout = rlNotBillsHouseSelected
				linearLayout.setVisibility(View.GONE)
				val recyclerView = rvPendingPayment
				recyclerView.setVisibility(View.VISIBLE)
				recyclerView.setHasFixedSize(true)
				recyclerView.setLayoutManager(LinearLayoutManager(it))
				val billListAdapter =
					BillListAdapter(listHouseBills, null, it, false, null)
				recyclerView.setAdapter(billListAdapter)
			} else {
				val recyclerView = rvPendingPayment
				recyclerView.setVisibility(View.GONE)
				val linearLayout = rlNotBillsHouseSelected
				linearLayout.setVisibility(View.VISIBLE)
			}
		}
	}
	
	private fun showOtherHouseBills(listBills: List<NEOLBill>?) {
		context?.let {
			// Same toggle as showHouseBills, applied to the other-houses list and its own
			// empty-state panel.
			if (!(listBills.isNullOrEmpty())) {
				val linearLayout = rlNotBillsOtherHouses
				linearLayout.setVisibility(View.GONE)
				val recyclerView = rvPendingPaymentOthers
				recyclerView.setVisibility(View.VISIBLE)
				recyclerView.setHasFixedSize(true)
				recyclerView.setLayoutManager(LinearLayoutManager(it))
				val billListAdapter =
					BillListAdapter(listBills, null, it, false, null)
				recyclerView.setAdapter(billListAdapter)
			} else {
				val recyclerView = rvPendingPaymentOthers
				recyclerView.setVisibility(View.GONE)
				val linearLayout = rlNotBillsOtherHouses
				linearLayout.setVisibility(View.VISIBLE)
			}
			// With a single house there are no other houses to show
			if (NeolHouseUtils.getSortedHouses().size <= 1) {
				val linearLayout = rlNotBillsOtherHouses
				linearLayout.setVisibility(View.GONE)
				val textView = tvEndesaDescription
				textView.setVisibility(View.GONE)
			}
		}
	}
	
	private fun initData() {
		// With no activity the house stays null, so setHouse is skipped and the alias text is set
		// to null.
		house =
			if ((activity != null)) NeolHouseUtils.resolveSelectedHouse() else null
		// The hard cast requires the fragment to be hosted by PaymentActivity.
		currentSection = (activity as PaymentActivity).origin
		house?.let { paymentStatesViewModel.setHouse(it) }
		val userInfo = AppSession.userInfo
		val contactPersonClients = userInfo?.contactPerson?.clients
		// Without a session user or clients, no loader is shown and no request starts, so both
		// lists keep their inflated state.
		if (contactPersonClients != null) {
			loadClients(contactPersonClients)
		}
	}
	
	private fun showHouseAlias() {
		val textView = tvHouse
		textView.setText(house?.alias)
	}
	
	private fun removeObservers() {
		paymentStatesViewModel.getSortedBills().removeObservers(this)
		paymentStatesViewModel.getOrderedBills().removeObservers(this)
		paymentStatesViewModel.finished.removeObservers(this)
	}
	
	// The loader replaces any open dialog before the request starts.
	private fun loadClients(clients: List<NEOLClient>) {
		DialogState.showLoading(context)
		paymentStatesViewModel.loadInvoices(clients)
	}
}
