/*
 * Binds a document-options layout with a RelativeLayout root and three SelectionComponent rows.
 * mapBindings gathers the views listed in sViewsWithIds, and the private constructor passes them
 * to the base class in its parameter order. No variables or observed fields exist, so mDirtyFlags
 * is the only state. invalidateAll() sets it, and executeBindings() clears it without touching any
 * view.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.SelectionComponent;

public class DocumentOptionsBindingImpl extends SelectionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 holds the root, so the nine ids here fill slots 1 to 9.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.rlPrincipalContainer, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.tvSubtitle, 5);
    sViewsWithIds.put(R.id.scDownload, 6);
    sViewsWithIds.put(R.id.scFirm, 7);
    sViewsWithIds.put(R.id.scAdjunt, 8);
    sViewsWithIds.put(R.id.llButtons, 9);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * -1L means pending until executeBindings() clears it.
   */
  private long mDirtyFlags = -1L;

  public DocumentOptionsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root plus the nine mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DocumentOptionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example, the
    // SelectionComponents go in as slots 8, 6 and 7, so reordering these lines would bind the
    // wrong row to each parameter.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (LinearLayout) bindings[9]
        , (RelativeLayout) bindings[3]
        , (SelectionComponent) bindings[8]
        , (SelectionComponent) bindings[6]
        , (SelectionComponent) bindings[7]
        , (ScrollView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag(root) records this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll() runs after all fields are assigned.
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
    // Runs after the lock is released; the scheduled executeBindings() sets the flag back to 0.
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
