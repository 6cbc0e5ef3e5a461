/*
 * Declares an abstract binding base for a layout of an icon, a content container, a title and a
 * message. It offers no inflate factory, so an instance exists only through a subclass calling
 * this constructor.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleScreenBinding extends ViewDataBinding {
  protected SimpleScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, LinearLayout llContent, RelativeLayout rlContent, TextView tvTitle,
      TextView tvMessage) {
    // Only the component, the root and the field count are passed to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
