/*
 * Hosts the registration flow inside a parent LgnMainScreenLayout. On init it sets the parent's
 * bar title (phones only) and loads a LgnRegisterScreenLayout into the flSelectedContent
 * container. It registers two callbacks on that form: a successful send swaps an email-sent screen
 * into the same container, and a legal-terms tap opens a MenuLegalScreenLayout. That legal screen
 * is resumed in place on tablets and replaces this layout on phones, and closeDialog forwards to
 * the parent.
 */
package es.quavivik.movilidadEOL.layouts.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;
import com.ixnenex.anm.style.StyleApp;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.general.utils.PhoneUtils;
import es.quavivik.movilidadEOL.layouts.menu.MenuLegalScreenLayout;

public class LgnMenuScreenLayout extends BaseLayout {

	private MenuLegalScreenLayout menuLegalScreenLayout;
	/**
	 * Index of the section currently shown in flSelectedContent. The -1 start value guarantees
	 * that the first loadSection(0) from init loads the form.
	 */
	private int sectionLoaded = -1;

	public LgnMenuScreenLayout(BaseLayoutActivity baseLayoutActivity) {
		super(baseLayoutActivity);
	}

	@Override
	protected int getXMLToInflate() {
		return R.layout.lay_screen_lgn_menu;
	}

	@Override
	protected void onRestoreData(Bundle data) {
	}

	@Override
	protected void onSaveData(Bundle data) {
	}

	@Override
	protected void initBaseLayouts() {
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initValues() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void init() {

		// The cast requires the nearest LgnMainScreenLayout ancestor found by class to exist;
		// closeDialog relies on the same lookup.
		LgnMainScreenLayout parentLayout = (LgnMainScreenLayout) this.findBaseLayoutParentByName(LgnMainScreenLayout.class);

		if(!PhoneUtils.isTablet(this.getBaseLayoutActivity())) 
			parentLayout.setBarTitle(this.getString(R.string.REGISTER_TITLE), true);

		loadSection(0);
	}

	private void loadSection(int i) {

		// Requesting the section already shown does nothing, so a repeated call does not build a
		// fresh register form over the one in use.
		if(i!=this.sectionLoaded) {
			if(i==0) { // PANTALLA REGISTRO

				this.sectionLoaded = 0;
				LgnRegisterScreenLayout registerScreen = new LgnRegisterScreenLayout(this.getBaseLayoutActivity());
				// Both listeners are attached before the form is loaded, because the form calls
				// them without a null check.
				setRegisterSentListener(registerScreen);
				setLegalTermsListener(registerScreen);
				registerScreen.setAnimationLoadShowId(-1);
				this.loadLayout(R.id.flSelectedContent, registerScreen, true);
			}

			// Styling runs for any new section index, even one that loaded nothing (only 0 has a
			// screen).
			FrameLayout flsc = (FrameLayout) this.view.findViewById(R.id.flSelectedContent);
			StyleApp.setStyle(flsc);
		}
	}

	@Override
	public void click(View widget) {
	}

	@Override
	protected boolean keyPressed(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void broadcastMessageReceived(Context context, Intent intent, Bundle extras) {		
	}

	private void setRegisterSentListener(LgnRegisterScreenLayout registerScreen) {
		registerScreen.setRegisterSentListener(new LgnRegisterScreenLayout.OnRegisterSentListener() {

			@Override
			public void onRegisterSent(String mail) {
				LgnMenuScreenLayout.this.showSentScreen(mail);
			}
		});		
	}

	private void setLegalTermsListener(LgnRegisterScreenLayout registerScreen) {
		registerScreen.setLegalTermsListener(new LgnRegisterScreenLayout.OnLegalTermsListener() {

			@Override
			public void onLegalTerms(int dataToLoad) {
				LgnMenuScreenLayout.this.showLegalTermsScreen(dataToLoad);
			}
		});		
	}

	private void showSentScreen(String mail) {
		LgnEmailSentScreenLayout sentScreen = new LgnEmailSentScreenLayout(this.getBaseLayoutActivity(), this.getString(R.string.REGISTER_TITLE), mail);
		this.loadLayout(R.id.flSelectedContent, sentScreen, true);
	}

	private void showLegalTermsScreen(int dataToLoad) {
		// The field keeps the legal screen reachable after replaceLayout. From the register form
		// dataToLoad arrives as 0.
		menuLegalScreenLayout = new MenuLegalScreenLayout(this.getBaseLayoutActivity(), true, dataToLoad);
		if(PhoneUtils.isTablet(this.getBaseLayoutActivity())) {
			this.menuLegalScreenLayout.resume();
		}
		else {
			this.replaceLayout(this.menuLegalScreenLayout);
		}		
	}
	
	/**
	 * Reached from the register form's cancel button, which finds this layout as its parent and
	 * delegates here.
	 */
	public void closeDialog() {
        LgnMainScreenLayout parentLayout = (LgnMainScreenLayout) this.findBaseLayoutParentByName(LgnMainScreenLayout.class);
        parentLayout.closeDialog();
	}
}
