/*
 * Hosts one login-area sub-screen inside flSelectedContent, chosen by the integer passed to the
 * constructor, under an action bar whose back controls unload the last layout. On tablets
 * LgnHomeScreenLayout shows this layout in a popup and hands the dialog in with setDialog, so it
 * can be closed later with closeDialog; there the action bar is hidden. On phones it is pushed
 * with replaceLayout, and the bar is shown.
 */
package es.quavivik.movilidadEOL.layouts.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.general.utils.PhoneUtils;
import es.quavivik.movilidadEOL.layouts.contact.CntHomeScreenLayout;
import es.quavivik.movilidadEOL.layouts.contact.CntHomeTabletScreenLayout;
import es.quavivik.movilidadEOL.layouts.map.MapScreenLayout;
import es.quavivik.movilidadEOL.views.ActionBar;

public class LgnMainScreenLayout extends BaseLayout {

    private ActionBar actionBar;
    /**
     * Selects the child layout in initBaseLayouts. It stays 0 with the one-argument constructor,
     * which matches no case and loads nothing.
     */
    private int layoutToLoad;
    private AlertDialog  dialog = null;
    private String dialogTitle = null;

    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        public void onSingleClick(View v) {
            switch (v.getId()) {
                // The back icon and the title both unload the top layout of the activity.
                case R.id.ivBack:
                case R.id.tvTitle:
                    getBaseLayoutActivity().unloadLastLayoutToBack(null);
                    break;
            }
        }
    };

    public LgnMainScreenLayout(BaseLayoutActivity baseLayoutActivity) {
        super(baseLayoutActivity);
    }

    public LgnMainScreenLayout(BaseLayoutActivity baseLayoutActivity, int layoutToLoad) {
        super(baseLayoutActivity);
        this.layoutToLoad = layoutToLoad;
    }

    @Override
    protected int getXMLToInflate() {
        return R.layout.lay_screen_lgn_main;
    }

    /**
     * Public entry to onResume for callers that show this layout outside the normal stack, as the
     * tablet popup path does before building the dialog.
     */
    public void resume(){
    	super.onResume();
    }
    
    
    
    @Override
    protected void onRestoreData(Bundle in) {
    }

    @Override
    protected void onSaveData(Bundle out) {

    }

    @Override
    protected void initBaseLayouts() {
        BaseLayout layoutToLoad = null;

        // 2 loads the register menu, 3 the forgotten-password screen, 7 the contact phones (tablet
        // or phone variant) and 8 the offices map. Each goes into flSelectedContent, and any other
        // value loads nothing.
        switch (this.layoutToLoad) {
            case 2: // register menu
                layoutToLoad = new LgnMenuScreenLayout(getBaseLayoutActivity());
                loadLayout(R.id.flSelectedContent, layoutToLoad, true);
                break;
            case 3: // forgotten password
                layoutToLoad = new LgnForgottenScreenLayout(getBaseLayoutActivity());
                loadLayout(R.id.flSelectedContent, layoutToLoad, true);
                break;
            case 7: // phones
                if (PhoneUtils.isTablet(getBaseLayoutActivity()))
                    layoutToLoad = new CntHomeTabletScreenLayout(getBaseLayoutActivity(), true);
                else
                    layoutToLoad = new CntHomeScreenLayout(getBaseLayoutActivity(), true);
                loadLayout(R.id.flSelectedContent, layoutToLoad, true);
                break;
            case 8: // offices map
                layoutToLoad = new MapScreenLayout(getBaseLayoutActivity(), true);
                loadLayout(R.id.flSelectedContent, layoutToLoad, true);
                break;

            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        actionBar = (ActionBar) view.findViewById(R.id.actionBar);
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        actionBar.setBackButtonListener(singleClickListener);
    }

    @Override
    protected void init() {
        // On tablets the bar is hidden because the content sits inside a popup dialog.
        if (PhoneUtils.isTablet(getBaseLayoutActivity()))
            actionBar.hideBar();
        else
            actionBar.showBar();
    }

    @Override
    public void click(View v) {
    }

    @Override
    protected boolean keyPressed(int keyCode, KeyEvent event) {
        boolean toret = false;

        // Consumes the back key while the action bar reports back as disabled, so the hardware key
        // cannot leave the screen then. Otherwise it returns false and normal handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !actionBar.isBackEnabled()) {
        	toret = true;
        }

        return toret;
    }

    @Override
    protected void broadcastMessageReceived(Context context, Intent intent, Bundle bundle) {

    }

    public void setBarTitle(String barTitle, boolean back) {
        if (back) {
            actionBar.setTitleBackBar(barTitle);
        } else {
            actionBar.setTitleBar(barTitle);
        }
    }
    
    public void closeDialog(){
    	// Dismisses the dialog received through setDialog.
    	dialog.dismiss();
    }

	public AlertDialog getDialog() {
		return dialog;
	}

	public void setDialog(AlertDialog dialog) {
		this.dialog = dialog;
		// A non-null dialogTitle is copied onto the dialog when it is attached.
		if(dialogTitle!=null) this.dialog.setTitle(dialogTitle);
		
	}


}
