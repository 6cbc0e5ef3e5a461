package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public class ContractsListBindingImpl extends ContractsListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * This maps view ids to slots 1 through 3 of the bindings array. Slot 0 holds the root layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.tvSubtitle, 2);
    sViewsWithIds.put(R.id.rvContracts, 3);
  }

  /**
   * A value of -1 sets every bit, so hasPendingBindings() reports pending work until executeBindings() clears the flags.
   */
  private long mDirtyFlags = -1;
  public ContractsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The count 4 is one more than the highest slot, 3, which leaves slot 0 for the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ContractsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the base constructor's parameter order, not slot order. For example,
    // rvContracts is slot 3 yet comes first.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[3]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // This runs after the bindings array was built from root, so clearing the tag cannot affect
    // that lookup.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll() comes last, once every field is assigned.
    invalidateAll();
  }

  // No bound variables: only the dirty flags are cleared.
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flags are read under the lock. The result is returned after the lock is released.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // Marks the binding dirty before requestRebind() is called.
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
