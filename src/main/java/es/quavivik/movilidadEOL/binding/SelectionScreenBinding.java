/*
 * Base binding type whose constructor takes a back icon, three SelectionComponent entries and
 * other views but forwards only the binding component, root view and local field count to
 * ViewDataBinding. It stores none of the views and has no inflate method.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.components.SelectionComponent;

public abstract class SelectionScreenBinding extends ViewDataBinding {
  protected SelectionScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, LinearLayout llButtons, RelativeLayout rlContent,
      SelectionComponent scContactData, SelectionComponent scLogin,
      SelectionComponent scRegisterUser, ScrollView scrollView, TextView tvHello) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
