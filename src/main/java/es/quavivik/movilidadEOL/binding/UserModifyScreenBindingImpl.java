/*
 * Binds the user-modify screen. mapBindings fills an 11-slot array with the root in slot 0 and the
 * 10 ids of sViewsWithIds in slots 1 to 10, and the private constructor passes those views to the
 * base class. The root is stored in the inherited rootLayout field, not in a field of this class.
 * mDirtyFlags is the only state: invalidateAll() sets it, and executeBindings() clears it without
 * writing to any view.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class UserModifyScreenBindingImpl extends UserModifyScreenBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The 10 ids take slots 1 to 10, after the root in slot 0.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.rlPrincipalContainer, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.tvSubtitle, 5);
    sViewsWithIds.put(R.id.rbtEmail, 6);
    sViewsWithIds.put(R.id.rbtPhone, 7);
    sViewsWithIds.put(R.id.rlButtons, 8);
    sViewsWithIds.put(R.id.btContinue, 9);
    sViewsWithIds.put(R.id.btBack, 10);
  }

  /**
   * All bits set until executeBindings() runs.
   */
  private long mDirtyFlags = -1L;

  public UserModifyScreenBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 = the root plus 10 mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private UserModifyScreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0, the root, is passed as the base class's rootLayout argument. This is why the tag is
    // cleared only after super() has stored it.
    super(bindingComponent, root, 0
        , (Button) bindings[10]
        , (Button) bindings[9]
        , (AppCompatImageView) bindings[1]
        , (RadioButton) bindings[6]
        , (RadioButton) bindings[7]
        , (RelativeLayout) bindings[8]
        , (RelativeLayout) bindings[0]
        , (RelativeLayout) bindings[3]
        , (ScrollView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    // Uses the inherited rootLayout field to clear the root's tag, then setRootTag(root) records
    // this binding on the root view.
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
    // requestRebind() asks the base class to schedule executeBindings(), which resets the flag to
    // 0.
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
