/*
 * Abstract binding type for a layout with a single TextView; subclasses supply that view to the
 * constructor.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    protected SingleTextBinding(Object bindingComponent, View root, int localFieldCount
            , TextView tvSingleTextMD
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
