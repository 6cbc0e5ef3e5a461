/*
 * Abstract data binding base for an action dialog layout. It receives the dialog's buttons, icons,
 * containers and texts from a concrete subclass, which maps them from the inflated view tree.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ActionDialogBinding extends ViewDataBinding {

    /**
     * Only bindingComponent, root and localFieldCount go on to ViewDataBinding; the view arguments
     * follow in groups by view type.
     */
    protected ActionDialogBinding(Object bindingComponent, View root, int localFieldCount, Button btCancel, Button btOk, AppCompatImageView ivAction, AppCompatImageView ivClose, RelativeLayout rlButtons, RelativeLayout rlDialogAction, TextView tvActionDescriptionDialog, TextView tvTitleAction) {
        super(bindingComponent, root, localFieldCount);
    }
}
