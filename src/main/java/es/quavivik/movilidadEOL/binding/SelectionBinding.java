/*
 * Declares the abstract binding base for a screen of three SelectionComponent items, a back icon,
 * a button row and title texts. It declares no inflate factory, so instances come only through a
 * subclass. The constructor forwards the component, root and local field count to ViewDataBinding.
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

public abstract class SelectionBinding extends ViewDataBinding {

	protected SelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatImageView ivBack, LinearLayout llButtons, RelativeLayout rlContent,
			SelectionComponent item1, SelectionComponent item2,
			SelectionComponent item3, ScrollView scrollView, TextView tvSubtitle,
			TextView tvTitle) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
