/*
 * Gives typed access to the seventeen id-bearing views of the general_configuration_login_screen
 * layout and offers two static ways to inflate it. The class is abstract with a protected
 * constructor, so a subclass must find the views in the inflated tree and pass them in, in exactly
 * the declared parameter order. The constructor forwards the root and field count to
 * ViewDataBinding and stores each view in a public final field. Screens then read these fields
 * instead of calling findViewById.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

/**
 * Abstract base for the general_configuration_login_screen layout; DocumentLoginBindingImpl fills it.
 */
public abstract class GeneralConfigLoginBinding extends ViewDataBinding {

    /**
     * Each field is set once, to whatever the subclass passed in; the base itself checks neither
     * null nor type.
     */
    public final Button btAcept;
    public final Button btLogin;
    public final EditText etMail;
    public final EditText etNumberDocument;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivDocumentArrow;
    public final AppCompatImageView ivHeaderIcon;
    public final RelativeLayout rlBackground;
    public final RelativeLayout rlDocument;
    public final RelativeLayout rlHeader;
    public final RelativeLayout rlInfo;
    public final RelativeLayout rlMail;
    public final RelativeLayout rlNumberDocument;
    public final RecyclerView rvDocuments;
    public final TextView tvChoose;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    /**
     * localFieldCount is the number of observable fields the subclass watches; ViewDataBinding
     * sizes its observer table from it, so zero means nothing is observed.
     */
    protected GeneralConfigLoginBinding(Object bindingComponent, View root, int localFieldCount
            , Button btAcept
            , Button btLogin
            , EditText etMail
            , EditText etNumberDocument
            , AppCompatImageView ivBack
            , AppCompatImageView ivDocumentArrow
            , AppCompatImageView ivHeaderIcon
            , RelativeLayout rlBackground
            , RelativeLayout rlDocument
            , RelativeLayout rlHeader
            , RelativeLayout rlInfo
            , RelativeLayout rlMail
            , RelativeLayout rlNumberDocument
            , RecyclerView rvDocuments
            , TextView tvChoose
            , TextView tvSubtitle
            , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btAcept = btAcept;
        this.btLogin = btLogin;
        this.etMail = etMail;
        this.etNumberDocument = etNumberDocument;
        this.ivBack = ivBack;
        this.ivDocumentArrow = ivDocumentArrow;
        this.ivHeaderIcon = ivHeaderIcon;
        this.rlBackground = rlBackground;
        this.rlDocument = rlDocument;
        this.rlHeader = rlHeader;
        this.rlInfo = rlInfo;
        this.rlMail = rlMail;
        this.rlNumberDocument = rlNumberDocument;
        this.rvDocuments = rvDocuments;
        this.tvChoose = tvChoose;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static GeneralConfigLoginBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container, boolean attachToRoot) {
        // Inflates the layout into container and returns the binding registered for it, using the
        // default component, which is null unless one was set. The cast throws ClassCastException
        // if that binding is not a GeneralConfigLoginBinding.
        return (GeneralConfigLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.general_configuration_login_screen, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GeneralConfigLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // The tree comes back detached, with no parent to take layout parameters from, so the
        // caller must add the root to a container itself.
        return inflate(inflater, null, false);
    }
}
