/*
 * Shows each banner's text as a single centred TextView page. The TextView itself is the page
 * object, which is why isViewFromObject compares by identity and destroyItem removes it directly.
 */
package es.quavivik.movilidadEOL.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import es.quavivik.movilidadEOL.model.NEOLBanner;

/** One page per banner, showing its text. */
public class ViewPagerBannersAdapter extends PagerAdapter {
	private final List<NEOLBanner> banners;
	private final Context context;

	public ViewPagerBannersAdapter(List<NEOLBanner> banners, Context context) {
		this.banners = banners;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages, so the pager never asks instantiateItem to read it.
		return banners == null ? 0 : banners.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TextView page = new TextView(context);
		page.setGravity(Gravity.CENTER);
		page.setText(banners.get(position).getText());
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
