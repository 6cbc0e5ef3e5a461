/*
 * Builds the top bar in code. The constructor creates each child view, gives most of them the
 * layout ids that screens look up, and inflates the share menu into a focusable popup that the
 * share button toggles. The three setTitle methods choose which of the back and menu buttons
 * shows. The show and hide methods switch the logout and share buttons and the whole bar, and the
 * setters attach screen listeners to the buttons and menu rows.
 */
package es.quavivik.movilidadEOL.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import es.quavivik.movilidadEOL.R;

/**
 * The top bar of the older screens: a menu or a back button, the title (which also goes back),
 * and logout and share buttons. The share button opens a menu with save, print and send.
 */
public class ActionBar extends LinearLayout {

    private final ImageView ivMenu;
    private final ImageView ivBack;
    private final TextView tvTitle;
    private final ImageView ivLogout;
    private final ImageView ivShare;
    /** Takes no input; screens pass it to hide the keyboard. */
    private final EditText etFake;
    private final View menuShare;
    private final PopupWindow pwMenuShare;

    public ActionBar(Context context) {
        this(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ivMenu = new ImageView(context);
        ivMenu.setId(R.id.ivMenu);
        ivBack = new ImageView(context);
        ivBack.setId(R.id.ivBack);
        tvTitle = new TextView(context);
        tvTitle.setId(R.id.tvTitle);
        ivLogout = new ImageView(context);
        ivLogout.setId(R.id.ivLogout);
        // Unlike the other children, the share button gets no id, so it is reached only through
        // this class.
        ivShare = new ImageView(context);
        addView(ivMenu);
        addView(ivBack);
        // Zero width with weight 1 lets the title take whatever width the buttons leave.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(ivShare);
        addView(ivLogout);
        etFake = new EditText(context);
        etFake.setId(R.id.etFake);
        // A 0 by 0 size keeps the field in the layout while taking no space.
        addView(etFake, new LayoutParams(0, 0));
        menuShare = LayoutInflater.from(context).inflate(R.layout.dlg_menu_share, null);
        pwMenuShare = new PopupWindow(menuShare, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // Shows the menu below the share button when it is hidden and closes it when it is shown,
        // so a second tap closes it.
        ivShare.setOnClickListener(v -> {
            if (pwMenuShare.isShowing()) pwMenuShare.dismiss();
            else pwMenuShare.showAsDropDown(ivShare);
        });
        // The bar starts with the title alone: back and menu stay hidden until a setTitle variant
        // shows one, while logout and share stay visible until hidden.
        setTitleBar("");
    }

    public void setMenuButtonListener(View.OnClickListener listener) {
        ivMenu.setOnClickListener(listener);
    }

    public void setLogoutButtonListener(View.OnClickListener listener) {
        ivLogout.setOnClickListener(listener);
    }

    /** The back button and the title both go back. */
    public void setBackButtonListener(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
        tvTitle.setOnClickListener(listener);
    }

    /**
     * The save, print and send rows live in the popup's view, so these listeners do not close the
     * popup; hideMenuShare does that.
     */
    public void setSaveButtonListener(View.OnClickListener listener) {
        menuShare.findViewById(R.id.tvSave).setOnClickListener(listener);
    }

    public void setPrintButtonListener(View.OnClickListener listener) {
        menuShare.findViewById(R.id.tvPrint).setOnClickListener(listener);
    }

    public void setSendButtonListener(View.OnClickListener listener) {
        menuShare.findViewById(R.id.tvSend).setOnClickListener(listener);
    }

    public void hideMenuShare() {
        pwMenuShare.dismiss();
    }

    public EditText getEtFake() {
        return etFake;
    }

    /**
     * Back counts as enabled only while its button is visible, and only setTitleBackBar makes it
     * visible.
     */
    public boolean isBackEnabled() {
        return ivBack.getVisibility() == VISIBLE;
    }

    /** Title with the back button. */
    public void setTitleBackBar(String title) {
        tvTitle.setText(title);
        ivBack.setVisibility(VISIBLE);
        ivMenu.setVisibility(GONE);
    }

    /** Title with the menu button. */
    public void setTitleMenuBar(String title) {
        tvTitle.setText(title);
        ivBack.setVisibility(GONE);
        ivMenu.setVisibility(VISIBLE);
    }

    /** Title alone. */
    public void setTitleBar(String title) {
        tvTitle.setText(title);
        ivBack.setVisibility(GONE);
        ivMenu.setVisibility(GONE);
    }

    public void showLogoutButton() {
        ivLogout.setVisibility(VISIBLE);
    }

    public void hideLogoutButton() {
        ivLogout.setVisibility(GONE);
    }

    public void showShareButton() {
        ivShare.setVisibility(VISIBLE);
    }

    public void hideShareButton() {
        ivShare.setVisibility(GONE);
    }

    public void showBar() {
        setVisibility(VISIBLE);
    }

    public void hideBar() {
        setVisibility(GONE);
    }
}
