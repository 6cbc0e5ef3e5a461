/*
 * Shows the confirmation screen that follows a password-recovery request, with the e-mail address
 * passed to the constructor. initViews binds the close button and text view and hides the
 * keyboard. init then puts the stored title on the enclosing LgnMainScreenLayout's bar and the
 * address in tvMail. Closing either dismisses the parent's dialog on tablets or loads
 * LgnHomeScreenLayout into flContent on phones.
 */
package es.quavivik.movilidadEOL.layouts.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.general.utils.PhoneUtils;

public class LgnEmailSentScreenLayout extends BaseLayout {

    private Button bClose;
    private TextView tvMail;
    /**
     * Empty defaults are what init shows when one of the shorter constructors is used.
     */
    private String title = "";
    private String mail = "";

    public LgnEmailSentScreenLayout(BaseLayoutActivity baseLayoutActivity) {
        super(baseLayoutActivity);
    }

    public LgnEmailSentScreenLayout(BaseLayoutActivity baseLayoutActivity, String title) {
        super(baseLayoutActivity);
        this.title = title;
    }

    public LgnEmailSentScreenLayout(BaseLayoutActivity baseLayoutActivity, String title, String mail) {
        super(baseLayoutActivity);
        this.title = title;
        this.mail = mail;
    }

    @Override
    protected int getXMLToInflate() {
        return R.layout.lay_screen_lgn_email_sent;
    }

    @Override
    protected void onRestoreData(Bundle arg0) {

    }

    @Override
    protected void onSaveData(Bundle arg0) {

    }

    @Override
    protected void initBaseLayouts() {

    }

    @Override
    protected void initViews() {
        bClose = (Button) view.findViewById(R.id.bClose);
        tvMail = (TextView) view.findViewById(R.id.tvMail);

        PhoneUtils.hideKeyboard(getBaseLayoutActivity());
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        bClose.setOnClickListener(singleClickListener);
    }

    @Override
    protected void init() {
        // Relies on this layout being nested under an LgnMainScreenLayout, since the result is
        // cast and used at once.
        LgnMainScreenLayout parent = (LgnMainScreenLayout) findBaseLayoutParentByName(LgnMainScreenLayout.class);
        parent.setBarTitle(title, false);
        tvMail.setText(mail);
    }

    @Override
    public void click(View v) {

    }

    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            if (id == R.id.bClose) {
                // On tablets this screen lives in the parent's dialog, so closing it is enough;
                // phones instead swap the content area back to the home screen.
                if (PhoneUtils.isTablet(getBaseLayoutActivity())) {
                    LgnMainScreenLayout parent = (LgnMainScreenLayout) findBaseLayoutParentByName(LgnMainScreenLayout.class);
                    parent.closeDialog();
                } else {
                    LgnHomeScreenLayout lgnHomeScreenLayout = new LgnHomeScreenLayout(getBaseLayoutActivity());
                    loadLayout(R.id.flContent, lgnHomeScreenLayout, true);
                }
            }
        }
    };

    @Override
    protected boolean keyPressed(int arg0, KeyEvent arg1) {
        // Returns true for every key, unlike the forgotten-password form, which returns false.
        return true;
    }

    @Override
    protected void broadcastMessageReceived(Context context, Intent intent, Bundle resultData) {

    }

}
