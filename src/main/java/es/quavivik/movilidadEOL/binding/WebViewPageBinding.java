/*
 * Concrete MigrationMergeFragmentBinding over a 6-slot array in which slot 1 holds the binding of
 * an included progress layout. The parent drives that child through its own lifecycle.
 * invalidateAll() marks both dirty, hasPendingBindings() is true if either is dirty, and
 * executeBindings() clears its own flag and then runs the child's bindings. No variables or
 * observable fields are bound at this level.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class WebViewPageBinding extends MigrationMergeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 6 matches the slot count. setIncludes(0, …) records that the root itself holds
        // one include of lay_progress_dialog, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"lay_progress_dialog"}, new int[]{1}, new int[]{R.layout.lay_progress_dialog});
        sViewsWithIds = new SparseIntArray();
        // Ids use slots 2 to 5, since slot 0 is the root and slot 1 is the included binding.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.wvContent, 5);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public WebViewPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root, the included binding and four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WebViewPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives ViewDataBinding one observer entry. Slot 1 holds a
        // binding, so it is cast to AnimationBinding, and slot 5 is passed on as the web view.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[3]
                , (AnimationBinding) bindings[1]
                , (Toolbar) bindings[2]
                , (TextView) bindings[4]
                , (WebView) bindings[5]
        );
        // Must follow super(...), which stores the child in progressDialog. It makes this binding
        // the child's parent, so the child's rebind requests are routed here.
        setContainedBinding(this.progressDialog);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 2, marks the progress binding dirty, then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only zero versus nonzero is read by the methods here, so 2 marks the binding dirty
            // like any nonzero value.
            mDirtyFlags = 2;
        }
        this.progressDialog.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this binding's lock: the child guards its own flag.
        if (this.progressDialog.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings within this pass, so parent and child finish each pass
        // together.
        executeBindingsOn(this.progressDialog);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
