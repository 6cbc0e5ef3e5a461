package es.quavivik.movilidadEOL.layouts.contracts.readings;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;
import com.ixnenex.anm.style.StyleApp;
import com.ixnenex.conn.Response;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.AlertMsg;
import es.quavivik.movilidadEOL.general.L;
import es.quavivik.movilidadEOL.general.utils.A8DateManager;
import es.quavivik.movilidadEOL.general.utils.CheckUtils;
import es.quavivik.movilidadEOL.general.utils.FormValidation;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.general.utils.PhoneUtils;
import es.quavivik.movilidadEOL.general.utils.SessionCheck;
import es.quavivik.movilidadEOL.general.utils.UpdateCheck;
import es.quavivik.movilidadEOL.layouts.home.HomeMainScreenLayout;
import es.quavivik.movilidadEOL.model.NEOLContract;
import es.quavivik.movilidadEOL.model.NEOLContractReading;
import es.quavivik.movilidadEOL.model.NEOLContractValidation;
import es.quavivik.movilidadEOL.model.NEOLContractValidationResponse;
import es.quavivik.movilidadEOL.model.NEOLContractsResponse;
import es.quavivik.movilidadEOL.model.NEOLIntegrator;
import es.quavivik.movilidadEOL.model.NEOLSendContractReadingResponse;
import es.quavivik.movilidadEOL.network.ServiceManager;
import es.quavivik.movilidadEOL.views.ViewPagerAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * On phones it is shown inside HomeMainScreenLayout, which init looks up as its parent. On tablets
 * it gets one contract through the second constructor and is shown in an AlertDialog handed over
 * with setDialog.
 */
public class RdsScreenLayout extends BaseLayout {

	// View
	private RelativeLayout rlContracts;
	private RelativeLayout rlErrorScreen;
	private RelativeLayout rlProgress;
	private RelativeLayout rlHeader;
	private RelativeLayout rlGlobalErrorScreen;
	private ViewPager vpContracts;
	private ImageButton ibPrevious;
	private ImageButton ibForward;
	private ScrollView svReadingScroll;
	private Button bCancel;
	private Button bOk;
	private TextView tvTitle;
	private TextView tvLastReadingDate;
	private TextView tvLastReadingValue;
	private TextView tvIntakeValue;
	private ImageView ivReadingAvailable;
	private TextView tvReadingAvailableTitle;
	private TextView tvReadingAvailableDetail;
	private TextView tvIntegratorsDate;
	private LinearLayout llBottomIntake;
	private RelativeLayout rlLastReadingBox;
	/**
	 * Takes focus when no reading can be entered, so that the keyboard can be hidden from a field
	 * that is not an integrator field.
	 */
	private EditText etFake;
	private LinearLayout llReadingsInfo;
	private LinearLayout llUserInputData;
	private LinearLayout llBtn;
	/**
	 * Watchers for the six integrator fields. Null means detached:
	 * removeDateAndIntegratorsListeners resets them to null, and addDateAndIntegratorsListeners
	 * then creates new ones.
	 */
	private TextWatcher tw1;
	private TextWatcher tw2;
	private TextWatcher tw3;
	private TextWatcher tw4;
	private TextWatcher tw5;
	private TextWatcher tw6;
	private EditText etIntegrator1;
	private EditText etIntegrator2;
	private EditText etIntegrator3;
	private EditText etIntegrator4;
	private EditText etIntegrator5;
	private EditText etIntegrator6;
	private RelativeLayout rlIntegrator1;
	private RelativeLayout rlIntegrator2;
	private RelativeLayout rlIntegrator3;
	private RelativeLayout rlIntegrator4;
	private RelativeLayout rlIntegrator5;
	private RelativeLayout rlIntegrator6;

	// Data
	private DatePickerDialog datePicker;
	/**
	 * Epoch-millisecond bounds for the date picker. updateReadingsLayout recomputes them from the
	 * current validation's next reading date; a validation without that date leaves the previous
	 * values in place.
	 */
	private long MIN_DATE_PICKER_DATE = 0;
	private long MAX_DATE_PICKER_DATE = 0;
	/**
	 * For a next reading date D, readings are allowed from D minus 10 days up to D plus 60 days.
	 * For example, if D falls on the 20th, the window opens on the 10th of the same month.
	 */
	private static final int PREV_DAYS_TO_ALLOW_READING = 10;
	private static final int POST_DAYS_TO_ALLOW_READING = 60;
	/**
	 * Set only through setDialog, so it stays null on phones. The bCancel click and the tablet
	 * branch of a successful send use it without a null check; both run only on tablets.
	 */
	private AlertDialog alertDialog = null;
	AnimationDrawable progressAnimation;
	/**
	 * Rows in the order P1 to P6; setIntegratorsTitles numbers them by their index in this list.
	 */
	private List<RelativeLayout> integratorLayList = null;
	/**
	 * The pager page shown before a reload, restored by setContracts when it still exists.
	 */
	private int lastContractPage = 0;
	/**
	 * While true, the next integrator text change is ignored once and the flag is cleared.
	 */
	private boolean ommitTW = false;
	/**
	 * getValidationResponse compares the validation reply's error code with this value. The three
	 * descriptions below are compared verbatim with its error description to choose errorMLCode 0
	 * or 1.
	 */
	private static final String RDS_VALIDATION_ML_ERROR_CODE = "00602";
	private static final String RDS_VALIDATION_ML_ERROR_DESCRIPTION_ONE = "Se ha producido un error en el servicio de lecturas: El proceso no puede convertir la comercializadora obtenida desde ML.";
	private static final String RDS_VALIDATION_ML_ERROR_DESCRIPTION_TWO = "Sha produït un error en el servei de lectures: {0}.";
	private static final String RDS_VALIDATION_ML_ERROR_DESCRIPTION_THREE = "There was a error at readings service: El proceso no puede convertir la comercializadora obtenida desde ML.";

	// Utility var
	private int loaders = 0;

	/**
	 * Specified for the Services
	 */
	private final int SERVICES_TAG_LENGTH = 10;
	/**
	 * Prefix of every request tag in the current load; reStartServices replaces it.
	 */
	private String SERVICES_TAG_STRING = "";

	// Data
	private List<Pair<NEOLContract, NEOLContractValidation>> contracts;
	/**
	 * Validation of the page shown, set by updateReadingsLayout; watchers, form checks and the OK
	 * button all read it.
	 */
	private NEOLContractValidation currentValidation = null;

	/**
	 * Phone constructor; contracts stays null until the first getContracts reply fills it.
	 */
	public RdsScreenLayout(BaseLayoutActivity activity) {
		super(activity);
	}

	@Override
	protected int getXMLToInflate() {
		return R.layout.lay_screen_rds;
	}

	@Override
	protected void onRestoreData(Bundle savedInstanceState) {

	}

	@Override
	protected void onSaveData(Bundle outState) {

	}

	@Override
	protected void initBaseLayouts() {
	}

	@Override
	protected void initViews() {
		// Every integrator row has the same child ids, so each value field is looked up inside its
		// own row rather than in the whole view.
		rlErrorScreen = (RelativeLayout) view.findViewById(R.id.rlErrorScreen);
		rlGlobalErrorScreen = (RelativeLayout) view.findViewById(R.id.rlGlobalErrorScreen);
		rlContracts = (RelativeLayout) view.findViewById(R.id.rlContracts);
		vpContracts = (ViewPager) view.findViewById(R.id.vpContracts);
		ibForward = (ImageButton) view.findViewById(R.id.ibForward);
		ibPrevious = (ImageButton) view.findViewById(R.id.ibPrevious);
		svReadingScroll = (ScrollView) view.findViewById(R.id.svReadingScroll);
		bOk = (Button) view.findViewById(R.id.bOk);
		bCancel = (Button) view.findViewById(R.id.bCancel);
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tvLastReadingDate = (TextView) view.findViewById(R.id.tvLastReadingDate);
		tvLastReadingValue = (TextView) view.findViewById(R.id.tvLastReadingValue);
		tvIntakeValue = (TextView) view.findViewById(R.id.tvIntakeValue);
		ivReadingAvailable = (ImageView) view.findViewById(R.id.ivReadingAvailable);
		tvReadingAvailableTitle = (TextView) view.findViewById(R.id.tvReadingAvailableTitle);
		tvReadingAvailableDetail = (TextView) view.findViewById(R.id.tvReadingAvailableDetail);
		tvIntegratorsDate = (TextView) view.findViewById(R.id.tvIntegratorsDate);
		llBottomIntake = (LinearLayout) view.findViewById(R.id.llBottomIntake);
		rlLastReadingBox = (RelativeLayout) view.findViewById(R.id.llLastReadingBox);
		rlIntegrator1 = (RelativeLayout) view.findViewById(R.id.rlIntegrator1);
		rlIntegrator2 = (RelativeLayout) view.findViewById(R.id.rlIntegrator2);
		rlIntegrator3 = (RelativeLayout) view.findViewById(R.id.rlIntegrator3);
		rlIntegrator4 = (RelativeLayout) view.findViewById(R.id.rlIntegrator4);
		rlIntegrator5 = (RelativeLayout) view.findViewById(R.id.rlIntegrator5);
		rlIntegrator6 = (RelativeLayout) view.findViewById(R.id.rlIntegrator6);
		etIntegrator1 = (EditText) rlIntegrator1.findViewById(R.id.etIntegratorValue);
		etIntegrator2 = (EditText) rlIntegrator2.findViewById(R.id.etIntegratorValue);
		etIntegrator3 = (EditText) rlIntegrator3.findViewById(R.id.etIntegratorValue);
		etIntegrator4 = (EditText) rlIntegrator4.findViewById(R.id.etIntegratorValue);
		etIntegrator5 = (EditText) rlIntegrator5.findViewById(R.id.etIntegratorValue);
		etIntegrator6 = (EditText) rlIntegrator6.findViewById(R.id.etIntegratorValue);
		llReadingsInfo = (LinearLayout) view.findViewById(R.id.llReadingsInfo);
		llUserInputData = (LinearLayout) view.findViewById(R.id.llUserInputData);
		llBtn = (LinearLayout) view.findViewById(R.id.llBtns);
		rlHeader = (RelativeLayout) view.findViewById(R.id.rlHeader);
		rlProgress = (RelativeLayout) view.findViewById(R.id.rlProgress);
		etFake = (EditText) view.findViewById(R.id.etFake);

		integratorLayList = new ArrayList<RelativeLayout>(6);
		integratorLayList.add(rlIntegrator1);
		integratorLayList.add(rlIntegrator2);
		integratorLayList.add(rlIntegrator3);
		integratorLayList.add(rlIntegrator4);
		integratorLayList.add(rlIntegrator5);
		integratorLayList.add(rlIntegrator6);

		// The six row titles never change, so they are set once here. formCompleted then sets the
		// OK button's enabled state for the empty form.
		setIntegratorsTitles();
		formCompleted();
	}

	@Override
	protected void initValues() {
		// setContracts still fills the pager, so vpContracts.getCurrentItem() keeps indexing
		// contracts on tablets. The pager area itself is collapsed and the header is shown in its
		// place.
		if (PhoneUtils.isTablet(getBaseLayoutActivity())) {
			setContracts();
			rlContracts.getLayoutParams().height = 0;
			rlContracts.setVisibility(View.GONE);
			rlHeader.setVisibility(View.VISIBLE);
		}

		applyStyles();
	}

	@Override
	protected void initListeners() {
		// Tapping either error screen starts the whole load again.
		rlErrorScreen.setOnClickListener(singleClickListener);
		rlGlobalErrorScreen.setOnClickListener(singleClickListener);

		// Cancel dismisses alertDialog, which exists only on tablets, so the button is wired and
		// shown only there.
		if (bCancel != null && PhoneUtils.isTablet(getBaseLayoutActivity())) {
			bCancel.setOnClickListener(singleClickListener);
			visibleView(bCancel);
		}

		bOk.setOnClickListener(singleClickListener);
		tvIntegratorsDate.setOnClickListener(singleClickListener);

		// Watchers are created only when missing, so running this again does not attach a second
		// watcher to a field.
		if (tw1 == null) {
			tw1 = new IntegratorTextWatcher(1);
			etIntegrator1.addTextChangedListener(tw1);
		}

		if (tw2 == null) {
			tw2 = new IntegratorTextWatcher(2);
			etIntegrator2.addTextChangedListener(tw2);
		}

		if (tw3 == null) {
			tw3 = new IntegratorTextWatcher(3);
			etIntegrator3.addTextChangedListener(tw3);
		}

		if (tw4 == null) {
			tw4 = new IntegratorTextWatcher(4);
			etIntegrator4.addTextChangedListener(tw4);
		}

		if (tw5 == null) {
			tw5 = new IntegratorTextWatcher(5);
			etIntegrator5.addTextChangedListener(tw5);
		}

		if (tw6 == null) {
			tw6 = new IntegratorTextWatcher(6);
			etIntegrator6.addTextChangedListener(tw6);
		}
	}

	@Override
	protected void init() {
		// Only phones have the parent menu bar. The cast assumes the parent found is a
		// HomeMainScreenLayout.
		if (!PhoneUtils.isTablet(getBaseLayoutActivity())) {
			HomeMainScreenLayout parent = (HomeMainScreenLayout) findBaseLayoutParentByName(HomeMainScreenLayout.class);
			parent.setTitleMenuBar(getString(R.string.MENU_READINGS), false, false, false);
		}
		reStartServices();
	}

	/**
	 * Cancels this screen's pending requests, switches to a new tag prefix, clears the error
	 * screen, hides the readings area and starts a new load.
	 */
	private void reStartServices() {
		// Stop searching for contract data or errors
		ServiceManager.removeConnections(getBaseLayoutActivity(), "getContracts", SERVICES_TAG_STRING);
		ServiceManager.removeConnections(getBaseLayoutActivity(), "getContractValidation", SERVICES_TAG_STRING);
		ServiceManager.removeConnections(getBaseLayoutActivity(), "sendContractReading", SERVICES_TAG_STRING);

		// Giving TAG STRING value for searching data or errors
		SERVICES_TAG_STRING = StartActivity.randomString(SERVICES_TAG_LENGTH);

		// Form initialization
		hideErrorScreen();
		goneView(llReadingsInfo);
		showLoading();
		// Counts only the first request; getContractsResponse adds one per non-gas validation. The
		// tablet branch launches at most one request.
		loaders = 1;
		if (!PhoneUtils.isTablet(getBaseLayoutActivity())) {
			// Keep the current page to restore it once the contracts are reloaded
			lastContractPage = vpContracts.getCurrentItem();
			// Pull Contract service
			ServiceManager.launchGetContractsService(getBaseLayoutActivity(), INTENT_FILTER_NAME, SERVICES_TAG_STRING);
		} else if (contracts.get(0).first.getCommercialLineCodeEOL() != 1) {
			// The validation was built locally in the constructor, so nothing is requested
			loaders = 0;
			hideLoading();
			updateReadingsLayout(0);
		} else {
			// On tablets, pull the Contract Validation of the single contract given
			ServiceManager.launchGetContractValidationService(getBaseLayoutActivity(), INTENT_FILTER_NAME,
					contracts.get(0).first,
					SERVICES_TAG_STRING + String.valueOf(contracts.get(0).first.getContractExternalNumberEOL()));
		}
	}

	@Override
	protected boolean keyPressed(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void click(View v) {

	}

	/**
	 * position is 1-based: it matches the P1 to P6 labels and is one more than the index into
	 * getIntegratorsEOL.
	 */
	private class IntegratorTextWatcher implements TextWatcher {
		private int position = 0;

		public IntegratorTextWatcher(int position) {
			this.position = position;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (ommitTW) {
				ommitTW = false;
			} else {
				// On every edit, stores the trimmed text as that integrator's proposed reading,
				// re-sums the intake, and rechecks whether OK can be enabled.
				updateConsumption(position, s.toString().trim());
				formCompleted();
			}
		}
	}

	private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			switch (v.getId()) {
			case R.id.ibPrevious:
				// The arrows move one page and stop at both ends. The readings area is refreshed
				// by pageChangeListener once the pager is idle.
				int prevItem = vpContracts.getCurrentItem() - 1;
				if (prevItem >= 0) {
					vpContracts.setCurrentItem(prevItem);
				}
				break;
			case R.id.ibForward:
				int nextItem = vpContracts.getCurrentItem() + 1;
				if (nextItem < vpContracts.getAdapter().getCount()) {
					vpContracts.setCurrentItem(nextItem);
				}
				break;
			case R.id.rlErrorScreen:
			case R.id.rlGlobalErrorScreen:
				reStartServices();
				break;
			case R.id.bOk:
				if (currentValidation.getCommercialLineCodeEOL() == 2 || currentValidation.getErrorMLCode() == 0) {
					showLoading();
					ServiceManager.launchSendAWSContractReadingService(getBaseLayoutActivity(), INTENT_FILTER_NAME,
							extractContractReading(), SERVICES_TAG_STRING);
				} else {
					if (validateFields()) {
						showLoading();
						ServiceManager.launchSendContractReadingService(getBaseLayoutActivity(), INTENT_FILTER_NAME,
								extractContractReading(), SERVICES_TAG_STRING);
					}
				}
				break;
			case R.id.bCancel:
				alertDialog.dismiss();
				break;
			case R.id.tvIntegratorsDate:
				Calendar cal;
				// Opens the picker on the date already chosen, parsed as dd/MM/yyyy. An empty or
				// unparsable text falls back to today.
				if (tvIntegratorsDate.getText().toString().trim().length() > 0) {
					try {
						cal = A8DateManager.stringToCalendarWithFormat(tvIntegratorsDate.getText().toString().trim(),
								"dd/MM/yyyy", getBaseLayoutActivity());
					} catch (Exception e) {
						L.e("Error while parsing previous date...");
						cal = Calendar.getInstance(A8DateManager.getLocale(getBaseLayoutActivity()));
					}
				} else {
					cal = Calendar.getInstance(A8DateManager.getLocale(getBaseLayoutActivity()));
				}

				datePicker = new DatePickerDialog(getBaseLayoutActivity(), android.R.style.Theme_Holo_Light_Dialog,
						dateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
				datePicker.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				// For every other case, the picker only offers days between MIN_DATE_PICKER_DATE
				// and MAX_DATE_PICKER_DATE.
				if (currentValidation != null
						&& (currentValidation.getCommercialLineCodeEOL() == 2 || currentValidation.getErrorMLCode() == 0)) {
					// No date limits for gas or TA readings
				} else {
					datePicker.getDatePicker().setMinDate(MIN_DATE_PICKER_DATE);
					datePicker.getDatePicker().setMaxDate(MAX_DATE_PICKER_DATE);
				}
				// Back and outside touches do not close the picker.
				datePicker.setCancelable(false);
				datePicker.setCanceledOnTouchOutside(false);
				datePicker.show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Builds the reading from the contract on the current page and from
	 * currentValidation.getIntegratorsEOL(), whose proposed readings the text watchers have
	 * filled. The date is read back from the dd/MM/yyyy text set by dateSetListener.
	 */
	private NEOLContractReading extractContractReading() {
		NEOLContractReading read = new NEOLContractReading();
		read.setContractNumberEOL(
				String.valueOf(contracts.get(vpContracts.getCurrentItem()).first.getContractExternalNumberEOL()));
		read.setIntegratorsEOL(currentValidation.getIntegratorsEOL());
		try {
			read.setReadingDateEOL(A8DateManager.stringToCalendarWithFormat(tvIntegratorsDate.getText().toString(),
					"dd/MM/yyyy", getBaseLayoutActivity()));
		} catch (ParseException e) {
			L.e("Unable to set Reading Date...it will be null, and service will fail");
		}

		return read;
	}

	/**
	 * Position 3 writes integrator index 2. A missing validation, a missing integrator list, or a
	 * position past the integrator count is ignored, and the intake is not re-summed.
	 */
	private void updateConsumption(int position, String newValue) {
		if (currentValidation != null && currentValidation.getIntegratorsEOL() != null && position >= 1
				&& position <= currentValidation.getIntegratorsEOL().size()) {
			currentValidation.getIntegratorsEOL().get(position - 1).setProposedReadingEOL(newValue);
		} else {
			return;
		}
		addAllConsumptions();
	}

	/**
	 * Intake is the sum of proposed readings minus the sum of last real readings;
	 * CheckUtils.getLong counts a missing or unparsable value as 0. Example: real readings 1200
	 * and 300 with proposed 1250 and 320 give 1570 - 1500 = 70, shown followed by KILOWATTSHOUR.
	 */
	private void addAllConsumptions() {
		long totalAdd = 0;
		long totalDiff = 0;
		for (NEOLIntegrator cInt : currentValidation.getIntegratorsEOL()) {
			totalAdd += CheckUtils.getLong(cInt.getProposedReadingEOL(), 0);
			totalDiff += CheckUtils.getLong(cInt.getRealReadingValueEOL(), 0);
		}
		totalDiff = totalAdd - totalDiff;

		if (currentValidation != null
				&& (currentValidation.getCommercialLineCodeEOL() == 2 || currentValidation.getErrorMLCode() == 0)
				|| totalDiff <= 0) {
			goneView(llBottomIntake);
		} else {
			visibleView(llBottomIntake);
			tvIntakeValue.setText(String.valueOf(totalDiff) + " " + getString(R.string.KILOWATTSHOUR));
		}
	}

	/**
	 * The readings area is rebuilt only when the pager reaches the idle state, so it is rebuilt
	 * once per completed swipe.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			switch (arg0) {
			case 0: // ViewPager.SCROLL_STATE_IDLE
				visibleView(llReadingsInfo);
				updateArrows(vpContracts.getCurrentItem());
				updateReadingsLayout(vpContracts.getCurrentItem());
				break;
			case 1: // ViewPager.SCROLL_STATE_DRAGGING
				// Both arrows are hidden while the user drags and come back when the pager
				// settles.
				ibPrevious.setVisibility(View.GONE);
				ibForward.setVisibility(View.GONE);
				break;
			case 2: // ViewPager.SCROLL_STATE_SETTLING
				updateArrows(vpContracts.getCurrentItem());
				break;
			}
		}
	};

	/**
	 * With three contracts, page 0 shows only forward, page 2 shows only previous, and page 1
	 * shows both. Without an adapter, forward stays hidden.
	 */
	private void updateArrows(int position) {
		if (position == 0) {
			ibPrevious.setVisibility(View.GONE);
		} else {
			ibPrevious.setVisibility(View.VISIBLE);
		}

		if (vpContracts.getAdapter() != null && position != vpContracts.getAdapter().getCount() - 1) {
			ibForward.setVisibility(View.VISIBLE);
		} else {
			ibForward.setVisibility(View.GONE);
		}
	}

	/**
	 * Makes the validation at position current and rebuilds the readings area from it. If
	 * contracts is missing or has nothing at that position, the global no-contracts screen is
	 * shown, unless it is already visible.
	 */
	private void updateReadingsLayout(int position) {
		if (contracts != null && position < contracts.size() && contracts.get(position) != null) {
			currentValidation = contracts.get(position).second;

			// A null validation means its request failed or was never answered. The error message
			// depends on connectivity, and a tablet dialog can then be closed by touching outside
			// it.
			if (currentValidation == null) {
				readingAvailable(false, null, -1);
				if (ServiceManager.isOnline(getBaseLayoutActivity())) {
					showErrorScreen(getString(R.string.MSG_ERROR_UNEXPECTED));
				} else {
					showErrorScreen(getString(R.string.NO_INTERNET));
				}
				if (alertDialog != null) {
					alertDialog.setCanceledOnTouchOutside(true);
				}
			} else {
				if (alertDialog != null) {
					alertDialog.setCanceledOnTouchOutside(false);
				}

				// Clears the date picked for the previously shown contract.
				tvIntegratorsDate.setText("");

				hideErrorScreen();
				// The form is undimmed first; the steps below may dim it again.
				alphaLayer(false);

				final Calendar cal = Calendar.getInstance(A8DateManager.getLocale(getBaseLayoutActivity()));

				tvLastReadingValue
						.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(cal.getTime()));

				List<NEOLIntegrator> integrators = currentValidation.getIntegratorsEOL();

				// Without integrators, one field is shown and the form is dimmed. The
				// next-reading-date checks below still run afterwards and can undim it.
				if (integrators == null || currentValidation.getIntegratorsCountEOL() <= 0
						|| integrators.get(0) == null) {
					tvLastReadingDate.setText(getResources().getString(R.string.RDS_LAST_READING_NO_DATE));
					tvLastReadingValue.setText("-");
					tvIntakeValue.setText("-");
					manageIntegratorsLayout(1);
					updateIntegratorHint(1);
					alphaLayer(true);
				} else {
					// One row per integrator. manageIntegratorsLayout shows only the first row for
					// counts above six.
					manageIntegratorsLayout(integrators.size());

					if (integrators.get(0).getRealReadingDateEOL() != null) {
						tvLastReadingDate.setText(
								String.format(getResources().getString(R.string.RDS_LAST_READING_DATE), A8DateManager
										.getDateWithFormatter(integrators.get(0).getRealReadingDateEOL(),
												"dd/MM/yyyy")));
					} else {
						tvLastReadingDate.setText(getResources().getString(R.string.RDS_LAST_READING_NO_DATE));
					}
					// Last real readings of 1200 and 350 show as 1550 followed by KILOWATTSHOUR;
					// an unparsable value counts as 0.
					long totalReading = 0;
					for (int x = 0; x < integrators.size(); x++) {
						// ACTUAL READING BECOMES THE LAST READING VALUE
						long temp = CheckUtils.getLong(integrators.get(x).getRealReadingValueEOL(), 0);
						totalReading += temp;
						// updateIntegratorHint also clears each field and sets its unit for the
						// current commercial line.
						updateIntegratorHint(x + 1);
					}
					tvLastReadingValue.setText(String.valueOf(totalReading) + " " + getString(R.string.KILOWATTSHOUR));
				}

				manageLastReadingLayout();

				// With next reading date D: before D-10 the reading is unavailable and the banner
				// shows when it opens; from D-10 to D+60 it is available; after D+60 it is
				// unavailable and the message depends on errorMLCode.
				if (currentValidation.getNextReadingDateEOL() != null) {
					Calendar cal1 = ((Calendar) currentValidation.getNextReadingDateEOL().clone());
					cal1.add(Calendar.DAY_OF_YEAR, -PREV_DAYS_TO_ALLOW_READING);
					MIN_DATE_PICKER_DATE = cal1.getTimeInMillis();

					Calendar cal2 = ((Calendar) currentValidation.getNextReadingDateEOL().clone());
					cal2.add(Calendar.DAY_OF_YEAR, POST_DAYS_TO_ALLOW_READING);
					MAX_DATE_PICKER_DATE = cal2.getTimeInMillis();

					cal2 = Calendar.getInstance(A8DateManager.getLocale(getBaseLayoutActivity()));

					if (cal2.getTimeInMillis() < MIN_DATE_PICKER_DATE) {
						alphaLayer(true);
						readingAvailable(false, currentValidation.getNextReadingDateEOL(),
								currentValidation.getErrorMLCode());
					} else if (cal2.getTimeInMillis() >= MIN_DATE_PICKER_DATE) {
						if (cal2.getTimeInMillis() <= MAX_DATE_PICKER_DATE) {
							alphaLayer(false);
							readingAvailable(true, null, -1);
						} else {
							alphaLayer(true);
							readingAvailable(false, null, currentValidation.getErrorMLCode());
						}

						// The intake shows a dash until the user types values.
						tvIntakeValue.setText("-" + " " + getString(R.string.KILOWATTSHOUR));
					}
				} else if (currentValidation.getCommercialLineCodeEOL() == 2) {
					// Gas
					tvIntakeValue
							.setText(Html.fromHtml(getString(R.string.EMPTYCUBICMETERS)));
					tvLastReadingValue
							.setText(Html.fromHtml(getString(R.string.EMPTYCUBICMETERS)));
					readingAvailable(true, null, -1);
					alphaLayer(false);
				} else if (currentValidation.getErrorMLCode() == 0) {
					// errorMLCode 0 without a next reading date is also always available, with
					// dashes in place of the kWh figures.
					tvIntakeValue.setText("-" + " " + getString(R.string.KILOWATTSHOUR));
					tvLastReadingValue.setText("-" + " " + getString(R.string.KILOWATTSHOUR));
					readingAvailable(true, null, -1);
					alphaLayer(false);
				} else {
					// Any other validation without a next reading date cannot take a reading now.
					alphaLayer(true);
					readingAvailable(false, null, currentValidation.getErrorMLCode());
				}
			}
		} else if (rlGlobalErrorScreen.getVisibility() != View.VISIBLE) {
			showGlobalErrorScreen(getResources().getString(R.string.RDS_ALERT_READING_NO_CONTRACTS));
		}
	}

	/**
	 * Dimming to 40% alpha also detaches the date click and every integrator watcher and disables
	 * the fields, so a dimmed form cannot be edited. Undimming attaches new watchers and enables
	 * the fields again.
	 */
	private void alphaLayer(boolean on) {
		if (on) {
			llUserInputData.setAlpha(0.4f);
			llBtn.setBackgroundColor(getColor(R.color.smokeWhite40alpha));
			removeDateAndIntegratorsListeners();
		} else {
			llUserInputData.setAlpha(1f);
			llBtn.setBackgroundColor(getColor(R.color.smokeWhite));
			addDateAndIntegratorsListeners();
		}
	}

	/**
	 * A field whose watcher is already null is left untouched, including its enabled state.
	 */
	private void removeTWListener(TextWatcher tw, EditText et) {
		if (tw != null) {
			et.removeTextChangedListener(tw);
			et.setEnabled(false);
		}
	}

	/**
	 * A fresh IntegratorTextWatcher is created when the given watcher is null. A given watcher is
	 * detached first so it is never attached twice.
	 */
	private void addTWListener(TextWatcher tw, EditText et, int position) {
		if (tw != null)
			et.removeTextChangedListener(tw);
		et.addTextChangedListener(tw == null ? new IntegratorTextWatcher(position) : tw);
		et.setEnabled(true);
	}

	/**
	 * The fields are nulled so that addDateAndIntegratorsListeners builds new watchers.
	 */
	private void removeDateAndIntegratorsListeners() {
		tvIntegratorsDate.setOnClickListener(null);

		removeTWListener(tw1, etIntegrator1);
		tw1 = null;
		removeTWListener(tw2, etIntegrator2);
		tw2 = null;
		removeTWListener(tw3, etIntegrator3);
		tw3 = null;
		removeTWListener(tw4, etIntegrator4);
		tw4 = null;
		removeTWListener(tw5, etIntegrator5);
		tw5 = null;
		removeTWListener(tw6, etIntegrator6);
		tw6 = null;
	}

	private void addDateAndIntegratorsListeners() {
		tvIntegratorsDate.setOnClickListener(singleClickListener);

		if (tw1 == null)
			tw1 = new IntegratorTextWatcher(1);
		addTWListener(tw1, etIntegrator1, 1);
		if (tw2 == null)
			tw2 = new IntegratorTextWatcher(2);
		addTWListener(tw2, etIntegrator2, 2);
		if (tw3 == null)
			tw3 = new IntegratorTextWatcher(3);
		addTWListener(tw3, etIntegrator3, 3);
		if (tw4 == null)
			tw4 = new IntegratorTextWatcher(4);
		addTWListener(tw4, etIntegrator4, 4);
		if (tw5 == null)
			tw5 = new IntegratorTextWatcher(5);
		addTWListener(tw5, etIntegrator5, 5);
		if (tw6 == null)
			tw6 = new IntegratorTextWatcher(6);
		addTWListener(tw6, etIntegrator6, 6);
	}

	/**
	 * When available, focus goes to the first integrator field. The help text is shown only when
	 * currentValidation's errorMLCode is 0, whatever the errorMLcode argument is.
	 */
	private void readingAvailable(boolean available, Calendar nextReadingDate, int errorMLcode) {
		if (available) {
			etIntegrator1.requestFocus();

			ivReadingAvailable.setImageResource(R.drawable.contracts_ico_readings_available);
			tvReadingAvailableTitle.setTextColor(getResources().getColor(R.color.greenReadingAvailable));
			tvReadingAvailableTitle.setText(R.string.RDS_READING_INSERT_READING);
			if (currentValidation.getErrorMLCode() == 0) {
				visibleView(tvReadingAvailableDetail);
				tvReadingAvailableDetail.setText(getString(R.string.RDS_READING_TA_HELP));
			} else {
				goneView(tvReadingAvailableDetail);
			}
		} else {
			// Focus moves to etFake first, so the keyboard is hidden from a field that is not an
			// integrator field.
			etFake.requestFocus();

			PhoneUtils.hideKeyboard(getBaseLayoutActivity(), etFake);
			ivReadingAvailable.setImageResource(R.drawable.contracts_ico_readings_not_available);

			tvReadingAvailableTitle.setTextColor(getResources().getColor(R.color.blueReadingNotAvailable));
			goneView(tvReadingAvailableDetail);
			// The banner shows the day the window opens. A next reading on day 25 gives day 15,
			// then the OF string, then the lower-cased month name from
			// A8DateManager.getMonthOfDate.
			if (nextReadingDate != null) {
				Calendar availDate = (Calendar) nextReadingDate.clone();
				availDate.add(Calendar.DAY_OF_YEAR, -PREV_DAYS_TO_ALLOW_READING);
				tvReadingAvailableTitle
						.setText(String.format(getString(R.string.RDS_READING_AVAILABLE_DATE),
								String.valueOf(availDate.get(Calendar.DAY_OF_MONTH)) + " " + getString(R.string.OF) + " "
										+ A8DateManager
												.getMonthOfDate(getBaseLayoutActivity(), availDate, -1)
												.toLowerCase(A8DateManager.getLocale(getBaseLayoutActivity()))));
			} else if (errorMLcode != -1) {
				tvReadingAvailableTitle.setText(getResources().getText(R.string.RDS_READING_AVAILABLE_ONLINE_OFFICE));
			} else {
				tvReadingAvailableTitle.setText(getResources().getText(R.string.RDS_READING_AVAILABLE_MORE_DETAIL));
			}
		}
	}

	private void setIntegratorsTitles() {
		if (integratorLayList == null || integratorLayList.isEmpty())
			return;

		for (int i = 0; i < integratorLayList.size(); i++) {
			TextView tvIntTitle = (TextView) integratorLayList.get(i).findViewById(R.id.tvIntegratorTitle);
			// For example, the third row reads the RDS_INTAKE text followed by P3.
			tvIntTitle.setText(String.valueOf(getString(R.string.RDS_INTAKE)) + " P" + (i + 1));
		}
	}

	/**
	 * Only integrators 1 to 6 have a row; any other number changes nothing. The hint uses small
	 * HTML text.
	 */
	private void updateIntegratorHint(int integrator) {
		RelativeLayout rlInt = null;
		switch (integrator) {
		case 1:
			rlInt = rlIntegrator1;
			break;
		case 2:
			rlInt = rlIntegrator2;
			break;
		case 3:
			rlInt = rlIntegrator3;
			break;
		case 4:
			rlInt = rlIntegrator4;
			break;
		case 5:
			rlInt = rlIntegrator5;
			break;
		case 6:
			rlInt = rlIntegrator6;
			break;
		}
		if (rlInt != null) {
			((EditText) rlInt.findViewById(R.id.etIntegratorValue)).setHint(
					Html.fromHtml("<small>" + getString(R.string.RDS_INTAKE) + " P" + integrator + "</small>"));
			((EditText) rlInt.findViewById(R.id.etIntegratorValue)).setText("");

			if (currentValidation != null && currentValidation.getCommercialLineCodeEOL() == 2) {
				((TextView) rlInt.findViewById(R.id.etIntegratorValueUnit))
						.setText(Html.fromHtml(getString(R.string.CUBICMETERS_SINGLE_SUP)));
			} else {
				((TextView) rlInt.findViewById(R.id.etIntegratorValueUnit))
						.setText(getString(R.string.KILOWATTSHOUR));
			}
		}
	}

	private void manageLastReadingLayout() {
		if (currentValidation != null
				&& (currentValidation.getCommercialLineCodeEOL() == 2 || currentValidation.getErrorMLCode() == 0)) {
			goneView(rlLastReadingBox);
		} else {
			visibleView(rlLastReadingBox);
		}
	}

	/**
	 * Shows the first size rows and hides the rest. 0, a negative value or more than 6 shows only
	 * the first row.
	 */
	private void manageIntegratorsLayout(int size) {
		switch (size) {
		case 1:
			visibleView(rlIntegrator1);
			goneView(rlIntegrator2);
			goneView(rlIntegrator3);
			goneView(rlIntegrator4);
			goneView(rlIntegrator5);
			goneView(rlIntegrator6);
			break;
		case 2:
			visibleView(rlIntegrator1);
			visibleView(rlIntegrator2);
			goneView(rlIntegrator3);
			goneView(rlIntegrator4);
			goneView(rlIntegrator5);
			goneView(rlIntegrator6);
			break;
		case 3:
			visibleView(rlIntegrator1);
			visibleView(rlIntegrator2);
			visibleView(rlIntegrator3);
			goneView(rlIntegrator4);
			goneView(rlIntegrator5);
			goneView(rlIntegrator6);
			break;
		case 4:
			visibleView(rlIntegrator1);
			visibleView(rlIntegrator2);
			visibleView(rlIntegrator3);
			visibleView(rlIntegrator4);
			goneView(rlIntegrator5);
			goneView(rlIntegrator6);
			break;
		case 5:
			visibleView(rlIntegrator1);
			visibleView(rlIntegrator2);
			visibleView(rlIntegrator3);
			visibleView(rlIntegrator4);
			visibleView(rlIntegrator5);
			goneView(rlIntegrator6);
			break;
		case 6:
			visibleView(rlIntegrator1);
			visibleView(rlIntegrator2);
			visibleView(rlIntegrator3);
			visibleView(rlIntegrator4);
			visibleView(rlIntegrator5);
			visibleView(rlIntegrator6);
			break;
		default:
			visibleView(rlIntegrator1);
			goneView(rlIntegrator2);
			goneView(rlIntegrator3);
			goneView(rlIntegrator4);
			goneView(rlIntegrator5);
			goneView(rlIntegrator6);
			break;
		}
	}

	/**
	 * Visibility is changed only when it differs; visibleView below does the same.
	 */
	private void goneView(View v) {
		if (v.getVisibility() != View.GONE) {
			v.setVisibility(View.GONE);
		}
	}

	private void visibleView(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			v.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called after every integrator edit and every picked date.
	 */
	private void formCompleted() {
		bOk.setEnabled(fieldsAreFilled());
	}

	/**
	 * Needs a date and at least one visible, non-empty field among the first three rows; rows 4 to
	 * 6 are not checked.
	 */
	private boolean fieldsFilledTAGas() {
		return !FormValidation.isEmpty(tvIntegratorsDate) && (rlVisibleAndEtNotEmpty(rlIntegrator1, etIntegrator1)
				|| rlVisibleAndEtNotEmpty(rlIntegrator2, etIntegrator2)
				|| rlVisibleAndEtNotEmpty(rlIntegrator3, etIntegrator3));
	}

	/**
	 * Needs a date and every visible row filled; hidden rows do not count. With two rows visible
	 * and P2 empty, the result is false.
	 */
	private boolean fieldsFilledNormal() {
		boolean result = true;
		if (rlVisibleAndEtEmpty(rlIntegrator1, etIntegrator1)) {
			result = false;
		} else if (rlVisibleAndEtEmpty(rlIntegrator2, etIntegrator2)) {
			result = false;
		} else if (rlVisibleAndEtEmpty(rlIntegrator3, etIntegrator3)) {
			result = false;
		} else if (rlVisibleAndEtEmpty(rlIntegrator4, etIntegrator4)) {
			result = false;
		} else if (rlVisibleAndEtEmpty(rlIntegrator5, etIntegrator5)) {
			result = false;
		} else if (rlVisibleAndEtEmpty(rlIntegrator6, etIntegrator6)) {
			result = false;
		} else if (FormValidation.isEmpty(tvIntegratorsDate)) {
			result = false;
		}
		return result;
	}

	private boolean rlVisibleAndEtNotEmpty(RelativeLayout rl, EditText et) {
		return (rl.getVisibility() == View.VISIBLE) && !FormValidation.isEmpty(et);
	}

	private boolean rlVisibleAndEtEmpty(RelativeLayout rl, EditText et) {
		return (rl.getVisibility() == View.VISIBLE) && FormValidation.isEmpty(et);
	}

	private boolean fieldsAreFilled() {
		return (currentValidation != null && (currentValidation.getCommercialLineCodeEOL() == 2
				|| currentValidation.getErrorMLCode() == 0)) ? fieldsFilledTAGas() : fieldsFilledNormal();
	}

	/**
	 * Shows at most one alert. The date check runs first: a date that cannot be parsed, or one
	 * after the current moment, is refused before any reading is checked.
	 */
	private boolean validateFields() {
		resetFieldsColor();
		String alertMsg = "";
		boolean correct = true;
		Calendar today = Calendar.getInstance(A8DateManager.getLocale(getBaseLayoutActivity()));
		// Date validation
		try {
			if (!correct || A8DateManager.stringToCalendarWithFormat(tvIntegratorsDate.getText().toString(),
					"dd/MM/yyyy", getBaseLayoutActivity()).after(today)) {
				correct = false;
			} else {
				correct = true;
			}
			if (!correct) {
				alertMsg = getString(R.string.RDS_ALERT_DATA_NOT_VALID);
			}
		} catch (Exception e) {
			correct = false;
			alertMsg = getString(R.string.RDS_ALERT_DATA_NOT_VALID);
		}

		// Integrator Readings
		if (correct) {
			// Readings are checked only when the date passed.
			Pair<Boolean, Integer> intCheckResult = checkIntegratorsReadings();
			correct = intCheckResult.first;
			if (!correct) {
				// errorOn is 0-based, so a failure at index 1 is reported as row 2.
				alertMsg = String.format(getString(R.string.RDS_ERROR_INTEGRATOR_READING),
						(intCheckResult.second + 1));
			}
		}

		if (!correct) {
			AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.ALERT), alertMsg);
		}
		return correct;
	}

	// Positive means all is correct
	// Integer is for which row is wrong: in case of wrong, returned int
	// value will be >= 0, indicating wrong row. Otherwise it will be negative
	private Pair<Boolean, Integer> checkIntegratorsReadings() {
		boolean result = true;
		int errorOn = -1;

		// Reads the pair on the current page, which updateReadingsLayout also made
		// currentValidation.
		final List<NEOLIntegrator> intList = contracts.get(vpContracts.getCurrentItem()).second.getIntegratorsEOL();

		try {
			// Each proposed reading must be strictly greater than its last real reading: a real
			// reading of 1200 with a proposal of 1200 fails at that row. A proposal that
			// Long.parseLong rejects, including null, returns false with errorOn -1.
			for (int i = 0; i < intList.size(); i++) {
				if (Long.parseLong(intList.get(i).getProposedReadingEOL())
						- CheckUtils.getLong(intList.get(i).getRealReadingValueEOL(), 0) <= 0) {
					result = false;
					errorOn = i;
					break;
				}
			}
		} catch (Exception e) {
			result = false;
		}

		return new Pair<Boolean, Integer>(result, errorOn);
	}

	private void resetFieldsColor() {
	}

	@Override
	protected void broadcastMessageReceived(Context context, Intent intent, Bundle bundle) {
		// Handles replies to every request this screen sends, using the tag prefix and service
		// name carried in the bundle.
		String serviceName = bundle.getString("serviceName");

		Response response = (Response) bundle.getParcelable("response");

		// Every request tag starts with the SERVICES_TAG_STRING that was current when the request
		// was launched. reStartServices replaces that prefix, so replies to requests from an
		// earlier load are dropped here before they touch loaders. A null response is dropped too.
		if (response == null || !response.getTag().startsWith(SERVICES_TAG_STRING)) {
			return;
		}

		// Every accepted reply, whatever its service, consumes one count.
		loaders--;

		if (serviceName.equalsIgnoreCase("getContracts")) {
			if (response.getErrorCode() == 200) {
				// The update and session handlers return before the final block, so the loading
				// state is left as it is for those replies.
				if (UpdateCheck.checkUpdate(getBaseLayoutActivity().getBaseContext(), response)) {
					return;
				}
				if (SessionCheck.noSession(getBaseLayoutActivity().getBaseContext(), response, this)) {
					if (alertDialog != null)
						alertDialog.dismiss();
					return;
				}

				if (response.getObjects() != null && response.getObjects().size() > 0
						&& response.getObjects().get(0) instanceof NEOLContractsResponse) {
					// A null inner error code means success: the global error screen is hidden and
					// the contract list is rebuilt, which launches the validation requests.
					if (((NEOLContractsResponse) response.getObjects().get(0)).getErrorCode() == null) {
						hideGlobalErrorScreen();
						getContractsResponse(response);
					} else {
						if (((NEOLContractsResponse) response.getObjects().get(0)).getErrorDescription() != null
								&& ((NEOLContractsResponse) response.getObjects().get(0)).getErrorDescription()
								.length() > 0) {
							((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
									getResources().getString(R.string.ANALYTICS_SCREEN_ENVIAR_LECTURA),
									getResources().getString(R.string.ANALYTICS_SERVICE_CONTRATOS),
									String.valueOf(response.getErrorCode()),
									((NEOLContractsResponse) response.getObjects().get(0)).getErrorDescription());
							showGlobalErrorScreen(
									((NEOLContractsResponse) response.getObjects().get(0)).getErrorDescription());
						} else {
							((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
									getResources().getString(R.string.ANALYTICS_SCREEN_ENVIAR_LECTURA),
									getResources().getString(R.string.ANALYTICS_SERVICE_CONTRATOS),
									String.valueOf(response.getErrorCode()), null);
							showGlobalErrorScreen(getString(R.string.MSG_ERROR_UNEXPECTED));
						}
					}
				} else {
					((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
							getResources().getString(R.string.ANALYTICS_SCREEN_ENVIAR_LECTURA),
							getResources().getString(R.string.ANALYTICS_SERVICE_CONTRATOS),
							String.valueOf(response.getErrorCode()), null);
					showGlobalErrorScreen(getString(R.string.MSG_ERROR_UNEXPECTED));
				}
			} else {
				if (ServiceManager.isOnline(getBaseLayoutActivity())) {
					((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
							getResources().getString(R.string.ANALYTICS_SCREEN_ENVIAR_LECTURA),
							getResources().getString(R.string.ANALYTICS_SERVICE_CONTRATOS),
							String.valueOf(response.getErrorCode()), null);
					showGlobalErrorScreen(getString(R.string.MSG_ERROR_UNEXPECTED));
				} else {
					showGlobalErrorScreen(getString(R.string.NO_INTERNET));
				}
			}
		} else if (serviceName.equalsIgnoreCase("getContractValidation")) {
			if (response.getErrorCode() == 200) {
				if (UpdateCheck.checkUpdate(getBaseLayoutActivity().getBaseContext(), response)) {
					return;
				}
				if (SessionCheck.noSession(getBaseLayoutActivity().getBaseContext(), response, this)) {
					if (alertDialog != null)
						alertDialog.dismiss();
					return;
				}
				if (response.getObjects() != null && response.getObjects().size() > 0
						&& response.getObjects().get(0) instanceof NEOLContractValidationResponse) {
					// The reply is merged even when it carries an error description; the
					// description only adds an analytics event.
					getValidationResponse(response);
					if (((NEOLContractValidationResponse) response.getObjects().get(0))
							.getErrorDescription() != null
							&& !((NEOLContractValidationResponse) response.getObjects().get(0))
									.getErrorDescription().isEmpty()) {
						((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
								getResources().getString(R.string.ANALYTICS_SCREEN_ENVIAR_LECTURA),
								getResources().getString(R.string.ANALYTICS_SERVICE_VALIDAR_CONTRATO),
								String.valueOf(response.getErrorCode()),
								((NEOLContractValidationResponse) response.getObjects().get(0))
										.getErrorDescription());
					}
				} else {
					((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
							getResources().getString(R.string.ANALYTICS_SCREEN_ENVIAR_LECTURA),
							getResources().getString(R.string.ANALYTICS_SERVICE_VALIDAR_CONTRATO),
							String.valueOf(response.getErrorCode()), null);
				}
			} else {
				// A failed validation request leaves that contract's validation null, and the
				// final refresh turns it into the per-contract error screen if that page is shown.
				if (ServiceManager.isOnline(getBaseLayoutActivity())) {
					((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
							getResources().getString(R.string.ANALYTICS_SCREEN_ENVIAR_LECTURA),
							getResources().getString(R.string.ANALYTICS_SERVICE_VALIDAR_CONTRATO),
							String.valueOf(response.getErrorCode()), null);
				}
			}
		} else if (serviceName.equalsIgnoreCase("sendContractReading")
				|| serviceName.equalsIgnoreCase("sendContractReadingAWS")) {
			if (response.getErrorCode() == 200) {
				if (UpdateCheck.checkUpdate(getBaseLayoutActivity().getBaseContext(), response)) {
					return;
				}
				if (SessionCheck.noSession(getBaseLayoutActivity().getBaseContext(), response, this)) {
					if (alertDialog != null)
						alertDialog.dismiss();
					return;
				}
				if (response.getObjects() != null && response.getObjects().size() > 0
						&& response.getObjects().get(0) instanceof NEOLSendContractReadingResponse) {
					if (((NEOLSendContractReadingResponse) response.getObjects().get(0)).getErrorCode() == null) {
						// The reading counts as sent only when the inner error code is null and
						// the writing result, trimmed, equals "00".
						if (((NEOLSendContractReadingResponse) response.getObjects().get(0)).getReadingEOL() != null
								&& ((NEOLSendContractReadingResponse) response.getObjects().get(0)).getReadingEOL()
										.getWritingResultEOL() != null
								&& ((NEOLSendContractReadingResponse) response.getObjects().get(0)).getReadingEOL()
										.getWritingResultEOL().trim().equals("00")) {

							if (serviceName.equalsIgnoreCase("sendContractReading")) {
								AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.MSG_ALERT_OK_TITLE),
										getString(R.string.RDS_OK_SEND_READING));
							} else {
								AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.MSG_ALERT_OK_TITLE),
										getString(R.string.RDS_OK_SEND_READING_AWS_TA));
							}

							// Tablets close the dialog. Phones reload, which also sets loaders
							// back to 1, so the final block below waits for the new load.
							if (PhoneUtils.isTablet(getBaseLayoutActivity())) {
								alertDialog.dismiss();
							} else {
								reStartServices();
							}
						} else {
							showGenSendReadingError(String.valueOf(response.getErrorCode()));
						}
					} else {
						if (((NEOLSendContractReadingResponse) response.getObjects().get(0))
								.getErrorDescription() != null
								&& !((NEOLSendContractReadingResponse) response.getObjects().get(0))
										.getErrorDescription().isEmpty()) {
							showCustomSendReadingError(String.valueOf(response.getErrorCode()),
									((NEOLSendContractReadingResponse) response.getObjects().get(0))
											.getErrorDescription());
						} else {
							showGenSendReadingError(String.valueOf(response.getErrorCode()));
						}
					}
				} else {
					showGenSendReadingError(String.valueOf(response.getErrorCode()));
				}
			} else {
				if (ServiceManager.isOnline(getBaseLayoutActivity())) {
					showGenSendReadingError(String.valueOf(response.getErrorCode()));
				} else {
					AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.MSG_ALERT_ERROR_TITLE),
							getString(R.string.NO_INTERNET));
				}
			}
		}

		// Send requests are not counted when launched, so their replies can take loaders below
		// zero; the <= test still ends the loading state then.
		if (loaders <= 0) {
			hideLoading();
			visibleView(llReadingsInfo);
			updateArrows(vpContracts.getCurrentItem());
			// Only a reply named exactly sendContractReading skips the readings refresh;
			// sendContractReadingAWS replies still refresh.
			if (!serviceName.equalsIgnoreCase("sendContractReading")) {
				updateReadingsLayout(vpContracts.getCurrentItem());
			}
		}
	}

	/**
	 * The server's description goes only to analytics; the user sees the same
	 * RDS_ERROR_SEND_READING text as in showGenSendReadingError.
	 */
	private void showCustomSendReadingError(String errorCode, String description) {
		((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
				getResources().getString(R.string.ANALYTICS_SCREEN_ENVIAR_LECTURA),
				getResources().getString(R.string.ANALYTICS_SERVICE_ENVIAR_LECTURA), errorCode, description);
		AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.MSG_ALERT_ERROR_TITLE),
				getString(R.string.RDS_ERROR_SEND_READING));
	}

	private void showGenSendReadingError(String errorCode) {
		((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(
				getResources().getString(R.string.ANALYTICS_SCREEN_ENVIAR_LECTURA),
				getResources().getString(R.string.ANALYTICS_SERVICE_ENVIAR_LECTURA), errorCode, null);
		AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.MSG_ALERT_ERROR_TITLE),
				getString(R.string.RDS_ERROR_SEND_READING));
	}

	/**
	 * Replaces the pair of the contract this validation reply belongs to, keeping its position in
	 * the pager order.
	 */
	private void getValidationResponse(Response response) {
		NEOLContractValidationResponse invoiceResponse = (NEOLContractValidationResponse) response.getObjects().get(0);
		List<Pair<NEOLContract, NEOLContractValidation>> newList = new ArrayList<Pair<NEOLContract, NEOLContractValidation>>(
				contracts);

		// We search here for the contract that corresponds to
		// the validation that we have received
		String ctrExtNo = response.getTag().subSequence(SERVICES_TAG_LENGTH, response.getTag().length()).toString();

		if (ctrExtNo != null && ctrExtNo.length() > 0) {
			Pair<NEOLContract, NEOLContractValidation> current = null;
			for (Iterator<Pair<NEOLContract, NEOLContractValidation>> iterator = contracts
					.iterator(); iterator.hasNext();) {
				current = iterator.next();
				// The number is parsed with CheckUtils.getLong and a default of 0, then compared
				// with each contract's external number; only the first match is replaced.
				if (current.first.getContractExternalNumberEOL() == CheckUtils.getLong(ctrExtNo, 0)) {
					int idx = newList.indexOf(current);
					newList.remove(idx);
					if (invoiceResponse.getContractValidation() != null) {
						if (invoiceResponse.getErrorCode() != null && !invoiceResponse.getErrorCode().isEmpty()
								&& invoiceResponse.getErrorCode().equals(RDS_VALIDATION_ML_ERROR_CODE)) {
							NEOLContractValidation tempValid = invoiceResponse.getContractValidation();
							tempValid.setCommercialLineCodeEOL(current.first.getCommercialLineCodeEOL());
							tempValid.setErrorML(true);
							if (invoiceResponse.getErrorDescription() != null
									&& !invoiceResponse.getErrorDescription().isEmpty()
									&& (invoiceResponse.getErrorDescription()
											.equals(RDS_VALIDATION_ML_ERROR_DESCRIPTION_ONE)
											|| invoiceResponse.getErrorDescription()
													.equals(RDS_VALIDATION_ML_ERROR_DESCRIPTION_TWO)
											|| invoiceResponse.getErrorDescription()
													.equals(RDS_VALIDATION_ML_ERROR_DESCRIPTION_THREE))) {
								tempValid.buildTAIntegrators(current.first);
								tempValid.setErrorMLCode(0);
							} else {
								tempValid.setErrorMLCode(1);
							}
							newList.add(idx, new Pair<NEOLContract, NEOLContractValidation>(current.first, tempValid));
						} else {
							// Copy the contract's commercial line (gas or electricity) to its validation
							invoiceResponse.getContractValidation()
									.setCommercialLineCodeEOL(current.first.getCommercialLineCodeEOL());
							newList.add(idx, new Pair<NEOLContract, NEOLContractValidation>(current.first,
									invoiceResponse.getContractValidation()));
						}
					} else {
						// A reply without a validation stores an empty NEOLContractValidation
						// rather than null, so updateReadingsLayout treats that contract as having
						// one.
						newList.add(idx, new Pair<NEOLContract, NEOLContractValidation>(current.first,
								new NEOLContractValidation()));
					}
					break;
				}
			}

			// The list's contents are replaced in place, so the contracts object stays the same.
			contracts.clear();
			contracts.addAll(newList);
		}
	}

	private void getContractsResponse(Response response) {
		if (contracts == null) {
			contracts = new ArrayList<Pair<NEOLContract, NEOLContractValidation>>();
		} else {
			contracts.clear();
		}

		NEOLContractsResponse contractsResponse = (NEOLContractsResponse) response.getObjects().get(0);
		if (contractsResponse.getContracts() != null) {
			for (NEOLContract contract : contractsResponse.getContracts()) {
				if (contract.getCommercialLineCodeEOL() == 2) {
					NEOLContractValidation validationHelper = new NEOLContractValidation();
					validationHelper.buildGasInfo(contract);
					contracts.add(new Pair<NEOLContract, NEOLContractValidation>(contract, validationHelper));
				} else {
					contracts.add(new Pair<NEOLContract, NEOLContractValidation>(contract, null));
				}
			}
		}

		setContracts();

		// Pull getContractValidation service for each non-gas contract
		if (ServiceManager.isOnline(getBaseLayoutActivity())) {
			showLoading();
			for (int i = 0; i < contracts.size(); i++) {
				if (contracts.get(i).first.getCommercialLineCodeEOL() != 2) {
					// Each request is counted before launch, and its tag carries the contract's
					// external number after the prefix.
					loaders++;
					ServiceManager.launchGetContractValidationService(getBaseLayoutActivity(), INTENT_FILTER_NAME,
							contracts.get(i).first, SERVICES_TAG_STRING
									+ String.valueOf(contracts.get(i).first.getContractExternalNumberEOL()));
				}
			}
		} else {
			AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.MSG_ALERT_ERROR_TITLE),
					getString(R.string.NO_INTERNET));
		}
	}

	/**
	 * On tablets, the first call builds the animation from R.anim.gen_loader on the ivLoader
	 * background; nothing happens while it is already running. Phones use the activity's own
	 * loading.
	 */
	private void showLoading() {
		if (PhoneUtils.isTablet(getBaseLayoutActivity())) {
			if (progressAnimation == null || !progressAnimation.isRunning()) {
				if (progressAnimation == null) {
					ImageView image = (ImageView) rlProgress.findViewById(R.id.ivLoader);
					image.setImageDrawable(null);
					image.setBackgroundResource(R.anim.gen_loader);
					progressAnimation = (AnimationDrawable) image.getBackground();
				} else {
					progressAnimation.start();
				}
				rlProgress.setVisibility(View.VISIBLE);
				progressAnimation.start();
			}
		} else {
			getBaseLayoutActivity().showLoading();
		}
	}

	/**
	 * The animation is dropped, so the next showLoading builds it again.
	 */
	private void hideLoading() {
		if (PhoneUtils.isTablet(getBaseLayoutActivity())) {
			if (progressAnimation != null) {
				progressAnimation.stop();
				progressAnimation = null;
			}
			rlProgress.setVisibility(View.GONE);
		} else {
			getBaseLayoutActivity().hideLoading();
		}
	}

	/**
	 * Fills the pager with the contracts in list order and wires the arrows and the page listener.
	 */
	private void setContracts() {
		List<NEOLContract> conts = new ArrayList<NEOLContract>();

		for (Pair<NEOLContract, NEOLContractValidation> pair : contracts) {
			conts.add(pair.first);
		}

		ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getBaseLayoutActivity(), conts, false);
		vpContracts.setAdapter(viewPagerAdapter);

		// Arrows visibility
		if (conts.size() > 1) {
			ibForward.setVisibility(View.VISIBLE);
		}

		ibPrevious.setOnClickListener(singleClickListener);
		ibForward.setOnClickListener(singleClickListener);
		vpContracts.setOnPageChangeListener(pageChangeListener);

		// The saved page is restored only when the new list still has that page.
		if (lastContractPage < conts.size()) {
			vpContracts.setCurrentItem(lastContractPage);
		}
	}

	/**
	 * monthOfYear is zero-based, as Calendar.MONTH expects. The dd/MM/yyyy text written here is
	 * what validateFields and extractContractReading parse back.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			String date;
			final Calendar cal = Calendar.getInstance(A8DateManager.getLocale(getBaseLayoutActivity()));
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, monthOfYear);
			cal.set(Calendar.DATE, dayOfMonth);
			date = A8DateManager.getDateWithFormatter(cal, "dd/MM/yyyy");
			tvIntegratorsDate.setText(date);
			formCompleted();
		}
	};

	/**
	 * The per-contract error screen replaces only the readings area; the pager stays usable for
	 * other contracts.
	 */
	private void showErrorScreen(String message) {
		visibleView(rlErrorScreen);
		goneView(llReadingsInfo);
		TextView tvErrorMessage = (TextView) view.findViewById(R.id.tvErrorMessage);
		tvErrorMessage.setText(message);
	}

	private void hideErrorScreen() {
		visibleView(llReadingsInfo);
		goneView(rlErrorScreen);
	}

	/**
	 * The global error screen hides the whole scroll area, pager included. The message view is
	 * looked up inside that screen.
	 */
	private void showGlobalErrorScreen(String message) {
		visibleView(rlGlobalErrorScreen);
		goneView(svReadingScroll);
		TextView tvErrorMessage = (TextView) rlGlobalErrorScreen.findViewById(R.id.tvErrorMessage);
		tvErrorMessage.setText(message);
	}

	private void hideGlobalErrorScreen() {
		visibleView(svReadingScroll);
		goneView(rlGlobalErrorScreen);
	}

	public RdsScreenLayout(BaseLayoutActivity activity, NEOLContract contract) {
		super(activity);
		if (contracts == null) {
			contracts = new ArrayList<Pair<NEOLContract, NEOLContractValidation>>();
		}
		if (contract.getCommercialLineCodeEOL() == 1) {
			contracts.add(new Pair<NEOLContract, NEOLContractValidation>(contract, null));
		} else {
			NEOLContractValidation validationHelper = new NEOLContractValidation();
			validationHelper.buildGasInfo(contract);
			contracts.add(new Pair<NEOLContract, NEOLContractValidation>(contract, validationHelper));
		}
	}

	public void resume() {
		super.onResume();
	}

	public AlertDialog getDialog() {
		return alertDialog;
	}

	/**
	 * The dialog starts not closable by outside touches; updateReadingsLayout allows them only
	 * while the error screen is shown.
	 */
	public void setDialog(AlertDialog alertDialog) {
		this.alertDialog = alertDialog;
		alertDialog.setCanceledOnTouchOutside(false);
	}

	private void applyStyles() {
		tvTitle.setText(getString(R.string.MENU_READINGS));
		StyleApp.setStyle(rlHeader);
		StyleApp.setStyle(rlErrorScreen);
		StyleApp.setStyle(svReadingScroll);
		StyleApp.setStyle(rlGlobalErrorScreen);
	}
}
