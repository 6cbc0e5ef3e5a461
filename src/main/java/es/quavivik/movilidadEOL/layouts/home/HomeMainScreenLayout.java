/*
 * Hosts the signed-in main screen: a content frame whose screen is chosen by a numeric section, an
 * action bar, and a left menu panel. On phones the menu panel is a sliding drawer; on tablets it
 * is a fixed panel. Clicks from the action bar and from HomeMenuLeftLayout all land in
 * singleClickListener, which maps view ids to loadSection. load then builds the matching layout,
 * records the section in sectionDisplayed and mirrors it in the menu's button selection. Back-key
 * handling returns through loadSection, and logout replaces the content with the login layout.
 */
package es.quavivik.movilidadEOL.layouts.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;
import com.slidingmenu.lib.SlidingMenu;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.AlertMsg;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.general.utils.PhoneUtils;
import es.quavivik.movilidadEOL.layouts.contact.CntHomeScreenLayout;
import es.quavivik.movilidadEOL.layouts.contact.CntHomeTabletScreenLayout;
import es.quavivik.movilidadEOL.layouts.contracts.CtrHomeScreenLayout;
import es.quavivik.movilidadEOL.layouts.contracts.CtrHomeTabletScreenLayout;
import es.quavivik.movilidadEOL.layouts.contracts.readings.RdsScreenLayout;
import es.quavivik.movilidadEOL.layouts.login.LgnHomeScreenLayout;
import es.quavivik.movilidadEOL.layouts.map.MapScreenLayout;
import es.quavivik.movilidadEOL.layouts.menu.MenuLegalScreenLayout;
import es.quavivik.movilidadEOL.network.ServiceManager;
import es.quavivik.movilidadEOL.views.ActionBar;

public class HomeMainScreenLayout extends BaseLayout {


	/**
	 * Bundle key under which the requested section number is saved and restored.
	 */
	private static final String CURRENT_SELECTED_ITEM_KEY = "CURRENT_SELECTED_ITEM_KEY";
	
	/**
	 * Created at start-up only on phones, or later by toggleLeftMenu; null means no drawer exists
	 * yet, which listener setup and loadSection check for.
	 */
	private SlidingMenu			slidingMenu;
	
	private HomeMenuLeftLayout	homeMenuLeftLayout;
	private MenuLegalScreenLayout menuLegalScreenLayout;
	
	/**
	 * sectionToLoad is the requested section and sectionDisplayed the one last handled by load.
	 * sectionBelowDialog holds the section that was showing when the tablet legal dialog opened.
	 */
	private int					sectionToLoad;
	private int					sectionDisplayed;
	private int					sectionBelowDialog;
	
	private ActionBar 			actionBar;

	public ActionBar getActionBar() {
		return actionBar;
	}

	public void setActionBar(ActionBar actionBar) {
		this.actionBar = actionBar;
	}


	public HomeMainScreenLayout(BaseLayoutActivity baseLayoutActivity) {
		super(baseLayoutActivity);
	}

	@Override
	protected int getXMLToInflate() {
		return R.layout.lay_screen_home_main;
	}

	@Override
	protected void onRestoreData(Bundle inSavedInstanceState) {
		// The key is checked first, so a bundle saved without it leaves sectionToLoad unchanged.
		if(inSavedInstanceState.containsKey(CURRENT_SELECTED_ITEM_KEY))
			sectionToLoad = inSavedInstanceState.getInt(CURRENT_SELECTED_ITEM_KEY);
	}

	@Override
	protected void onSaveData(Bundle outSavedInstanceState) {
		outSavedInstanceState.putInt(CURRENT_SELECTED_ITEM_KEY, sectionToLoad);
	}

	@Override
	protected void initBaseLayouts() {
		
		// Tablets get no drawer here; the menu layout below goes straight into rlMenuContainer.
		if(!PhoneUtils.isTablet(getBaseLayoutActivity()))
			initSlidingMenu();
		
		homeMenuLeftLayout = new HomeMenuLeftLayout(getBaseLayoutActivity());
		loadLayout(R.id.rlMenuContainer, homeMenuLeftLayout);

		// Starts on section 1, the home screen.
		loadSection(1);
	}

	@Override
	protected void initViews() {
		actionBar = (ActionBar)view.findViewById(R.id.actionBar);
		PhoneUtils.hideKeyboard(getBaseLayoutActivity());
		
		// The menu panel is looked up among the loaded child layouts; when found, its views and
		// values are set up here so the user's name and mail are filled in.
		homeMenuLeftLayout = (HomeMenuLeftLayout) findBaseLayoutSonByName(HomeMenuLeftLayout.class);
		if (homeMenuLeftLayout != null) {
			homeMenuLeftLayout.initViews();
			homeMenuLeftLayout.initValues();
		}
				
	}

	@Override
	protected void initValues() {
		
	}

	@Override
	protected void initListeners() {
		
		if(slidingMenu != null)
			slidingMenu.setOnClosedListener(menuClosedListener);
		
		// The menu, logout and back buttons share one click listener that dispatches by view id.
		if(actionBar != null)
		{
			actionBar.setMenuButtonListener(singleClickListener);
			actionBar.setLogoutButtonListener(singleClickListener);
			actionBar.setBackButtonListener(singleClickListener);
		}
	}

	@Override
	protected void init() {
		
	}

	@Override
	protected boolean keyPressed(int keyCode, KeyEvent event) {
		
		// On tablets, Back loads home and consumes the event whenever the tablet home layout is
		// not among the children. If home is already loaded, false is returned so the activity
		// handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && PhoneUtils.isTablet(getBaseLayoutActivity())) {
			
			HomeTabletScreenLayout homeTabletScreenLayout = (HomeTabletScreenLayout) findBaseLayoutSonByName(HomeTabletScreenLayout.class);
			
			if(homeTabletScreenLayout == null)
			{
				loadSection(1);
				return true;
			}
		}
		else if(actionBar != null && keyCode == KeyEvent.KEYCODE_BACK && !actionBar.isBackEnabled())
		{
			// On phones the same return-to-home rule applies only while the action bar reports its
			// back button as disabled; otherwise false leaves Back to the activity.
			HomeHomeScreenLayout homeHomeScreenLayout = (HomeHomeScreenLayout) findBaseLayoutSonByName(HomeHomeScreenLayout.class);
			
			if(homeHomeScreenLayout == null)
			{
				loadSection(1);
				return true;
			}
		}

		return false;
	}

	@Override
	protected void broadcastMessageReceived(Context inContext, Intent inIntent, Bundle inBundle) {
		
	}


	/**
	 * ivBack picks the back-style title over the menu-style one, and ivLogout and ivShare show or
	 * hide those buttons. Nothing changes if no action bar was found.
	 */
	public void setTitleMenuBar(String tvCenterMenuBar, boolean ivBack, boolean ivLogout, boolean ivShare) {

		if(actionBar != null)
		{
			if(ivBack)
				actionBar.setTitleBackBar(tvCenterMenuBar);
			else
				actionBar.setTitleMenuBar(tvCenterMenuBar);

			if(ivLogout)
				actionBar.showLogoutButton();
			else 
				actionBar.hideLogoutButton();

			if(ivShare)
				actionBar.showShareButton();
			else
				actionBar.hideShareButton();
		}
	}
	

	private void logout() {
		
		// OK runs logoutResponse; Cancel only dismisses the dialog.
		AlertMsg.alertOkCancel(getBaseLayoutActivity(), getString(R.string.LOGOUT), getString(R.string.LOGOUT_CONFIRM), getString(R.string.BTN_OK), getString(R.string.BTN_CANCEL), new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				logoutResponse();				
			}
		}, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();				
			}
		});
	}
	
    
	public void toggleLeftMenu() {
		
		// The action bar must be non-null here, since its hidden text field is used to drop the
		// keyboard.
		PhoneUtils.hideKeyboard(getBaseLayoutActivity(), getActionBar().getEtFake());
		
		// On tablets no drawer exists at first, so the first toggle builds one, loads a new menu
		// panel into it and highlights the current section.
		if(slidingMenu == null)
		{
			initSlidingMenu();
			homeMenuLeftLayout = new HomeMenuLeftLayout(getBaseLayoutActivity());
			loadLayout(R.id.rlMenuContainer, homeMenuLeftLayout);
			homeMenuLeftLayout.setSelection(sectionToLoad);
		}
		
		// An open drawer is closed and a closed one opened, both animated.
		if (slidingMenu.isMenuShowing())
			slidingMenu.toggle(true);
		else
			slidingMenu.showMenu(true);

	}

	private void initSlidingMenu() {
		
		slidingMenu = new SlidingMenu(getBaseLayoutActivity(), 1);
		slidingMenu.setBehindOffset(view.getResources().getDimensionPixelSize(R.dimen.menuOffset));
		slidingMenu.setMenu(R.layout.rl_menu_left);

		// The fade degree is read from a string resource and parsed; a non-numeric value makes
		// Float.valueOf throw NumberFormatException.
		float fade = Float.valueOf(view.getResources().getString(R.string.default_slidingmenu_fadeDegree));
		slidingMenu.setFadeEnabled(true);
		slidingMenu.setFadeDegree(fade);
		slidingMenu.setTouchModeAbove(0);
		slidingMenu.setTouchModeBehind(0);
		slidingMenu.setMode(0);
		
		int shadowWidth = view.getResources().getDimensionPixelOffset(R.dimen.default_slidingmenu_shadowWidth);
		slidingMenu.setShadowDrawable(R.drawable.default_slidingmenu_leftShadow);
		slidingMenu.setSecondaryShadowDrawable(R.drawable.default_slidingmenu_rightShadow);
		slidingMenu.setShadowWidth(shadowWidth);
		// The drawer's touch zone spans the full display height.
		slidingMenu.setHeightEnabledZone(getBaseLayoutActivity().getWindowManager().getDefaultDisplay().getHeight());
		slidingMenu.setSlidingEnabled(true);
	}
	
	private SlidingMenu.OnClosedListener menuClosedListener = new SlidingMenu.OnClosedListener() {
		@Override
		public void onClosed() {
			
		}
	};
	
	
	/**
	 * Records the requested section and closes the drawer before loading, except for section 9
	 * (share), which replaces no screen. uri is passed on only to the phone contracts layout.
	 */
	public void loadSection(int section, String uri) {

		sectionToLoad = section;
		
		if(slidingMenu != null && section != 9)
			slidingMenu.showContent();
		
		load(uri);
	}

	public void loadSection(int section) {
		loadSection(section, null);
	}

	// Sections: 1 home, 6 contracts, 7 contact, 8 map, 9 share app, 10 legal, 13 readings
	private void load(String uri) {

		BaseLayout baseLayoutToLoad = null;

		// Loads only when the section changes, with two exceptions. Share (9) must run each time,
		// and tablet legal (10) reopens its dialog even while 10 is recorded as displayed. For
		// example, with 6 displayed, asking for 6 again rebuilds nothing and only reapplies the
		// menu selection.
		if (sectionToLoad != sectionDisplayed || sectionToLoad == 9 || (PhoneUtils.isTablet(getBaseLayoutActivity()) && sectionToLoad == 10)){
			switch (sectionToLoad) {
			case 1:
				if(PhoneUtils.isTablet(getBaseLayoutActivity()))
					baseLayoutToLoad = new HomeTabletScreenLayout(getBaseLayoutActivity());
				else
					baseLayoutToLoad = new HomeHomeScreenLayout(getBaseLayoutActivity());

				break;
			case 6:
				
				if(PhoneUtils.isTablet(getBaseLayoutActivity()))
					baseLayoutToLoad = new CtrHomeTabletScreenLayout(getBaseLayoutActivity());
				else
					baseLayoutToLoad = new CtrHomeScreenLayout(getBaseLayoutActivity(), uri);
				
				break;
			case 13:
				baseLayoutToLoad = new RdsScreenLayout(getBaseLayoutActivity());
				break;
			case 7:
				
				if(PhoneUtils.isTablet(getBaseLayoutActivity()))
					baseLayoutToLoad = new CntHomeTabletScreenLayout(getBaseLayoutActivity(), false);
				else
					baseLayoutToLoad = new CntHomeScreenLayout(getBaseLayoutActivity(), false);
				
				break;
			case 8:
				
				// Without Google Play services an alert is shown and no map layout is created, yet
				// 8 is still recorded below as the displayed section.
				if(!PhoneUtils.isGooglePlayServicesAvailable(getBaseLayoutActivity()))
					AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.ALERT), getString(R.string.MSG_ALERT_ERROR_GPS_NOT_INSTALLED));
				else 
					baseLayoutToLoad = new MapScreenLayout(getBaseLayoutActivity(), false);
				
				break;
			case 9:
				
				// Share opens the share flow and resets sectionToLoad to the current section. From
				// contracts (6), for example, sectionDisplayed stays 6 and the menu reselects
				// Contracts.
				PhoneUtils.shareApp(getBaseLayoutActivity());
				sectionToLoad = sectionDisplayed;
				break;
			case 10:
				
				// On tablets, legal is a dialog over the current screen. The section under it is
				// kept so onDismissListener can restore sectionDisplayed and the menu highlight.
				if(PhoneUtils.isTablet(getBaseLayoutActivity()))
				{
					menuLegalScreenLayout = new MenuLegalScreenLayout(getBaseLayoutActivity(), false, 2, onDismissListener);
					menuLegalScreenLayout.resume();
					sectionBelowDialog = sectionDisplayed;
				}
				else
					baseLayoutToLoad = new MenuLegalScreenLayout(getBaseLayoutActivity(), false, 2);
						
				break;
			default:
				break;
			}
		}
		
		// baseLayoutToLoad is null when the section is unchanged or unknown, for share, for tablet
		// legal and for an unavailable map; the content frame then keeps its layout.
		if (baseLayoutToLoad != null)
	    {
			baseLayoutToLoad.setAnimationLoadShowId(4);
			baseLayoutToLoad.setAnimationLoadHideId(4);
			loadLayout(R.id.flMenuContent, baseLayoutToLoad, true);
	    }
		
		// Recorded even when nothing was loaded, so later requests for the same section are
		// skipped by the check above.
		sectionDisplayed = sectionToLoad;
		
		if (homeMenuLeftLayout != null)
			homeMenuLeftLayout.setSelection(sectionToLoad);
	}
	
 
	private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
 
		@Override
		public void onSingleClick(View v) {
 
			// Ids come both from the action bar and from the menu panel buttons, which forward
			// here through singleClick.
			int id = v.getId();
			
			if(id == R.id.ivMenu)
				toggleLeftMenu();
			else if(id == R.id.ivBack || id == R.id.tvTitle)
				getBaseLayoutActivity().unloadLastLayoutToBack(null);
			else if(id == R.id.ivLogout || id == R.id.ivMenuLogout)
				logout();
			else if (id == R.id.bHome)
				loadSection(1);
			else if (id == R.id.bContracts)
				loadSection(6);
			else if (id == R.id.bReadings)
				loadSection(13);
			else if (id == R.id.bPhones)
				loadSection(7);
			else if (id == R.id.bOffices)
				loadSection(8);
			else if (id == R.id.bShareApp)
				loadSection(9);
			else if (id == R.id.bLegal)
				loadSection(10);
 
		}
	};
	
	/**
	 * HomeMenuLeftLayout hands its button clicks to the dispatcher through this method.
	 */
	public void singleClick(View v) {
		singleClickListener.onSingleClick(v);
	}
 
	@Override
	public void click(View view) {
	}
	
	

	private DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener()
	{
		@Override
		public void onDismiss(DialogInterface dialog)
		{
			dialogDismissed();
		}
	};
	
	/**
	 * Undoes the tablet legal dialog's effect on sectionDisplayed, so Legal can be picked again
	 * and the menu highlight returns to the screen below.
	 */
	public void dialogDismissed()
	{
		sectionDisplayed = sectionBelowDialog;
		homeMenuLeftLayout.setSelection(sectionDisplayed);
	}
	
	
	/**
	 * Sets the remember-me flag to false, removes the stored identity values and empties the
	 * service cache. It then loads the login layout into flContent.
	 */
	private void logoutResponse()
	{
		
		StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).put("EndesaNeolRememberMe", String.valueOf(false));
		StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).removeValue("EndesaNeolName");
		StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).removeValue("EndesaNeolSurname");
		StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).removeValue("EndesaNeolUserName");
		StartActivity.getSharedPreferences(getBaseLayoutActivity().getBaseContext()).removeValue("EndesaNeolDirectK");
		
		ServiceManager.clearCache(getBaseLayoutActivity());
		LgnHomeScreenLayout lgnHomeScreenLayout = new LgnHomeScreenLayout(getBaseLayoutActivity());
		loadLayout(R.id.flContent, lgnHomeScreenLayout, true);
		
	}

}
