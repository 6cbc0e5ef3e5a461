/*
 * Concrete binding for the management screen layout, with no variables or observed fields. The
 * public constructor maps the view tree into a nine-slot array. The private constructor casts the
 * slots into the base constructor, tags the root and calls invalidateAll. A single dirty flag
 * under the object's lock then tells hasPendingBindings whether executeBindings still has to run,
 * and executeBindings only clears it.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public class ManagementScreenBindingImpl extends ManagementScreenBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the eight view ids to slots 1 to 8. Slot 0 is left for the root RelativeLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rlDirections, 1);
    sViewsWithIds.put(R.id.btnHouseChooser, 2);
    sViewsWithIds.put(R.id.ivHouse, 3);
    sViewsWithIds.put(R.id.tvHouseAlias, 4);
    sViewsWithIds.put(R.id.ivChoose, 5);
    sViewsWithIds.put(R.id.rlContainer, 6);
    sViewsWithIds.put(R.id.tvManagementTitle, 7);
    sViewsWithIds.put(R.id.rvManagement, 8);
  }

  // views
  private final RelativeLayout rootLayout;

  /**
   * A value of -1 sets every bit, so hasPendingBindings() reports pending work until executeBindings() clears the flags.
   */
  private long mDirtyFlags = -1;
  public ManagementScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 9 is one root slot plus the eight ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ManagementScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor, not slot order. btnHouseChooser comes first from slot
    // 2, and rlDirections comes fifth from slot 1. Each cast must match the view's class in the
    // layout.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[2]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[3]
        , (RelativeLayout) bindings[6]
        , (RelativeLayout) bindings[1]
        , (RecyclerView) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        );
    // Slot 0 is the root view, and this class keeps it privately.
    this.rootLayout = (RelativeLayout) bindings[0];
    // Removes the root's tag now that mapping is done.
    this.rootLayout.setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this binding.
    setRootTag(root);
    // invalidateAll() comes last, once rootLayout and the base fields are assigned.
    invalidateAll();
  }

  // No bound variables: only the dirty flags are cleared.
  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Synchronised with invalidateAll and hasPendingBindings so the reset is not lost.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // Non-zero from construction until executeBindings runs.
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
    // Runs outside the lock, and the rebind it schedules resets the flag through executeBindings.
    requestRebind();
  }

  /**
   * Every variable id is refused, because the layout declares none.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }

  /**
   * Nothing is observed, so no field change triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
