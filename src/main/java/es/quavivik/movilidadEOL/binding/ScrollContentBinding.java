/*
 * Abstract binding that takes six views: an image, a LinearLayout, a RelativeLayout, a ScrollView
 * and two text views. It passes only component, root and local field count to ViewDataBinding, and
 * it has no inflate method.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBinding extends ViewDataBinding {

    protected ScrollContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView ivDeleteDocument
            , LinearLayout llDelete
            , RelativeLayout rl1
            , ScrollView scrollView
            , TextView tvDeleteDocument
            , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
