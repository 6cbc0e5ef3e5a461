/*
 * Shows the user's contracts in one pager and the invoices of the selected contract in a second
 * pager. Each init cancels pending getContracts and getInvoices requests under the old tag, makes
 * a new random tag and launches the contracts request; broadcastMessageReceived handles only
 * responses that carry the current tag. A successful contracts reply rebuilds the contract list
 * and pager, then launches one invoices request per contract, and each invoices reply attaches its
 * invoices to the contract whose external number matches. The loaders counter tracks requests
 * still in flight so the loading indicator hides when it reaches zero, and any failure swaps the
 * content for an error panel that retries the contracts request when tapped.
 */
package es.quavivik.movilidadEOL.layouts.contracts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;
import com.ixnenex.conn.Response;
import com.google.android.gms.analytics.HitBuilders;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.L;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.general.utils.SessionCheck;
import es.quavivik.movilidadEOL.general.utils.UpdateCheck;
import es.quavivik.movilidadEOL.layouts.home.HomeMainScreenLayout;
import es.quavivik.movilidadEOL.model.NEOLContract;
import es.quavivik.movilidadEOL.model.NEOLContractsResponse;
import es.quavivik.movilidadEOL.model.NEOLInvoice;
import es.quavivik.movilidadEOL.model.NEOLInvoicesResponse;
import es.quavivik.movilidadEOL.network.ServiceManager;
import es.quavivik.movilidadEOL.views.TitleViewPagerAdapter;
import es.quavivik.movilidadEOL.views.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CtrHomeScreenLayout extends BaseLayout {

	private ViewPager vpContracts;
	private ViewPager vpInvoices;
	private ImageButton ibPrevious;
	private ImageButton ibForward;
	private RelativeLayout rlErrorScreen;
	private RelativeLayout rlContracts;
	private RelativeLayout rlInvoices;
	/**
	 * Replaced on every successful contracts reply; positions in this list match pager positions
	 * because the contracts adapter is built from this same list.
	 */
	private List<NEOLContract> contracts;

	private static final String LAST_CONTRACT_EXTRA_KEY = "LAST_CTR_XTR_KEY";
	/**
	 * Zero means no contract is preselected. The value comes from the constructor or from saved
	 * state and is not changed when the user pages between contracts.
	 */
	private long initialContractExternalNumber = 0;

	/**
	 * Length of the random tag made in init.
	 */
	private final int SERVICES_TAG_LENGTH = 10;
	/**
	 * Empty until the first init; each init replaces it, so replies to requests launched under an
	 * older tag fail the tag check and are ignored.
	 */
	private String SERVICES_TAG_STRING = "";

	public CtrHomeScreenLayout(BaseLayoutActivity baseLayoutActivity) {
		super(baseLayoutActivity);

	}

	/**
	 * A null argument skips parsing, and a non-numeric one such as "12A" is logged and leaves the
	 * value at 0, so the pager opens on its first contract.
	 */
	public CtrHomeScreenLayout(BaseLayoutActivity baseLayoutActivity, String contractExternalNumber) {
		super(baseLayoutActivity);

		if (contractExternalNumber != null) {
			try {
				initialContractExternalNumber = Long
						.parseLong(contractExternalNumber);
			} catch (Exception e) {
				L.e("Error parsing initial contract to show...");
			}
		}
	}

	@Override
	protected int getXMLToInflate() {
		return R.layout.lay_screen_ctr_home;
	}

	@Override
	protected void onRestoreData(Bundle savedData) {
		if (savedData != null) {
			// Bundle.getLong returns 0 when the key is absent, which again means no preselected
			// contract.
			initialContractExternalNumber = savedData.getLong(LAST_CONTRACT_EXTRA_KEY);
		}
	}

	@Override
	protected void onSaveData(Bundle savedData) {
		savedData.putLong(LAST_CONTRACT_EXTRA_KEY, initialContractExternalNumber);
	}

	@Override
	protected void initBaseLayouts() {
	}

	@Override
	protected void initViews() {
		// Views are cached here because the listeners and the response handlers use them. The
		// screen-access analytics hit is sent each time the views are set up.
		vpContracts = (ViewPager) view.findViewById(R.id.vpContracts);
		vpInvoices = (ViewPager) view.findViewById(R.id.vpInvoices);
		ibPrevious = (ImageButton) view.findViewById(R.id.ibPrevious);
		ibForward = (ImageButton) view.findViewById(R.id.ibForward);
		rlErrorScreen = (RelativeLayout) view.findViewById(R.id.rlErrorScreen);
		rlContracts = (RelativeLayout) view.findViewById(R.id.rlContracts);
		rlInvoices = (RelativeLayout) view.findViewById(R.id.rlInvoices);

		((StartActivity) getBaseLayoutActivity()).getGAnalyticsTracker()
				.send(new HitBuilders.EventBuilder("NEOL Android", "AccesoPantallaFacturas").setLabel("AccesoPantallaFacturas").build());
	}

	@Override
	protected void initValues() {
	}

	@Override
	protected void initListeners() {
		rlErrorScreen.setOnClickListener(singleClickListener);
		// The arrow buttons get their listener later, in setContracts, once there are contracts to
		// page through.
		vpInvoices.setOnPageChangeListener(invoicesPageChangeListener);
	}

	/**
	 * Shared by both arrow buttons and the error panel. The arrows move the contract pager by one
	 * page, clamped to the range 0 to count minus 1; the error panel retries the contracts request
	 * under the current tag.
	 */
	private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			switch (v.getId()) {
				case R.id.ibPrevious:
					// On the first page this gives -1, so nothing happens.
					int actualPrevious = vpContracts.getCurrentItem() - 1;
					if (actualPrevious >= 0) {
						vpContracts.setCurrentItem(actualPrevious);
					}
					break;
				case R.id.ibForward:
					int actualForward = vpContracts.getCurrentItem() + 1;
					if (actualForward < vpContracts.getAdapter().getCount()) {
						vpContracts.setCurrentItem(actualForward);
					}
					break;
				case R.id.rlErrorScreen:
					getBaseLayoutActivity().showLoading();
					// Incremented rather than reset, so a retry tapped while other tagged requests
					// are still pending keeps counting them.
					loaders++;
					ServiceManager.launchGetContractsService(
							getBaseLayoutActivity(), INTENT_FILTER_NAME,
							SERVICES_TAG_STRING);
					break;
			}
		}
	};

	@Override
	protected void init() {
		HomeMainScreenLayout mainLayout = (HomeMainScreenLayout) this
				.findBaseLayoutParentByName(HomeMainScreenLayout.class);
		mainLayout.setTitleMenuBar(getString(R.string.MENU_CONTRACTS), false,
				false, false);

		// Pending requests are removed under the old tag before it is replaced; if the tag were
		// replaced first, these calls would no longer match the earlier requests.
		ServiceManager.removeConnections(getBaseLayoutActivity(), "getContracts", SERVICES_TAG_STRING);
		ServiceManager.removeConnections(getBaseLayoutActivity(), "getInvoices", SERVICES_TAG_STRING);
		SERVICES_TAG_STRING = StartActivity.randomString(SERVICES_TAG_LENGTH);

		getBaseLayoutActivity().showLoading();
		// Reset to 1 because after the removals only the contracts request just below is
		// outstanding.
		loaders=1;

		ServiceManager.launchGetContractsService(getBaseLayoutActivity(), INTENT_FILTER_NAME, SERVICES_TAG_STRING );
	}

	@Override
	protected boolean keyPressed(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void click(View v) {
	}

	/**
	 * Number of tagged requests still awaiting a reply: incremented on each launch and decremented
	 * on each matching reply.
	 */
	private int loaders=0;

	@Override
	protected void broadcastMessageReceived(Context context, Intent intent,
			Bundle bundle) {

		String serviceName = bundle.getString("serviceName");
		Response response = bundle.getParcelable("response");

		// A null response or a foreign tag is ignored completely and does not change loaders.
		if(response != null && response.getTag().equals(SERVICES_TAG_STRING)){
			// Decremented before handling so the count stays right. For example, init sets 1, the
			// contracts reply drops it to 0, then getContractsResponse adds one per contract; with
			// 3 contracts it reaches 3, and the third invoices reply brings it back to 0.
			loaders--;

			if (serviceName.equalsIgnoreCase("getContracts")) {

				if(response.getErrorCode() == 200){
					// Returning here or on the session check skips the loaders check at the end of
					// this method.
					if(UpdateCheck.checkUpdate(getBaseLayoutActivity().getBaseContext(), response)) return;

					if(SessionCheck.noSession(getBaseLayoutActivity().getBaseContext(), response, this)) return;

					// The reply counts as usable only if its first object is a
					// NEOLContractsResponse, and that object's error code being null marks
					// success.
					if(response.getObjects() != null
							&& response.getObjects().size() > 0
									&& response.getObjects().get(0) instanceof NEOLContractsResponse) {
						if(((NEOLContractsResponse)response.getObjects().get(0)).getErrorCode() == null){
							hideErrorScreen();
							getContractsResponse(response);
						}
						else if(((NEOLContractsResponse)response.getObjects().get(0)).getErrorDescription() != null && ((NEOLContractsResponse)response.getObjects().get(0)).getErrorDescription().length() > 0) {
							// A non-empty description from the service is shown to the user as it
							// stands and is also sent to analytics.
							showErrorScreen(((NEOLContractsResponse)response.getObjects().get(0)).getErrorDescription());
							((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
									getResources().getString(R.string.ANALYTICS_SCREEN_FACTURAS),
									getResources().getString(R.string.ANALYTICS_SERVICE_CONTRATOS),
									String.valueOf(response.getErrorCode()),
									((NEOLContractsResponse) response.getObjects().get(0)).getErrorDescription());
						}
						else {
							showErrorScreen(getString(R.string.MSG_ERROR_UNEXPECTED));
							((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
									getResources().getString(R.string.ANALYTICS_SCREEN_FACTURAS),
									getResources().getString(R.string.ANALYTICS_SERVICE_CONTRATOS),
									String.valueOf(response.getErrorCode()),
									null);
						}
					}
					else {
						((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
								getResources().getString(R.string.ANALYTICS_SCREEN_FACTURAS),
								getResources().getString(R.string.ANALYTICS_SERVICE_CONTRATOS),
								String.valueOf(response.getErrorCode()),
								null);
						showErrorScreen(getString(R.string.MSG_ERROR_UNEXPECTED));
					}
				}
				else {
					// A non-200 code while the device is offline shows the no-internet message and
					// sends no analytics event.
					if(ServiceManager.isOnline(getBaseLayoutActivity())) {
						((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
								getResources().getString(R.string.ANALYTICS_SCREEN_FACTURAS),
								getResources().getString(R.string.ANALYTICS_SERVICE_CONTRATOS),
								String.valueOf(response.getErrorCode()),
								null);
						showErrorScreen(getString(R.string.MSG_ERROR_UNEXPECTED));
					}
					else
						showErrorScreen(getString(R.string.NO_INTERNET));
				}
			}
			else if (serviceName.equalsIgnoreCase("getInvoices")) {

				if(response.getErrorCode() == 200){
					if(UpdateCheck.checkUpdate(getBaseLayoutActivity().getBaseContext(), response)) return;

					if(SessionCheck.noSession(getBaseLayoutActivity().getBaseContext(), response, this)) return;

					// Same checks as for contracts, applied to the NEOLInvoicesResponse of one
					// contract.
					if(response.getObjects() != null
							&& response.getObjects().size() > 0
									&& response.getObjects().get(0) instanceof NEOLInvoicesResponse) {
						if(((NEOLInvoicesResponse)response.getObjects().get(0)).getErrorCode() == null){
							hideErrorScreen();
							getInvoicesResponse(response);
						}
						else if(((NEOLInvoicesResponse)response.getObjects().get(0)).getErrorDescription() != null && ((NEOLInvoicesResponse)response.getObjects().get(0)).getErrorDescription().length() > 0) {
							showErrorScreen(((NEOLInvoicesResponse)response.getObjects().get(0)).getErrorDescription());
							((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
									getResources().getString(R.string.ANALYTICS_SCREEN_FACTURAS),
									getResources().getString(R.string.ANALYTICS_SERVICE_FACTURAS),
									String.valueOf(response.getErrorCode()),
									((NEOLInvoicesResponse)response.getObjects().get(0)).getErrorDescription());
						}
						else {
							showErrorScreen(getString(R.string.MSG_ERROR_UNEXPECTED));
							((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
									getResources().getString(R.string.ANALYTICS_SCREEN_FACTURAS),
									getResources().getString(R.string.ANALYTICS_SERVICE_FACTURAS),
									String.valueOf(response.getErrorCode()),
									null);
						}
					}
					else {
						((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
								getResources().getString(R.string.ANALYTICS_SCREEN_FACTURAS),
								getResources().getString(R.string.ANALYTICS_SERVICE_FACTURAS),
								String.valueOf(response.getErrorCode()),
								null);
						showErrorScreen(getString(R.string.MSG_ERROR_UNEXPECTED));
					}
				}
				else {
					if(ServiceManager.isOnline(getBaseLayoutActivity())) {
						((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
								getResources().getString(R.string.ANALYTICS_SCREEN_FACTURAS),
								getResources().getString(R.string.ANALYTICS_SERVICE_FACTURAS),
								String.valueOf(response.getErrorCode()),
								null);
						showErrorScreen(getString(R.string.MSG_ERROR_UNEXPECTED));
					}
					else
						showErrorScreen(getString(R.string.NO_INTERNET));
				}
			}

			// Loading hides only when no tagged request remains, including the case where the
			// contracts reply listed no contracts.
			if(loaders<=0) {
				getBaseLayoutActivity().hideLoading();
			}
		}
	}

	private void getContractsResponse(Response response) {

		// A fresh list, so invoices attached to an earlier list are dropped.
		contracts = new ArrayList<NEOLContract>();

		NEOLContractsResponse contractResponse = (NEOLContractsResponse) response.getObjects().get(0);

		if (contractResponse.getContracts() != null) {
			for (NEOLContract c : contractResponse.getContracts()) {
				contracts.add(c);
			}
		}

		// The pager is built before the invoice requests go out, because each invoices reply looks
		// up its contract in this list and refreshes the invoices pager.
		setContracts();
		getBaseLayoutActivity().showLoading();

		// For example, 3 contracts raise loaders from 0 to 3. Requests are keyed by
		// getContractNumber, while replies are matched by getContractExternalNumberEOL.
		for (int i = 0;i<contracts.size();i++){
			loaders++;
			ServiceManager.launchGetInvoicesService(getBaseLayoutActivity(), INTENT_FILTER_NAME,
					String.valueOf(contracts.get(i).getContractNumber()), SERVICES_TAG_STRING);
		}
	}

	private void getInvoicesResponse(Response response) {

		List<NEOLInvoice> invoices = new ArrayList<NEOLInvoice>();

		NEOLInvoicesResponse invoicesResponse = (NEOLInvoicesResponse) response.getObjects().get(0);

		if (invoicesResponse.getInvoices() != null) {

			for (NEOLInvoice i : invoicesResponse.getInvoices()) {
				invoices.add(i);
			}

			// A contract without invoices has no entry to take its number from
			if (!invoices.isEmpty()) {
				// The position comes from the first invoice's external number, and the whole list
				// is attached to that one contract.
				int contractPosition = getContractPosition(invoices.get(0).getContractExternalNumberEOL());
				// getContractPosition returns -1 when no contract matches, and then these invoices
				// are not attached to any contract.
				if (contractPosition != -1) {
					contracts.get(contractPosition).setInvoices(invoices);
					updateInvoicesList(contractPosition);
				}
			}
		}

		// After the last pending reply, re-selecting the current page resets the arrow visibility
		// and rebuilds the invoices pager for the contract on screen.
		if (loaders == 0){
			pageChangeListener.onPageSelected(vpContracts.getCurrentItem());
		}
	}

	/**
	 * Linear search that stops at the first contract whose external number equals the argument; it
	 * returns -1 when none match or the list is empty.
	 */
	private int getContractPosition(long contractNumber) {
		boolean found = false;
		int i = 0;
		int contractPosition = -1;

		while (i < contracts.size() && !found) {

			if (contracts.get(i).getContractExternalNumberEOL() == contractNumber) {
				contractPosition = i;
				found = true;
			}
			i++;
		}

		return contractPosition;
	}

	private void setContracts() {

		ViewPagerAdapter vpAdapterContracts = new ViewPagerAdapter(getBaseLayoutActivity(), contracts, false);
		vpContracts.setAdapter(vpAdapterContracts);

		// Zero means no contract was requested.
		if (initialContractExternalNumber != 0) {
			int contractPosition = ((ViewPagerAdapter) vpContracts.getAdapter())
					.getItemPositionWithContractExternalNumber(initialContractExternalNumber);

			// A position of 0 is already the current item, so a result of 0 or below leaves the
			// pager on its first contract.
			if (contractPosition > 0) {
				vpContracts.setCurrentItem(contractPosition);
			}
		}

		// The arrows get their listener here, once the contract adapter exists.
		ibPrevious.setOnClickListener(singleClickListener);
		ibForward.setOnClickListener(singleClickListener);

		vpContracts.setOnPageChangeListener(pageChangeListener);

	}

	/**
	 * Hides an arrow when there is no page in its direction. With 3 contracts, position 0 hides
	 * previous and position 2 hides forward; with one contract both are hidden.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {

			if (position == 0) {
				ibPrevious.setVisibility(View.GONE);
			} else {
				ibPrevious.setVisibility(View.VISIBLE);
			}

			if (position == vpContracts.getAdapter().getCount() - 1) {
				ibForward.setVisibility(View.GONE);
			} else {
				ibForward.setVisibility(View.VISIBLE);
			}

			updateInvoicesList(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		// Dragging hides both arrows; idle and settling re-run onPageSelected on the current item
		// to restore them and rebuild the invoices pager.
		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				onPageSelected(vpContracts.getCurrentItem());
			} else if (state == ViewPager.SCROLL_STATE_SETTLING) {
				onPageSelected(vpContracts.getCurrentItem());
			} else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				ibPrevious.setVisibility(View.GONE);
				ibForward.setVisibility(View.GONE);
			}
		}

	};

	/**
	 * Builds a new invoices adapter from the contract's sorted invoices and its year range, then
	 * jumps to the last page. It does nothing when there are no contracts.
	 */
	private void updateInvoicesList(int position) {
		if (!contracts.isEmpty()) {
			TitleViewPagerAdapter vpAdapterInvoices = new TitleViewPagerAdapter(
					getBaseLayoutActivity(), contracts.get(position)
							.getSortedInvoices(), contracts.get(position)
							.getMinYear(), contracts.get(position).getMaxYear());

			vpAdapterInvoices
					.setOnItemClickedListener(new TitleViewPagerAdapter.OnItemClickedListener() {

						@Override
						public void onItemClicked(NEOLInvoice invoice) {
							// The click gate stops quick repeat taps from opening the invoice
							// detail more than once.
							if(OnSingleClickListener.isClickAllowed(true)) {
								CtrInvoiceScreenLayout invoiceLayout = new CtrInvoiceScreenLayout(
										getBaseLayoutActivity(), invoice);

								replaceLayout(invoiceLayout);
							}
						}
					});

			vpInvoices.setAdapter(vpAdapterInvoices);
			// For example, an adapter with 4 pages shows item 3, the last one.
			vpInvoices.setCurrentItem(vpAdapterInvoices.getCount() - 1);
		}
	}

	ViewPager.OnPageChangeListener invoicesPageChangeListener = new ViewPager.OnPageChangeListener() {

		// Keeps the invoices adapter's current position in step with the page the user selected.
		@Override
		public void onPageSelected(int position) {
			((TitleViewPagerAdapter) vpInvoices.getAdapter())
					.setCurrentPosition(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	};

	/**
	 * The error panel also acts as the retry button, so it is shown in place of both the contracts
	 * and the invoices panels.
	 */
	private void showErrorScreen(String message) {
		rlErrorScreen.setVisibility(View.VISIBLE);
		rlContracts.setVisibility(View.GONE);
		rlInvoices.setVisibility(View.GONE);
		TextView tvErrorMessage = (TextView) view.findViewById(R.id.tvErrorMessage);
		tvErrorMessage.setText(message);
	}

	/**
	 * Restores both content panels; it runs before each successful reply is applied.
	 */
	private void hideErrorScreen() {
		rlErrorScreen.setVisibility(View.GONE);
		rlContracts.setVisibility(View.VISIBLE);
		rlInvoices.setVisibility(View.VISIBLE);
	}
}
