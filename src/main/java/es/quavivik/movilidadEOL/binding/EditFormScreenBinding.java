/*
 * Base binding type whose constructor takes the edit form's inputs, labels and containers but
 * forwards only the binding component, root view and local field count to ViewDataBinding, keeping
 * none of the views. Unlike the other bases, it offers no static inflate method.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.components.EditTextWithError;

public abstract class EditFormScreenBinding extends ViewDataBinding {
  /**
   * Parameters run in alphabetical order of view id, and a subclass must follow that order when
   * passing its mapped views.
   */
  protected EditFormScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btSave, EditTextWithError etAdress, EditTextWithError etEmail,
      EditTextWithError etMobilePhone, EditTextWithError etName, EditTextWithError etPhone,
      AppCompatImageView ivBack, LinearLayout llButtons, RelativeLayout rlContent,
      RelativeLayout rlNameSurname, RelativeLayout rlSave, ScrollView scrollView, Toolbar toolbar,
      TextView tvAdress, TextView tvMobilePhone, TextView tvNameSurname, TextView tvPhone,
      TextView tvSave, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
