/*
 * Concrete ActivateFdBinding over a 13-slot view array in which slot 2 holds the binding of an
 * included item layout rather than a view. The parent keeps that child in step with itself.
 * invalidateAll() marks both dirty, hasPendingBindings() is true if either is dirty, and
 * executeBindings() clears its own flag and then runs the child's bindings. No variables or
 * observable fields are bound at this level.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public class HousesBinding extends ActivateFdBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 13 matches the slot count. setIncludes(1, …) records that the view in slot 1,
        // the container, holds one include of activate_fd_item, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"activate_fd_item"}, new int[]{2}, new int[]{R.layout.activate_fd_item});
        sViewsWithIds = new SparseIntArray();
        // Ids use slots 3 to 12, because 0 is the root, 1 the container and 2 the included
        // binding.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.tvAllHouses, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.tvSubTitle, 8);
        sViewsWithIds.put(R.id.rlHouses, 9);
        sViewsWithIds.put(R.id.rvHouses, 10);
        sViewsWithIds.put(R.id.rlSave, 11);
        sViewsWithIds.put(R.id.btSave, 12);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public HousesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private HousesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 sizes ViewDataBinding's observer array to one entry.
        // bindings[2] is already a binding object, so it is cast to ActivateFdItemBinding.
        super(bindingComponent, root, 1
                , (Button) bindings[12]
                , (AppCompatImageView) bindings[4]
                , (ActivateFdItemBinding) bindings[2]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[11]
                , (RecyclerView) bindings[10]
                , (ScrollView) bindings[5]
                , (Toolbar) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
        );
        // Must follow super(...), which stores the child in activateFdItem. It makes this binding
        // the child's parent, so rebind requests from the child go through this binding.
        setContainedBinding(this.activateFdItem);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The container in slot 1 was found through its tag as well, so its tag is cleared like
        // the root's.
        this.activateFdContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets this binding's flag to 2 rather than 1, then marks the child dirty as well, before
     * calling requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only zero versus nonzero is read by the methods here, so 2 marks the binding dirty
            // just as 1 does elsewhere.
            mDirtyFlags = 2;
        }
        // The child is invalidated before requestRebind(), so the one scheduled pass covers both
        // bindings.
        this.activateFdItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this binding's lock: the child guards its own state.
        if (this.activateFdItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass, so the two are never left out of
        // step after an execution.
        ViewDataBinding.executeBindingsOn(this.activateFdItem);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
