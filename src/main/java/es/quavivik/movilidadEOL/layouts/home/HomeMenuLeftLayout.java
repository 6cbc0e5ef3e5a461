/*
 * Builds the navigation menu panel: seven section buttons, a logout icon, and the signed-in user's
 * name and mail read from StartActivity.user. The panel does no navigation itself. Each button's
 * click goes to the enclosing HomeMainScreenLayout, which loads the section and calls back
 * setSelection to highlight the matching button. initViews must run before initValues,
 * initListeners or setSelection, since those use the fields it fills.
 */
package es.quavivik.movilidadEOL.layouts.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;

public class HomeMenuLeftLayout extends BaseLayout {

	
	private Button bHome;
	private Button bContracts;
	private Button bReadings;
	private Button bPhones;
	private Button bOffices;
	private Button bShareApp;
	private Button bLegal;
	private ImageView ivMenuLogout;
	private TextView tvName;
	private TextView tvMail;

	
	public HomeMenuLeftLayout(BaseLayoutActivity baseLayoutActivity) {
		super(baseLayoutActivity);
	}

	@Override
	protected int getXMLToInflate() {
		return R.layout.lay_home_menu_left;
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
		
		bHome = (Button) view.findViewById(R.id.bHome);
		bContracts = (Button) view.findViewById(R.id.bContracts);
		bReadings = (Button) view.findViewById(R.id.bReadings);
		bPhones = (Button) view.findViewById(R.id.bPhones);
		bOffices = (Button) view.findViewById(R.id.bOffices);
		bShareApp = (Button) view.findViewById(R.id.bShareApp);
		bLegal = (Button) view.findViewById(R.id.bLegal);
		ivMenuLogout = (ImageView) view.findViewById(R.id.ivMenuLogout);
		tvName = (TextView) view.findViewById(R.id.tvName);
		tvMail = (TextView) view.findViewById(R.id.tvMail);
		
	}

	@Override
	protected void initValues() {
		
		// Requires StartActivity.user to be set; the name and first surname are joined with a
		// single space.
		setName(StartActivity.user.getName(), StartActivity.user.getFirstSurname());
		setMail(StartActivity.user.getUserNameEOL());
		
	}

	@Override
	protected void initListeners() {
		
		// All eight views share one listener, so the parent decides what to do by view id.
		bHome.setOnClickListener(singleClickListener);
		bContracts.setOnClickListener(singleClickListener);
		bReadings.setOnClickListener(singleClickListener);
		bPhones.setOnClickListener(singleClickListener);
		bOffices.setOnClickListener(singleClickListener);
		bShareApp.setOnClickListener(singleClickListener);
		bLegal.setOnClickListener(singleClickListener);
		ivMenuLogout.setOnClickListener(singleClickListener);
		
	}

	@Override
	protected void init() {
		
	}

	@Override
	protected boolean keyPressed(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void broadcastMessageReceived(Context inContext, Intent inIntent, Bundle inBundle) {
		
	}
	
	
	/**
	 * Each known section number clears every button and then selects its own, using the same
	 * numbers as HomeMainScreenLayout's sections. Any other number leaves the current highlight
	 * untouched.
	 */
	public void setSelection(int buttonSelected)
	{
		switch (buttonSelected) {
		case 1:
			unselectAll();
			bHome.setSelected(true);
			break;
		case 6:
			unselectAll();
			bContracts.setSelected(true);
			break;
		case 7:
			unselectAll();
			bPhones.setSelected(true);
			break;		
		case 8:
			unselectAll();
			bOffices.setSelected(true);
			break;
		case 9:
			unselectAll();
			bShareApp.setSelected(true);
			break;
		case 10:
			unselectAll();
			bLegal.setSelected(true);
			break;
		case 13:
			unselectAll();
			bReadings.setSelected(true);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The logout icon is not part of the selection group and is never cleared here.
	 */
	private void unselectAll()
	{
		bHome.setSelected(false);
		bContracts.setSelected(false);
		bReadings.setSelected(false);
		bPhones.setSelected(false);
		bOffices.setSelected(false);
		bShareApp.setSelected(false);
		bLegal.setSelected(false);
	}
	
	private void setName(String name, String surname)
	{
		tvName.setText(name + " " + surname);
	}
	
	private void setMail(String mail)
	{
		tvMail.setText(mail);
	}
	
	
	/**
	 * The parent HomeMainScreenLayout is looked up at click time; if the panel is not under one,
	 * the click is dropped.
	 */
	private OnSingleClickListener singleClickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {
			
			BaseLayout baseLayoutParent = findBaseLayoutParentByName(HomeMainScreenLayout.class);
			if (baseLayoutParent != null)
				((HomeMainScreenLayout) baseLayoutParent).singleClick(v);			
		}
	};
	
	/**
	 * Generic clicks are forwarded to the parent in the same way.
	 */
	@Override
	public void click(View v) {
		
		BaseLayout baseLayoutParent = findBaseLayoutParentByName(HomeMainScreenLayout.class);
		if (baseLayoutParent != null)
			((HomeMainScreenLayout) baseLayoutParent).click(v);
	}
}
