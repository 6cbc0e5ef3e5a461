/*
 * Binds an error screen with a close icon, a scrollable container holding a title and subtitle,
 * and a button row. The public constructor maps the view tree into a seven-slot array. The private
 * constructor casts the slots into ErrorLayoutBinding's arguments, records the binding on the root
 * and triggers invalidateAll. The layout declares no variables, so setVariable rejects every id. A
 * binding pass only resets the dirty flag that hasPendingBindings reads under the instance lock.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class ErrorScreenBinding extends ErrorLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    private final RelativeLayout rootLayout;
    /**
     * Begins at -1 so the binding is pending from creation. invalidateAll sets it to 1, and
     * executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ivClose, 1);
        viewsWithIds.put(R.id.scrollView, 2);
        viewsWithIds.put(R.id.rlPrincipalContainer, 3);
        viewsWithIds.put(R.id.tvTitle, 4);
        viewsWithIds.put(R.id.tvErrorSubtitle, 5);
        viewsWithIds.put(R.id.llButtons, 6);
    }

    public ErrorScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six ids above, from ivClose at 1 to llButtons at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private ErrorScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters: ivClose (slot 1), llButtons (6),
        // rlPrincipalContainer (3), scrollView (2), then tvErrorSubtitle (5) before tvTitle (4).
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (LinearLayout) bindings[6], (RelativeLayout) bindings[3], (ScrollView) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
