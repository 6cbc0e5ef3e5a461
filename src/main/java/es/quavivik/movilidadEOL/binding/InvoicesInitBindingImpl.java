/*
 * Concrete binding for the invoices start layout, with no bound variables. The public constructor
 * maps the view tree into a 20-slot array using the static id table. The private constructor casts
 * those slots into the base constructor, tags the root and calls invalidateAll. A single dirty
 * flag, read and written under the object's lock, then tracks pending work: invalidateAll sets it
 * and schedules a rebind, and executeBindings clears it without touching any view.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.utils.graph.ECBarChart;

public class InvoicesInitBindingImpl extends InvoicesInitBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each id gets its slot in the bindings array. Slot 0 is kept for the root layout, so the
   * nineteen ids fill slots 1 through 19.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rlTopInformation, 1);
    sViewsWithIds.put(R.id.rlPaymentInformation, 2);
    sViewsWithIds.put(R.id.ivAlert, 3);
    sViewsWithIds.put(R.id.tvPaymentInfoDescription, 4);
    sViewsWithIds.put(R.id.btShowPendingPayment, 5);
    sViewsWithIds.put(R.id.rlInformation, 6);
    sViewsWithIds.put(R.id.ivLeaf, 7);
    sViewsWithIds.put(R.id.tvAdvantages, 8);
    sViewsWithIds.put(R.id.btActivate, 9);
    sViewsWithIds.put(R.id.rlDirections, 10);
    sViewsWithIds.put(R.id.btnHouseChooser, 11);
    sViewsWithIds.put(R.id.ivHouse, 12);
    sViewsWithIds.put(R.id.tvHouseAlias, 13);
    sViewsWithIds.put(R.id.ivChoose, 14);
    sViewsWithIds.put(R.id.tvTitle, 15);
    sViewsWithIds.put(R.id.svContracts, 16);
    sViewsWithIds.put(R.id.llContractsContainer, 17);
    sViewsWithIds.put(R.id.bcInvoicesChart, 18);
    sViewsWithIds.put(R.id.rvInvoicesYear, 19);
  }

  // views
  private final RelativeLayout rootLayout;

  /**
   * A value of -1 sets every bit, so hasPendingBindings() reports pending work until executeBindings() clears the flags.
   */
  private long mDirtyFlags = -1;
  public InvoicesInitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 20 is one root slot plus the nineteen ids listed above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private InvoicesInitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order. For example, bcInvoicesChart comes first but
    // sits in slot 18, and rlTopInformation sits in slot 1 but is passed thirteenth. Each cast
    // must match the view class in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (ECBarChart) bindings[18]
        , (Button) bindings[9]
        , (Button) bindings[5]
        , (RelativeLayout) bindings[11]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[14]
        , (AppCompatImageView) bindings[12]
        , (AppCompatImageView) bindings[7]
        , (LinearLayout) bindings[17]
        , (RelativeLayout) bindings[10]
        , (RelativeLayout) bindings[6]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[1]
        , (RecyclerView) bindings[19]
        , (HorizontalScrollView) bindings[16]
        , (TextView) bindings[8]
        , (TextView) bindings[13]
        , (TextView) bindings[4]
        , (TextView) bindings[15]
        );
    // Slot 0 holds the root view, and this class keeps its own private reference to it.
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag after mapping has placed the root in slot 0.
    this.rootLayout.setTag(null);
    // Associates this binding with root, so DataBindingUtil.getBinding(root) can return it.
    setRootTag(root);
    // invalidateAll() comes last, once rootLayout and the base fields are assigned.
    invalidateAll();
  }

  // No bound variables: only the dirty flags are cleared.
  @Override
  protected void executeBindings() {
    // Guarded by the same lock as invalidateAll and hasPendingBindings, so the reset is seen
    // consistently by them.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This is 1 after the constructor's invalidateAll and remains non-zero until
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
    // Called after leaving the lock. The rebind it schedules eventually calls executeBindings,
    // which clears the flag.
    requestRebind();
  }

  /**
   * Returns false for every id, because no variables are declared.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }

  /**
   * Returns false because no observable fields are registered.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
