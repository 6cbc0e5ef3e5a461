/*
 * Binds the debit contracts options layout. viewsWithIds gives eight views slots 1 to 8, and
 * mapBindings fills a nine-slot array from the root. The private constructor casts the slots and
 * passes them to DebitContractsOptionsBinding, then tags the root RelativeLayout in slot 0 and
 * requests the first rebind. The binding has no variables or observed fields; its only state is
 * dirtyFlags, set by invalidateAll and cleared by executeBindings.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public class DebitContractsOptionsBindingImpl extends DebitContractsOptionsBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    // View id -> index in the bindings array
    static {
        ViewDataBinding.IncludedLayouts noIncludes = null;
        includes = noIncludes;
        SparseIntArray ids = new SparseIntArray();
        viewsWithIds = ids;
        ids.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.ivClose, 2);
        viewsWithIds.put(R.id.scrollView, 3);
        viewsWithIds.put(R.id.rlContent, 4);
        viewsWithIds.put(R.id.rlHouses, 5);
        viewsWithIds.put(R.id.rvHouses, 6);
        viewsWithIds.put(R.id.rlSave, 7);
        viewsWithIds.put(R.id.btSave, 8);
    }

    public DebitContractsOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: btSave's index 8 is the highest, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private DebitContractsOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, btSave is slot 8 but the
        // first argument, and the three RelativeLayouts come from slots 4, 5 and 7.
        super(
                bindingComponent,
                root,
                0,
                (Button) bindings[8],
                (AppCompatImageView) bindings[2],
                (RelativeLayout) bindings[4],
                (RelativeLayout) bindings[5],
                (RelativeLayout) bindings[7],
                (RecyclerView) bindings[6],
                (ScrollView) bindings[3],
                (Toolbar) bindings[1]
        );
        // Assigned after super returns, since the field has no initializer; invalidateAll then
        // replaces -1 with 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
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

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
