/*
 * Declares the abstract binding type for the debit_update_house_fragment layout, plus its inflate
 * factories; the layout's views include a RecyclerView list and cancel and save buttons. The
 * three-argument inflate fills in DataBindingUtil's default component and calls the deprecated
 * four-argument form, which inflates through ViewDataBinding.inflateInternal.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public abstract class DebitUpdateHouseBinding extends ViewDataBinding {

	protected DebitUpdateHouseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Button btCancel, Button btSave, AppCompatImageView ivBack, LinearLayout llButtons,
			RelativeLayout rlCards, RelativeLayout rlContent, RecyclerView rvCups, ScrollView scrollView,
			Toolbar toolbar, TextView tvCups, TextView tvMessage, TextView tvTitle) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	@Deprecated
	public static DebitUpdateHouseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
			Object component) {
		// The cast succeeds only if the layout is bound by a subclass of this type; otherwise a
		// ClassCastException is thrown.
		return (DebitUpdateHouseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.debit_update_house_fragment, root, attachToRoot,
				component);
	}

	public static DebitUpdateHouseBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
