/*
 * Binds the alert-configuration layout's views to the fields of AlertConfigFragmentBinding, and
 * keeps a single dirty flag with no variables or observed fields. The public constructor runs
 * mapBindings over the root to fill a nine-slot array. The private constructor casts each slot to
 * its view type, hands the casts to the superclass, then tags the root and requests a first
 * rebind. executeBindings only clears the flag.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public class AlertsBindingImpl extends AlertConfigFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll lowers it to 1 and
     * executeBindings lowers it to 0. hasPendingBindings reports true for any nonzero value.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    // View id -> index in the bindings array
    static {
        // No id maps to slot 0; the constructor reads that slot as the root RelativeLayout.
        SparseIntArray ids = new SparseIntArray();
        viewsWithIds = ids;
        ids.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.ivBack, 2);
        viewsWithIds.put(R.id.scrollView, 3);
        viewsWithIds.put(R.id.rlContent, 4);
        viewsWithIds.put(R.id.tvTitleHouse, 5);
        viewsWithIds.put(R.id.tvTitle, 6);
        viewsWithIds.put(R.id.rvAlerts, 7);
        viewsWithIds.put(R.id.tvMDSinfo, 8);
    }

    public AlertsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 9 is one more than the highest index in viewsWithIds (8), so slots 0 through 8
        // all exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private AlertsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (AppCompatImageView) bindings[2],
                (RelativeLayout) bindings[4],
                (RecyclerView) bindings[7],
                (ScrollView) bindings[3],
                (Toolbar) bindings[1],
                (TextView) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on root; invalidateAll then
        // schedules the first executeBindings.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Accepts no layout variable: every variableId gets false, telling the caller it was not set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
