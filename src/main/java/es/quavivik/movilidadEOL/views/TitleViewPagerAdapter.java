/*
 * Builds the year pages on demand and keeps a list of the live title views so the bold highlight
 * can be moved later. instantiateItem filters the whole invoice list for the page's year,
 * registers the page's title, and wires each row's tap to the listener. destroyItem drops the
 * title again, so setCurrentPosition restyles only titles that instantiateItem registered and
 * destroyItem has not yet removed. Each title's tag holds its position, which is how
 * setCurrentPosition matches a title to its page.
 */
package es.quavivik.movilidadEOL.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.model.NEOLInvoice;

/**
 * One page per year from minYear to maxYear, titled with the year, listing that year's invoices;
 * an invoice without issue date shows on the last page. A tapped invoice goes to the listener; the
 * current page's title shows in bold.
 */
public class TitleViewPagerAdapter extends PagerAdapter {

	/** Told which invoice was tapped. */
	public interface OnItemClickedListener {
		void onItemClicked(NEOLInvoice invoice);
	}

	private final Context context;
	private final List<NEOLInvoice> invoices;
	private final int minYear;
	private final int maxYear;
	private OnItemClickedListener onItemClickedListener;
	/**
	 * The value -1 means no page has been chosen yet, so every title starts plain until
	 * setCurrentPosition runs.
	 */
	private int currentPosition = -1;
	private final List<TextView> titles = new ArrayList<TextView>();

	public TitleViewPagerAdapter(Context context, List<NEOLInvoice> invoices, int minYear, int maxYear) {
		this.context = context;
		this.invoices = invoices != null ? invoices : new ArrayList<NEOLInvoice>();
		this.minYear = minYear;
		// Clamps an inverted range: minYear 2024 with maxYear 2020 gives a single page, 2024.
		this.maxYear = Math.max(minYear, maxYear);
	}

	public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
		this.onItemClickedListener = onItemClickedListener;
	}

	public void setCurrentPosition(int position) {
		currentPosition = position;
		for (TextView title : titles) {
			// Compares against the tag set in instantiateItem, so only the title at the given
			// position turns bold and every other live title returns to normal.
			title.setTypeface(null, title.getTag() != null && (Integer) title.getTag() == position ? Typeface.BOLD : Typeface.NORMAL);
		}
	}

	@Override
	public int getCount() {
		// The range is inclusive, so 2020 to 2023 gives 4 pages.
		return maxYear - minYear + 1;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return String.valueOf(minYear + position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int year = minYear + position;
		LinearLayout page = new LinearLayout(context);
		page.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(context);
		title.setText(getPageTitle(position));
		title.setTag(position);
		// Applies the highlight at creation as well, because a page built after setCurrentPosition
		// would otherwise miss it.
		title.setTypeface(null, position == currentPosition ? Typeface.BOLD : Typeface.NORMAL);
		titles.add(title);
		page.addView(title);
		for (final NEOLInvoice invoice : invoices) {
			// An invoice without an issue date counts as maxYear, which places it on the last
			// page.
			int invoiceYear = invoice.getIssueDate() != null ? invoice.getIssueDate().get(Calendar.YEAR) : maxYear;
			if (invoiceYear != year) {
				continue;
			}
			TextView tv = new TextView(context);
			tv.setText(ViewPagerAdapter.invoiceText(invoice));
			tv.setOnClickListener(new OnSingleClickListener() {
				@Override
				public void onSingleClick(View v) {
					// The listener is read at tap time, so a listener set after the page was built
					// still receives the click.
					if (onItemClickedListener != null) {
						onItemClickedListener.onItemClicked(invoice);
					}
				}
			});
			page.addView(tv);
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View page = (View) object;
		if (page instanceof ViewGroup && ((ViewGroup) page).getChildCount() > 0) {
			// Child 0 is the title added first in instantiateItem. Removing it keeps
			// setCurrentPosition from restyling views of destroyed pages.
			titles.remove(((ViewGroup) page).getChildAt(0));
		}
		container.removeView(page);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
