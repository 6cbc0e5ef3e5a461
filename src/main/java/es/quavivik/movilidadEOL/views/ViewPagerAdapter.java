/*
 * Turns a list of contracts into ViewPager pages, each built as a vertical stack of TextViews
 * through addText. It also maps between page positions and contracts' external numbers, so callers
 * can find the page for a contract or read which contract a page shows. instantiateItem always
 * writes the number line, adds the address and holder only when they are present, and adds a
 * tappable last-invoice row only when that option is on and an invoice exists. invoiceText is also
 * called by TitleViewPagerAdapter, so both adapters format invoices the same way.
 */
package es.quavivik.movilidadEOL.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.general.utils.A8DateManager;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.model.NEOLContract;
import es.quavivik.movilidadEOL.model.NEOLInvoice;

/**
 * One page per contract: its number, address and holder; with showLastInvoice, also its last
 * invoice, which tells the listener when tapped.
 */
public class ViewPagerAdapter extends PagerAdapter {

	/** Told which last invoice was tapped. */
	public interface OnLastInvoiceClicked {
		void onLastInvoiceClicked(NEOLInvoice neolInvoice);
	}

	private final Context context;
	private final List<NEOLContract> contracts;
	private final boolean showLastInvoice;
	private final OnLastInvoiceClicked listener;

	public ViewPagerAdapter(Context context, List<NEOLContract> contracts, boolean showLastInvoice) {
		// Without a listener, taps on the last invoice do nothing, since the click handler checks
		// for null.
		this(context, contracts, showLastInvoice, null);
	}

	public ViewPagerAdapter(Context context, List<NEOLContract> contracts, boolean showLastInvoice, OnLastInvoiceClicked listener) {
		this.context = context;
		// The list is stored as given; a null list reads as zero pages through getCount.
		this.contracts = contracts;
		this.showLastInvoice = showLastInvoice;
		this.listener = listener;
	}

	/** The page of the contract with that external number, or -1. */
	public int getItemPositionWithContractExternalNumber(long contractExternalNumber) {
		// A linear scan bounded by getCount, so a null list returns -1 at once. When numbers are
		// duplicated, the first matching page wins.
		for (int i = 0; i < getCount(); i++) {
			if (contracts.get(i).getContractExternalNumberEOL() == contractExternalNumber) {
				return i;
			}
		}
		return -1;
	}

	/** The external number of the contract on that page, or 0 when there is none. */
	public long getItemContractExternalNumberAtPosition(int position) {
		// Checks the range so that an out-of-range position, such as the -1 returned by the lookup
		// above, yields 0 instead of throwing.
		return position >= 0 && position < getCount() ? contracts.get(position).getContractExternalNumberEOL() : 0;
	}

	@Override
	public int getCount() {
		return contracts == null ? 0 : contracts.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final NEOLContract contract = contracts.get(position);
		LinearLayout page = new LinearLayout(context);
		page.setOrientation(LinearLayout.VERTICAL);
		// Joins the label string and the contract number with a single space.
		addText(page, context.getString(R.string.HOME_NO_COM_LINE) + " " + contract.getContractExternalNumberEOL());
		if (contract.getPhysicalAddress() != null) {
			addText(page, contract.getPhysicalAddress().toStringForAdapter());
		}
		if (contract.getFullName() != null) {
			addText(page, contract.getFullName());
		}
		final NEOLInvoice invoice = contract.getLastInvoice();
		if (showLastInvoice && invoice != null) {
			TextView tvInvoice = addText(page, invoiceText(invoice));
			tvInvoice.setOnClickListener(new OnSingleClickListener() {
				@Override
				public void onSingleClick(View v) {
					if (listener != null) {
						listener.onLastInvoiceClicked(invoice);
					}
				}
			});
		}
		container.addView(page);
		return page;
	}

	static String invoiceText(NEOLInvoice invoice) {
		// Prefers the parsed date formatted as dd/MM/yyyy and falls back to the raw date string
		// when no parsed date exists.
		String date = invoice.getIssueDate() != null ? A8DateManager.getDateWithFormatter(invoice.getIssueDate(), "dd/MM/yyyy") : invoice.getIssueDateString();
		// Each missing part is dropped together with its two-space separator, while the amount
		// always appears with two decimals; for example, 12.5 becomes 12.50 after the date and
		// number. String.format uses the default locale, so the decimal mark can be a comma.
		return (date != null ? date + "  " : "") + (invoice.getNumber() != null ? invoice.getNumber() + "  " : "") + String.format("%.2f", invoice.getAmount());
	}

	private TextView addText(LinearLayout page, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		page.addView(tv);
		return tv;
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
