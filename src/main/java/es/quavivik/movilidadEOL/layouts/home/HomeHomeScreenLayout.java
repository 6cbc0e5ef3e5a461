/*
 * Runs the home tab's content inside a parent HomeMainScreenLayout. On init it sets the title bar,
 * shows a loading indicator, asks a service for the last invoices and builds a one-page banner
 * pager. The service reply comes back through broadcastMessageReceived. That method either fills
 * the invoice pager, through getContractsLastInvoiceResponse and setLastInvoices, or switches to
 * an error panel; tapping the panel sends the request again. The loaders counter is shared by
 * init, the retry click and the reply handler, and it decides when the loading indicator is
 * hidden. Tapping an invoice card replaces this layout with an invoice detail screen.
 */
package es.quavivik.movilidadEOL.layouts.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;
import com.ixnenex.conn.Response;
import com.google.android.gms.analytics.HitBuilders;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.general.utils.SessionCheck;
import es.quavivik.movilidadEOL.general.utils.UpdateCheck;
import es.quavivik.movilidadEOL.layouts.contracts.CtrInvoiceScreenLayout;
import es.quavivik.movilidadEOL.model.NEOLBanner;
import es.quavivik.movilidadEOL.model.NEOLContract;
import es.quavivik.movilidadEOL.model.NEOLInvoice;
import es.quavivik.movilidadEOL.model.NEOLInvoicesResponse;
import es.quavivik.movilidadEOL.network.ServiceManager;
import es.quavivik.movilidadEOL.views.ViewPagerAdapter;
import es.quavivik.movilidadEOL.views.ViewPagerBannersAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeHomeScreenLayout extends BaseLayout implements ViewPagerAdapter.OnLastInvoiceClicked {
	private HomeMainScreenLayout parent;
    // Views
	private TextView tvWelcome, tvGoContacts;
	private RelativeLayout rlErrorScreen, rlInvoices;
	private ImageButton ibPrevious, ibForward, ibPreviousBanners, ibForwardBanners;
	private ViewPager vpInvoices, vpBanners;
	
	// Variables
	private List<NEOLBanner> banners;
    /**
     * Counts requests sent but not yet answered. Example: init sets it to 0 and raises it to 1,
     * and the reply lowers it back to 0, which hides the loading indicator.
     */
    private int loaders = 0;
    private List<NEOLContract> lastInvoices;
    /**
     * One listener serves every clickable view here and picks the action by the clicked view's id.
     */
    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			int current;			
			switch(v.getId()){
			case R.id.tvGoContracts:
				// Stays 0 when the invoice pager has no adapter yet. Otherwise it holds the
				// external contract number of the invoice page on screen, which is passed to
				// parent section 6 as a string.
				long extNumber = 0;
				if(vpInvoices != null && vpInvoices.getAdapter() != null){
					extNumber = ((ViewPagerAdapter)vpInvoices.getAdapter()).getItemContractExternalNumberAtPosition(vpInvoices.getCurrentItem()); 
				}
				parent.loadSection(6, String.valueOf(extNumber));
				break;
			case R.id.ibPrevious:
				// Moves back one page but never below page 0.
				current = vpInvoices.getCurrentItem() - 1;
				if(current >= 0)
					vpInvoices.setCurrentItem(current);
				break;
			case R.id.ibForward:
				// Moves forward one page but never past the last page of the adapter.
				current = vpInvoices.getCurrentItem() + 1;
				if(current < vpInvoices.getAdapter().getCount()) {
					vpInvoices.setCurrentItem(current);
				}
				break;
			case R.id.ibPreviousBanners:
				current = vpBanners.getCurrentItem() - 1;
				if(current >= 0)
					vpBanners.setCurrentItem(current);
				break;
			case R.id.ibForwardBanners:
				current = vpBanners.getCurrentItem() + 1;
				if(current < vpBanners.getAdapter().getCount()) {
					vpBanners.setCurrentItem(current);
				}
				break;
			case R.id.rlErrorScreen:				
				// Retry after an error. The counter is reset before it is raised, so it becomes 1
				// whatever it held before, and the next reply brings it to 0 and hides the loading
				// indicator.
				loaders = 0;
				
				getBaseLayoutActivity().showLoading();
				loaders ++;
				ServiceManager.launchGetLastInvoicesService(getBaseLayoutActivity(), INTENT_FILTER_NAME);
				break;
			default:
				break;
			}
		}
	};
    /**
     * Hides the back arrow on the first invoice page and the forward arrow on the last one. With
     * one page both arrows are hidden; with an empty adapter the last index is -1, so the back
     * arrow is hidden and the forward arrow stays visible.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			if(position == 0)
				ibPrevious.setVisibility(View.GONE);
			else
				ibPrevious.setVisibility(View.VISIBLE);
			
			if(position == vpInvoices.getAdapter().getCount() - 1)
				ibForward.setVisibility(View.GONE);
			else
				ibForward.setVisibility(View.VISIBLE);
		}		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) { }		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			// When the pager is idle or settling, the arrows are set again for the current page.
			// While the user drags, both arrows are hidden.
			if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
				onPageSelected(vpInvoices.getCurrentItem());
			} else if(arg0 == ViewPager.SCROLL_STATE_SETTLING) {
				onPageSelected(vpInvoices.getCurrentItem());
			} else if(arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
				ibPrevious.setVisibility(View.GONE);
				ibForward.setVisibility(View.GONE);
			}
		}		
	};
    /**
     * Does the same arrow handling as pageChangeListener, but for the banner pager and its two
     * arrows.
     */
    ViewPager.OnPageChangeListener bannersPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			if(position == 0)
				ibPreviousBanners.setVisibility(View.GONE);
			else
				ibPreviousBanners.setVisibility(View.VISIBLE);
			
			if(position == vpBanners.getAdapter().getCount() - 1)
				ibForwardBanners.setVisibility(View.GONE);
			else
				ibForwardBanners.setVisibility(View.VISIBLE);
		}		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) { }
		@Override
		public void onPageScrollStateChanged(int arg0) {
			if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
				onPageSelected(vpBanners.getCurrentItem());
			} else if(arg0 == ViewPager.SCROLL_STATE_SETTLING) {
				onPageSelected(vpBanners.getCurrentItem());
			} else if(arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
				ibPreviousBanners.setVisibility(View.GONE);
				ibForwardBanners.setVisibility(View.GONE);
			}			
		}
	};
	
	public HomeHomeScreenLayout(BaseLayoutActivity base) {
        super(base);
	}

	@Override
	protected int getXMLToInflate() {
		return R.layout.lay_screen_home_home;
	}

	@Override
	protected void initBaseLayouts() {
		
	}

	@Override
	protected void initViews() {
		// Looks up the views and sends a screen-access analytics event. The activity is cast to
		// StartActivity, so this layout fails if it is hosted by any other activity.
		tvWelcome = (TextView) view.findViewById(R.id.tvWelcome);
		tvGoContacts = (TextView) view.findViewById(R.id.tvGoContracts);
		vpInvoices = (ViewPager) view.findViewById(R.id.vpInvoices);
		rlInvoices = (RelativeLayout) view.findViewById(R.id.rlInvoices);
		ibPrevious = (ImageButton) view.findViewById(R.id.ibPrevious);
		ibForward = (ImageButton) view.findViewById(R.id.ibForward);
		vpBanners = (ViewPager) view.findViewById(R.id.vpBanners);
		ibPreviousBanners = (ImageButton) view.findViewById(R.id.ibPreviousBanners);
		ibForwardBanners = (ImageButton) view.findViewById(R.id.ibForwardBanners);
		rlErrorScreen = (RelativeLayout) view.findViewById(R.id.rlErrorScreen);
		((StartActivity)getBaseLayoutActivity()).getGAnalyticsTracker().send(new HitBuilders.EventBuilder("NEOL Android","AccesoPantallaInicial").setLabel("AccesoPantallaInicial").build());

	}

	@Override
	protected void initValues() {
		// Fills in the welcome text.
		setWelcomeMessage();
	}

	@Override
	protected void initListeners() {
		// The arrow buttons get their listeners later, in setLastInvoices and setBanners, once
		// their pagers have adapters.
		tvGoContacts.setOnClickListener(singleClickListener);		
		rlErrorScreen.setOnClickListener(singleClickListener);
	}

	@Override
	protected void init() {
		// The parent must be found here, before any click on tvGoContracts, because the click
		// listener calls parent.loadSection.
		parent = (HomeMainScreenLayout)findBaseLayoutParentByName(HomeMainScreenLayout.class);
		parent.setTitleMenuBar(getString(R.string.MENU_HOME), false, true, false);
		loaders = 0;

		// The loading indicator is shown and the counter raised before the request starts, so the
		// reply's decrement has something to balance.
		getBaseLayoutActivity().showLoading();
		loaders ++;
		ServiceManager.launchGetLastInvoicesService(getBaseLayoutActivity(), INTENT_FILTER_NAME);
		
		// Only one banner is added. The banner pager therefore has one page, and onPageSelected(0)
		// hides both banner arrows, since 0 is also the last index.
		banners = new ArrayList<NEOLBanner>();
		NEOLBanner banner1 = new NEOLBanner(getBaseLayoutActivity());
		banners.add(banner1);
		setBanners();
	}

	@Override
	public void click(View v) {

	}

	@Override
	protected boolean keyPressed(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void onRestoreData(Bundle bind) {

	}

	@Override
	protected void onSaveData(Bundle bind) {

	}

	@Override
	protected void broadcastMessageReceived(Context context, Intent intent,
			Bundle bundle) {
		// Each reply carries its service name and Response in the bundle.
		String servicename = bundle.getString("serviceName");
		Response response = bundle.getParcelable("response");
		// The counter is lowered for every reply, even one from a service other than
		// getLastInvoices.
		loaders--;
		if(servicename.equalsIgnoreCase("getLastInvoices")){
			if (response.getErrorCode() == 200) {
				// Update or session handling takes over; loading stays as it is
				if(UpdateCheck.checkUpdate(getBaseLayoutActivity().getBaseContext(), response) || SessionCheck.noSession(getBaseLayoutActivity().getBaseContext(), response, this)){
					return;
				}
				// A 200 reply counts as success only if its first object is a NEOLInvoicesResponse
				// whose own error code is null. A non-empty error description is shown and
				// reported to analytics; any other case shows a generic message.
				if(response.getObjects() != null && response.getObjects().size() > 0 &&  response.getObjects().get(0) instanceof NEOLInvoicesResponse ) {
					if (((NEOLInvoicesResponse)response.getObjects().get(0)).getErrorCode() == null) {
						//Not error
						hideInvoicesError();
						getContractsLastInvoiceResponse(response);
					} else if (((NEOLInvoicesResponse)response.getObjects().get(0)).getErrorDescription() != null && ((NEOLInvoicesResponse)response.getObjects().get(0)).getErrorDescription().length() > 0) {
						//Error from service
						invoicesError(((NEOLInvoicesResponse)response.getObjects().get(0)).getErrorDescription(), true);
						((StartActivity)getBaseLayoutActivity()).sendErrorAnalytics(getResources().getString(R.string.ANALYTICS_SCREEN_INICIAL), getResources().getString(R.string.ANALYTICS_SERVICE_ULTIMAS_FACTURAS), String.valueOf(response.getErrorCode()),
								((NEOLInvoicesResponse)response.getObjects().get(0)).getErrorDescription());
					} else {
						//Unexpected return message error
						invoicesError(getString(R.string.MSG_ERROR_UNEXPECTED), true);	
						((StartActivity)getBaseLayoutActivity()).sendErrorAnalytics(getResources().getString(R.string.ANALYTICS_SCREEN_INICIAL), getResources().getString(R.string.ANALYTICS_SERVICE_ULTIMAS_FACTURAS), String.valueOf(response.getErrorCode()), null);
					}
				} else {
					//Unexpected object error
					invoicesError(getString(R.string.MSG_ERROR_UNEXPECTED), true);
					((StartActivity)getBaseLayoutActivity()).sendErrorAnalytics(getResources().getString(R.string.ANALYTICS_SCREEN_INICIAL), getResources().getString(R.string.ANALYTICS_SERVICE_ULTIMAS_FACTURAS), String.valueOf(response.getErrorCode()), null);
				}
			} else {
				// On a non-200 reply, the message depends on connectivity. When online, a generic
				// error is shown and reported; when offline, a no-internet message is shown and
				// nothing is reported.
				if(ServiceManager.isOnline(getBaseLayoutActivity())) {
					//Unexpected not success error
					invoicesError(getString(R.string.MSG_ERROR_UNEXPECTED), true);
					((StartActivity)getBaseLayoutActivity()).sendErrorAnalytics(getResources().getString(R.string.ANALYTICS_SCREEN_INICIAL), getResources().getString(R.string.ANALYTICS_SERVICE_ULTIMAS_FACTURAS), String.valueOf(response.getErrorCode()), null);
				} else {
					//No Internet non loading error
					invoicesError(getString(R.string.NO_INTERNET), true);
				}
			}	
		}
		
		// Once the counter reaches zero or less, the loading indicator is hidden. The early return
		// on update or session handling skips this step.
		if(loaders <= 0)
			getBaseLayoutActivity().hideLoading();
	}

	/* Service responses management ---------------------------------------------------------- */
	
	private void getContractsLastInvoiceResponse(Response response) {
		
		// Each invoice becomes a NEOLContract that holds the invoice's contract number, its
		// external number and the invoice itself, so the pager adapter works on contracts.
		lastInvoices = new ArrayList<NEOLContract>();
		NEOLInvoicesResponse listInvoices = (NEOLInvoicesResponse)response.getObjects().get(0);
		if (listInvoices.getInvoices() != null) {
			for(NEOLInvoice invoice : listInvoices.getInvoices()) {
				NEOLContract auxContract = new NEOLContract();
				auxContract.setId(invoice.getContractNumberEOL());
				auxContract.setContractExternalNumberEOL(invoice.getContractExternalNumberEOL());
				auxContract.setLastInvoice(invoice);
				lastInvoices.add(auxContract);
			}
			
		} else {
			// A null invoice list shows a message with the alert icon, but the code still goes on
			// to build an empty pager. An empty but non-null list shows no message at all.
			invoicesError(getString(R.string.CTR_MSG_ERROR_NO_INVOICES), false);
		}
		
		setLastInvoices();
	}
	
	/* Data assignment ----------------------------------------------------------------------- */
	
	private void setLastInvoices() {
		// This layout is passed as the adapter's click callback, so tapping a card calls
		// onLastInvoiceClicked.
		ViewPagerAdapter adapter = new ViewPagerAdapter(getBaseLayoutActivity(), lastInvoices, true, this);
		vpInvoices.setAdapter(adapter);
		// Page 0 is selected only when there is at least one contract.
		if(lastInvoices != null && lastInvoices.size() > 0)
			vpInvoices.setCurrentItem(0);
		ibPrevious.setOnClickListener(singleClickListener);
		ibForward.setOnClickListener(singleClickListener);
		vpInvoices.setOnPageChangeListener(pageChangeListener);
		// The listener fires only when the page changes, so it is called once here to set the
		// arrows for the starting page.
		pageChangeListener.onPageSelected(vpInvoices.getCurrentItem());
	}
	
	private void setBanners() {
		// The banner pager is built like the invoice pager but has its own adapter and listener.
		ViewPagerBannersAdapter adapter = new ViewPagerBannersAdapter(banners, getBaseLayoutActivity());
		vpBanners.setAdapter(adapter);
		ibPreviousBanners.setOnClickListener(singleClickListener);
		ibForwardBanners.setOnClickListener(singleClickListener);
		vpBanners.setOnPageChangeListener(bannersPageChangeListener);
		bannersPageChangeListener.onPageSelected(vpBanners.getCurrentItem());
	}
	
	/* Layout visualisation management ------------------------------------------------------- */
	
	/**
	 * Sets the user's name in the welcome message
	 */
	private void setWelcomeMessage() {
		// The user's name is put into a string resource that holds markup, and Html.fromHtml
		// renders that markup in the TextView.
		String data =  String.format(getString(R.string.HOME_MSG_WELCOME_AND), StartActivity.user.getName());
		tvWelcome.setText(Html.fromHtml(data));
	}
	
	/**
	 * Show invoices error screen
	 * 
	 * @param msg Error message to show
	 * @param lastInvoices Last invoices message logo. true to showing Error logo, false to alerts logo.
	 */
	private void invoicesError(String msg, boolean lastInvoices) {
		// The invoices area is made INVISIBLE, so it keeps its space, whereas hideInvoicesError
		// removes the error panel with GONE.
		rlErrorScreen.setVisibility(View.VISIBLE);
		rlInvoices.setVisibility(View.INVISIBLE);
		// The icon and message views are looked up each time this runs, because they are not kept
		// in fields.
		ImageView ivErrorIcon =  (ImageView) view.findViewById(R.id.ivErrorIcon);
		if (lastInvoices) {
			ivErrorIcon.setImageDrawable(getResources().getDrawable(R.drawable.gen_ico_error));
		} else {
			ivErrorIcon.setImageDrawable(getResources().getDrawable(R.drawable.gen_ico_alert));
		}
		TextView tvErrorMessage = (TextView) view.findViewById(R.id.tvErrorMessage);
		tvErrorMessage.setText(msg);
	}
	
	/**
	 * Hide invoices error screen
	 */
	private void hideInvoicesError() {
		rlErrorScreen.setVisibility(View.GONE);
		rlInvoices.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLastInvoiceClicked(NEOLInvoice neolInvoice) {
		// A null invoice is ignored; any other invoice opens its detail screen in place of this
		// layout.
		if(neolInvoice != null){
			CtrInvoiceScreenLayout screen = new CtrInvoiceScreenLayout(getBaseLayoutActivity(), neolInvoice);
			replaceLayout(screen);
		}
	}

}
