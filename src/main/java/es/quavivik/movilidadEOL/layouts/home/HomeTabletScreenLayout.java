/*
 * Tablet home screen: a ViewPager of banners with previous and forward arrow buttons, plus an
 * analytics event sent once its views are found. init builds the banner list, holding one
 * NEOLBanner, and setBanners attaches the adapter and listeners. The page listener keeps the
 * arrows in step with the position. They are hidden at either end and during a scroll, then shown
 * again once scrolling goes idle.
 */
package es.quavivik.movilidadEOL.layouts.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;
import com.google.android.gms.analytics.HitBuilders;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.model.NEOLBanner;
import es.quavivik.movilidadEOL.views.ViewPagerBannersAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeTabletScreenLayout extends BaseLayout {
	
	
	private ViewPager vpBanners;
	private ImageButton ibPreviousBanners;
	private ImageButton ibForwardBanners;
	
	private List<NEOLBanner> banners;
	
	
	public HomeTabletScreenLayout(BaseLayoutActivity baseLayoutActivity) {
		super(baseLayoutActivity);
	}

	@Override
	protected int getXMLToInflate() {
		return R.layout.lay_screen_home_home;
	}

	@Override
	protected void onRestoreData(Bundle inSavedInstanceState) {
		
	}

	@Override
	protected void onSaveData(Bundle outSavedInstanceState) {
		
	}

	@Override
	protected void initBaseLayouts() {
		
	}

	@Override
	protected void initViews() {
		
		// Requires the activity to be a StartActivity, since the cast below reaches its analytics
		// tracker.
		vpBanners = (ViewPager) view.findViewById(R.id.vpBanners);
		ibPreviousBanners = (ImageButton) view.findViewById(R.id.ibPreviousBanners);
		ibForwardBanners = (ImageButton) view.findViewById(R.id.ibForwardBanners);
	
		((StartActivity)getBaseLayoutActivity()).getGAnalyticsTracker().send(new HitBuilders.EventBuilder("NEOL Android", "AccesoPantallaInicial").setLabel("AccesoPantallaInicial").build());
		
	}

	@Override
	protected void initValues() {
		
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void init() {
		
		// One banner gives a count of 1, so page 0 is both first and last and both arrows stay
		// hidden.
		banners = new ArrayList<NEOLBanner>();
		NEOLBanner banner = new NEOLBanner(getBaseLayoutActivity());
		
		banners.add(banner);
		
		setBanners();
		
	}

	@Override
	protected boolean keyPressed(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void broadcastMessageReceived(Context inContext, Intent inIntent, Bundle inBundle) {}
	
	
	private void setBanners()
	{
		ViewPagerBannersAdapter viewPagerBannersAdapter = new ViewPagerBannersAdapter(banners, getBaseLayoutActivity());
		// The adapter is set before the listeners and before the first onPageSelected call, which
		// reads getAdapter().getCount().
		vpBanners.setAdapter(viewPagerBannersAdapter);
		
		ibPreviousBanners.setOnClickListener(singleClickListener);
		ibForwardBanners.setOnClickListener(singleClickListener);
		vpBanners.setOnPageChangeListener(pageChangeListener);
		
		// Called directly to set the initial arrow visibility from the current item.
		pageChangeListener.onPageSelected(vpBanners.getCurrentItem());
	}

	
	private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
		
		@Override
		public void onSingleClick(View v) {
			
			int idSelected = v.getId();
			
			if(idSelected == R.id.ibPreviousBanners)
			{
				// Bounds are checked, so Previous on page 0 and Forward on the last page do
				// nothing.
				int idPrevious = vpBanners.getCurrentItem()-1;
				
				if(idPrevious >= 0)
					vpBanners.setCurrentItem(idPrevious);
			}
			else if(idSelected == R.id.ibForwardBanners)
			{
				int idNext = vpBanners.getCurrentItem()+1;
				
				if(idNext < vpBanners.getAdapter().getCount())
					vpBanners.setCurrentItem(idNext);
				
			}
		}
	};
	
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int pos) {
			
			if(pos == 0)
				ibPreviousBanners.setVisibility(View.GONE);
			else 
				ibPreviousBanners.setVisibility(View.VISIBLE);
	
			// For example, with 3 pages, pos 2 hides Forward and pos 0 hides Previous.
			if(pos == vpBanners.getAdapter().getCount()-1)
				ibForwardBanners.setVisibility(View.GONE);
			else 
				ibForwardBanners.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
			// Both arrows are hidden while the pages move.
			ibPreviousBanners.setVisibility(View.GONE);
			ibForwardBanners.setVisibility(View.GONE);
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
	        // When scrolling settles, visibility is worked out again from the page that ended up
	        // current.
	        if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
	            onPageSelected(vpBanners.getCurrentItem());
	        }
		}
	};

	@Override
	public void click(View v) {

	}
}
