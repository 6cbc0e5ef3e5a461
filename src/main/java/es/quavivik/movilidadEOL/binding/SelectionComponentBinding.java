/*
 * Abstract binding base for a layout built around a SelectionComponent and a TextView; its
 * constructor forwards only the component, root and field count to ViewDataBinding.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.components.SelectionComponent;

public abstract class SelectionComponentBinding extends ViewDataBinding {
    protected SelectionComponentBinding(Object bindingComponent, View root, int localFieldCount, SelectionComponent selectionComponent, TextView textView) {
        super(bindingComponent, root, localFieldCount);
    }
}
