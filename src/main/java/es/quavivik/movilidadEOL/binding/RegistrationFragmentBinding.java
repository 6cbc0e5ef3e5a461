/*
 * Declares the abstract binding type for the registration layout. Its constructor receives the
 * layout's 35 identified views in a fixed, type-grouped order, after the component, root and
 * observed-field count that go to ViewDataBinding.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.components.EditTextWithError;

public abstract class RegistrationFragmentBinding extends ViewDataBinding {
  /**
   * Subclasses must supply views in exactly this parameter order. RegistrationFragmentBindingImpl
   * meets it by casting slot 35 (btNext) first and slot 10 (tvTitleMail) last. llButtons is typed
   * RelativeLayout here, so the layout view with that id must be a RelativeLayout or a subclass.
   */
  protected RegistrationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btNext, CheckBox cbGeneralCondition, CheckBox cbInvCondition,
      EditTextWithError etConfirmMail, EditTextWithError etMail, EditTextWithError etPassword,
      EditTextWithError etPasswordConfirm, EditTextWithError etPhone, AppCompatImageView ivBack,
      AppCompatImageView ivChat, AppCompatImageView ivEyePassword,
      AppCompatImageView ivEyePasswordConfirm, RelativeLayout llButtons,
      RelativeLayout rlConfirmMail, RelativeLayout rlConfirmPassword,
      RelativeLayout rlEditPassword, RelativeLayout rlGeneralCondition, RelativeLayout rlInfo,
      RelativeLayout rlInvCondition, RelativeLayout rlMail, RelativeLayout rlPassword,
      RelativeLayout rlPasswordConfirm, RelativeLayout rlPrincipalContainer,
      RelativeLayout rlToolbar, Toolbar toolbar, TextView tvDocument, TextView tvGeneralCondition,
      TextView tvInvCondition, TextView tvPassword, TextView tvPasswordInfo, TextView tvPhone,
      TextView tvSteps, TextView tvTitle, TextView tvTitleConfirmMail, TextView tvTitleMail) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
