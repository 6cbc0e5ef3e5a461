/*
 * Abstract ViewDataBinding base taking two child views; its constructor passes the component, root
 * and field count up.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScanLayoutBinding extends ViewDataBinding {
    protected ScanLayoutBinding(Object component, View root, int localFieldCount, View layoutScanCamera, View layoutScanData) {
        super(component, root, localFieldCount);
    }
}
