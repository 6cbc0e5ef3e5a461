/*
 * Base binding for the my_profile_init_screen layout, holding no view fields. The constructor
 * takes the mapped views from a subclass but passes only the binding component, root view and
 * local field count to ViewDataBinding. The inflate methods create an instance through the data
 * binding library, and the three-argument form supplies the default component.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.SelectionComponent;

public abstract class MyProfileInitScreenBinding extends ViewDataBinding {
  /**
   * Parameters are in alphabetical order of view id, so the four SelectionComponent arguments must
   * be matched by name, not by their position in the layout.
   */
  protected MyProfileInitScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llButtons, RelativeLayout rlContent,
      RelativeLayout rlPrincipalContent, SelectionComponent scAccessData,
      SelectionComponent scContactData, SelectionComponent scLegalTerms,
      SelectionComponent scMethodPay, ScrollView scrollView, TextView tvHello,
      TextView tvVersionTitlte) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Deprecated
  public static MyProfileInitScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.my_profile_init_screen, root, attachToRoot, component);
  }

  public static MyProfileInitScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
