/*
 * Abstract ViewDataBinding base for a layout of six typed views. Its constructor passes the
 * component, root view and local field count up to ViewDataBinding, and it declares no factory
 * methods.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorLayoutBinding extends ViewDataBinding {
    protected ErrorLayoutBinding(Object component, View root, int localFieldCount, AppCompatImageView ivClose, LinearLayout llButtons, RelativeLayout rlPrincipalContainer, ScrollView scrollView, TextView tvError, TextView tvTitle) {
        super(component, root, localFieldCount);
    }
}
