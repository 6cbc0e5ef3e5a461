/*
 * Builds the tablet home pager, where each page shows one contract from the list, and the
 * contracts are read again by position each time a page is built. For each page, setItemInfo
 * inflates the contract card and fills in the number, the icon, the address and the name. It also
 * wires a readings popup and a nested invoice pager, built by getInvoicesAdapter, whose arrow
 * buttons and page listener stay in step. getPageWidth shrinks the pages as the contract count
 * grows, so several cards can share the screen.
 */
package es.quavivik.movilidadEOL.views;

import android.app.AlertDialog;
import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.general.Popup;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.layouts.contracts.CtrHomeTabletScreenLayout;
import es.quavivik.movilidadEOL.layouts.contracts.CtrInvoiceScreenLayout;
import es.quavivik.movilidadEOL.layouts.contracts.readings.RdsScreenLayout;
import es.quavivik.movilidadEOL.model.NEOLContract;
import es.quavivik.movilidadEOL.model.NEOLInvoice;

import java.util.List;

public class ViewPagerTabletAdapter extends PagerAdapter {
	/**
	 * Fractions of the pager's width for each page. At 0.45, three or more contracts show about
	 * 2.2 cards at once.
	 */
	private static final float PAGE_WIDTH_MORE = 0.45f;
	private static final float PAGE_WIDTH_TWO = 0.5f;
	private static final float PAGE_WIDTH_ONE = 1f;

	private Context context;
	private LayoutInflater inflater;
	private List<NEOLContract> contracts;
	private CtrHomeTabletScreenLayout parent;

	public ViewPagerTabletAdapter(Context context, List<NEOLContract> contracts, CtrHomeTabletScreenLayout parent) {
		super();
		this.context = context;
		this.contracts = contracts;
		this.parent = parent;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The card is inflated with attachToRoot false, so it must be added to the container here.
		// It is returned as the page key that isViewFromObject compares by identity.
		RelativeLayout rl = setItemInfo(container, position);

		container.addView(rl);

		return rl;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the card returned by instantiateItem, so it can be removed directly as a
		// View.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return contracts.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	private RelativeLayout setItemInfo(ViewGroup container, final int position) {
		RelativeLayout rl = new RelativeLayout(context);
		rl = (RelativeLayout) inflater.inflate(R.layout.lay_home_contract, container, false);
		int commercialLine = contracts.get(position).getCommercialLineCodeEOL();
		/* ICONO */
		ImageView ivIcon = (ImageView) rl.findViewById(R.id.ivIcon);
		/* NÚMERO DE CONTRATO */
		TextView tvContractNumber = (TextView) rl.findViewById(R.id.tvContractNumber);
		String strContractNumber = context.getString(R.string.HOME_NO_COM_LINE) + " "
				+ contracts.get(position).getContractExternalNumberEOL();
		tvContractNumber.setText(strContractNumber);
		switch (commercialLine) {
			case 1:
				ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.gen_ico_light));
				break;
			case 2:
				ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.gen_ico_gas));
				break;
			default:
				ivIcon.setImageDrawable(null);
				break;
		}

		/* DIRECCIÓN */
		TextView tvAddress = (TextView) rl.findViewById(R.id.tvAddress);
		// A contract without a physical address shows blank text rather than failing on
		// toStringForAdapter.
		if (contracts.get(position).getPhysicalAddress() != null) {
			tvAddress.setText(contracts.get(position).getPhysicalAddress().toStringForAdapter());
		} else {
			tvAddress.setText("");
		}

		/* NOMBRE */
		TextView tvName = (TextView) rl.findViewById(R.id.tvName);
		tvName.setText(contracts.get(position).getFullName());
		/* LECTURAS */
		RelativeLayout rlReading = (RelativeLayout) rl.findViewById(R.id.rlReading);
		rlReading.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// Each tap builds a new readings layout for the contract at this page's position.
				// It resumes the layout, wraps its view in a popup and then hands the dialog back
				// to the layout.
				RdsScreenLayout rdsScreenLayout = new RdsScreenLayout(parent.getBaseLayoutActivity(), contracts.get(position));
				rdsScreenLayout.resume();
				AlertDialog dialog = Popup.create(parent.getBaseLayoutActivity(), rdsScreenLayout.view);
				rdsScreenLayout.setDialog(dialog);
			}
		});

		final SwipeToggleViewPager vpInvoices = (SwipeToggleViewPager) rl.findViewById(R.id.vpInvoices);
		vpInvoices.setAdapter(getInvoicesAdapter(position));
		// The invoice pager opens on its last invoice, so five invoices select item 4. The count
		// comes from a second adapter built from the same contract data, not from the one just
		// attached.
		vpInvoices.setCurrentItem(getInvoicesAdapter(position).getCount() - 1);

		final ImageView ivForward = (ImageView) rl.findViewById(R.id.ivForward);
		ivForward.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				int currentItem = vpInvoices.getCurrentItem();
				currentItem++;
				// Moving forward is ignored past the last invoice, because the index must stay
				// below the adapter's count.
				if (currentItem < vpInvoices.getAdapter().getCount()) {
					vpInvoices.setCurrentItem(currentItem);
				}
			}
		});

		final ImageView ivPrevious = (ImageView) rl.findViewById(R.id.ivPrevious);
		ivPrevious.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				int currentItem = vpInvoices.getCurrentItem();
				currentItem--;
				// Moving back is ignored before the first invoice, because the index must stay at
				// 0 or above.
				if (currentItem >= 0) {
					vpInvoices.setCurrentItem(currentItem);
				}
			}
		});

		ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				((TitleViewPagerAdapter) vpInvoices.getAdapter()).setCurrentPosition(position);

				// An arrow is hidden at its end of the list. With a single invoice, position 0 is
				// also count - 1, so both arrows are hidden.
				if (position == 0) {
					ivPrevious.setVisibility(View.GONE);
				} else {
					ivPrevious.setVisibility(View.VISIBLE);
				}
				if (position == vpInvoices.getAdapter().getCount() - 1) {
					ivForward.setVisibility(View.GONE);
				} else {
					ivForward.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		};
		vpInvoices.setOnPageChangeListener(pageChangeListener);
		// Setting the listener does not report the page that is already selected, so calling it by
		// hand sets the title position and the arrow visibility for the starting invoice.
		pageChangeListener.onPageSelected(vpInvoices.getCurrentItem());

		// This case matches the full-width page that getPageWidth gives a lone contract.
		if (contracts.size() == 1) {
			/* Con un solo contrato, la información se ajusta al contenido y se alinea a la derecha */
			RelativeLayout rlContractInfo = (RelativeLayout) rl.findViewById(R.id.rlContractInfo);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlContractInfo.getLayoutParams();
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			rlContractInfo.setLayoutParams(params);
		}

		return rl;
	}

	@Override
	public float getPageWidth(int position) {
		// One contract fills the pager (1.0), two split it in halves (0.5), and three or more take
		// 0.45 each.
		return contracts.size() == 1 ? PAGE_WIDTH_ONE : contracts.size() == 2 ? PAGE_WIDTH_TWO : PAGE_WIDTH_MORE;
	}

	private TitleViewPagerAdapter getInvoicesAdapter(int position) {
		// The invoice adapter gets the contract's sorted invoices together with its minimum and
		// maximum year.
		TitleViewPagerAdapter titleViewPagerAdapter = new TitleViewPagerAdapter(parent.getBaseLayoutActivity(), contracts.get(position).getSortedInvoices(), contracts.get(position).getMinYear(),
				contracts.get(position).getMaxYear());
		titleViewPagerAdapter.setOnItemClickedListener(new TitleViewPagerAdapter.OnItemClickedListener() {

			@Override
			public void onItemClicked(NEOLInvoice invoice) {
				// The invoice detail only opens when OnSingleClickListener.isClickAllowed(true)
				// allows it, so this click passes the same gate as the other buttons.
				if (OnSingleClickListener.isClickAllowed(true)) {
					// Si pulsamos una factura se muestra el detalle
					CtrInvoiceScreenLayout ctrInvoiceScreenLayout = new CtrInvoiceScreenLayout(parent.getBaseLayoutActivity(), invoice);
					ctrInvoiceScreenLayout.resume();
					// The detail uses the same popup steps as the readings screen: build the
					// layout, resume it, create the dialog from its view, then hand the dialog
					// back to the layout.
					AlertDialog dialog = Popup.create(parent.getBaseLayoutActivity(), ctrInvoiceScreenLayout.view);
					ctrInvoiceScreenLayout.setDialog(dialog);
				}
			}
		});
		return titleViewPagerAdapter;
	}
}
