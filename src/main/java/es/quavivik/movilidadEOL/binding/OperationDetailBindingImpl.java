/*
 * Binds a detail screen into ResultPaymentFragmentBinding. The screen has a title and subtitle, an
 * information block with operation, date and price texts, a download text, a question and a
 * LinearLayout of buttons. viewsWithIds gives 13 views slots 1 to 13, and mapBindings fills a
 * 14-slot array. The private constructor casts the slots in the superclass parameter order, then
 * tags the root RelativeLayout from slot 0 and requests the first rebind. State is limited to
 * dirtyFlags, raised by invalidateAll and cleared by executeBindings.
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

public class OperationDetailBindingImpl extends ResultPaymentFragmentBinding {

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
        ids.put(R.id.ivClose, 1);
        viewsWithIds.put(R.id.scrollView, 2);
        viewsWithIds.put(R.id.rlPrincipalContainer, 3);
        viewsWithIds.put(R.id.tvTitle, 4);
        viewsWithIds.put(R.id.tvSubtitle, 5);
        viewsWithIds.put(R.id.rlInformation, 6);
        viewsWithIds.put(R.id.rlOperation, 7);
        viewsWithIds.put(R.id.tvOperation, 8);
        viewsWithIds.put(R.id.tvDate, 9);
        viewsWithIds.put(R.id.tvPrice, 10);
        viewsWithIds.put(R.id.tvDownload, 11);
        viewsWithIds.put(R.id.tvQuestion, 12);
        viewsWithIds.put(R.id.llButtons, 13);
    }

    public OperationDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots: llButtons' index 13 is the highest, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private OperationDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five middle TextViews come from slots 9, 11, 8, 10 and 12 (date, download,
        // operation, price and question). They are ordered by view name rather than by slot, and
        // the RelativeLayouts follow the same name order.
        super(
                bindingComponent,
                root,
                0,
                (AppCompatImageView) bindings[1],
                (LinearLayout) bindings[13],
                (RelativeLayout) bindings[6],
                (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[3],
                (ScrollView) bindings[2],
                (TextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[8],
                (TextView) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[5],
                (TextView) bindings[4]
        );
        // Set once super returns; invalidateAll lowers it to 1, and a pending binding shows until
        // executeBindings zeroes it.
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

    /**
     * Returns true from construction until executeBindings runs, since dirtyFlags is 1 after
     * invalidateAll.
     */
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
