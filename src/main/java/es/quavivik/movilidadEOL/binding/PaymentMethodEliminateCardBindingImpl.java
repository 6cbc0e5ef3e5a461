/*
 * Binds the delete-card screen. mapBindings collects the toolbar, the back icon, the scroll view,
 * four SelectionComponent rows, the save container and the delete button into a 10-slot array, and
 * the private constructor passes them to the base class in its parameter order. The binding has no
 * variables or observed fields, so its state is the mDirtyFlags word. invalidateAll() sets it,
 * hasPendingBindings() tests it and executeBindings() resets it to 0, each under the instance
 * lock; no view values are written.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.SelectionComponent;

public class PaymentMethodEliminateCardBindingImpl extends PaymentMethodEliminateCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The nine ids fill slots 1 to 9; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.ivBack, 2);
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(R.id.scCardName, 4);
    sViewsWithIds.put(R.id.scNameUserCard, 5);
    sViewsWithIds.put(R.id.scNumberAcount, 6);
    sViewsWithIds.put(R.id.scTimeExpire, 7);
    sViewsWithIds.put(R.id.rlSave, 8);
    sViewsWithIds.put(R.id.btEliminate, 9);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * All bits set, so pending until the first executeBindings().
   */
  private long mDirtyFlags = -1L;

  public PaymentMethodEliminateCardBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 = the root plus nine mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private PaymentMethodEliminateCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the base constructor. For example, the button from slot 9 comes first and
    // the toolbar from slot 1 comes last, so argument order and slot numbers differ on purpose.
    super(bindingComponent, root, 0
        , (Button) bindings[9]
        , (AppCompatImageView) bindings[2]
        , (RelativeLayout) bindings[8]
        , (SelectionComponent) bindings[4]
        , (SelectionComponent) bindings[5]
        , (SelectionComponent) bindings[6]
        , (SelectionComponent) bindings[7]
        , (ScrollView) bindings[3]
        , (Toolbar) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag, then setRootTag(root) records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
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
