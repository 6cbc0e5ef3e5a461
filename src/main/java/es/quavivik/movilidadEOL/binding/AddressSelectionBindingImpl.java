/*
 * Concrete binding for the address selection layout, which has no bound variables. The public
 * constructor maps the view tree into an array using the static id table. The private constructor
 * takes each view out by index, casts it and passes it up, then tags the root and calls
 * invalidateAll. After that, invalidateAll sets a dirty bit and requests a rebind, executeBindings
 * only clears the bit, and hasPendingBindings reads it, all under the object's lock.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public class AddressSelectionBindingImpl extends AddressSelectionBinding {
  /**
   * No included layouts, so mapping covers only this layout's own views.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root layout,
   * so the seven ids fill slots 1 through 7.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.rlPrincipalContainer, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.tvSubtitle, 5);
    sViewsWithIds.put(R.id.rvAddressSelection, 6);
    sViewsWithIds.put(R.id.llButtons, 7);
  }

  // views
  private final RelativeLayout rootLayout;

  /**
   * A value of -1 sets every bit, so hasPendingBindings() reports pending work until executeBindings() clears the flags.
   */
  private long mDirtyFlags = -1;
  public AddressSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 8 sizes the array: one root slot plus the seven ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private AddressSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. For example, ivClose comes
    // from slot 1 but llButtons comes from slot 7. Each cast must match the view type in the
    // layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (LinearLayout) bindings[7]
        , (RelativeLayout) bindings[3]
        , (RecyclerView) bindings[6]
        , (ScrollView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root view's tag once the root has been mapped to slot 0.
    this.rootLayout.setTag(null);
    // Links root to this binding, so DataBindingUtil.getBinding(root) can return it later.
    setRootTag(root);
    // invalidateAll() comes last, once rootLayout and the base fields are assigned.
    invalidateAll();
  }

  // No bound variables: only the dirty flags are cleared.
  @Override
  protected void executeBindings() {
    // The lock orders this write with the reads in hasPendingBindings and the writes in
    // invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // After the constructor's invalidateAll this holds 1, and it stays non-zero until
        // executeBindings runs.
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
    // Called outside the lock. The rebind it schedules runs executeBindings, which resets the flag
    // to 0.
    requestRebind();
  }

  /**
   * Returns false for every variable id, because this layout declares none.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }

  /**
   * No observable fields are tracked, so no change ever triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
