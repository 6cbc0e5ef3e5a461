/*
 * Binds a house-contracts screen made of a toolbar, a contracts RecyclerView, an empty-list label
 * and two buttons. The public constructor maps the views in sViewsWithIds into a 13-slot array,
 * and the private constructor casts each slot and passes it to the base class. mDirtyFlags is the
 * only state: invalidateAll() sets it, hasPendingBindings() tests it against 0, and
 * executeBindings() resets it. All three access it under the instance lock, and executeBindings()
 * binds no values to the views.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public class HouseContractsBindingImpl extends DebitUpdateHouseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The 12 ids take slots 1 to 12; slot 0 is reserved for the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.ivBack, 2);
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(R.id.rlContent, 4);
    sViewsWithIds.put(R.id.rlContracts, 5);
    sViewsWithIds.put(R.id.tvHouseSelected, 6);
    sViewsWithIds.put(R.id.tvTitleScreen, 7);
    sViewsWithIds.put(R.id.tvNoContracts, 8);
    sViewsWithIds.put(R.id.rvContracts, 9);
    sViewsWithIds.put(R.id.llButtons, 10);
    sViewsWithIds.put(R.id.btEditPaymentMethods, 11);
    sViewsWithIds.put(R.id.btAllHouses, 12);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * All bits set, so hasPendingBindings() is true until executeBindings() runs.
   */
  private long mDirtyFlags = -1L;

  public HouseContractsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 = the root plus the 12 mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private HouseContractsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order matches the base constructor's parameters. Slot 1 is cast to
    // android.widget.Toolbar, not the AppCompat toolbar, so the layout must use that class or
    // construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (Button) bindings[12]
        , (Button) bindings[11]
        , (AppCompatImageView) bindings[2]
        , (LinearLayout) bindings[10]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[5]
        , (RecyclerView) bindings[9]
        , (ScrollView) bindings[3]
        , (Toolbar) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Removes the root's tag, then setRootTag(root) attaches this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs invalidateAll() last, so every field above is set before requestRebind() is called.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the lock that invalidateAll() and executeBindings() use to write.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value counts as pending in hasPendingBindings().
      mDirtyFlags = 1L;
    }
    // requestRebind() asks the base class to schedule executeBindings(), which clears the flag.
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
