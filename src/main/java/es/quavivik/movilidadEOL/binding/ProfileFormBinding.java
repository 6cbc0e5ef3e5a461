/*
 * Abstract binding for a profile form layout holding four EditTextWithError inputs, three radio
 * buttons, several buttons, a toolbar, and many containers and text views. Subclasses pass the
 * views in the constructor's order. Only the component, root and local field count reach
 * ViewDataBinding, and this class offers no inflate factory.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.components.EditTextWithError;

public abstract class ProfileFormBinding extends ViewDataBinding {
  /**
   * The parameter order is fixed, and any subclass must pass its views to match it exactly.
   */
  protected ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClean, Button btnSave, Button bt5, Button bt7, EditTextWithError etEmail,
      EditTextWithError etEmail2, EditTextWithError etName, EditTextWithError etPhone,
      AppCompatImageView ivClose, AppCompatImageView ivProfile, RadioButton rbtnDni,
      RadioButton rbtnNie, RadioButton rbtnNif, RelativeLayout rl3, RelativeLayout rlName,
      RelativeLayout rl1, RelativeLayout rl4, RelativeLayout rl5, RelativeLayout rl6,
      RelativeLayout rl7, RelativeLayout rl8, Toolbar toolbar, TextView tvBody, TextView tvHeader,
      TextView tv4, TextView tv6, TextView tvDesc, TextView tvPrivacy, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
