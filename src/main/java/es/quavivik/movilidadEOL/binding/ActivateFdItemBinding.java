/*
 * Abstract binding for an item layout with a container, a switch and a label; only component, root
 * and local field count reach ViewDataBinding, none of the views is kept as a field.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ActivateFdItemBinding extends ViewDataBinding {

    protected ActivateFdItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout activateFdItemContainer
            , SwitchCompat swActivateFd
            , TextView tvFdHouseLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
