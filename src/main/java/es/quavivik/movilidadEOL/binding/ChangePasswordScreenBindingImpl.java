/*
 * Binds a password-change layout whose root is a RelativeLayout. The public constructor has
 * ViewDataBinding.mapBindings collect the views named in sViewsWithIds into an array, and the
 * private constructor hands them to the base class by index. The binding has no variables and no
 * observed fields, so its only state is mDirtyFlags. invalidateAll() sets that flag,
 * hasPendingBindings() reads it and executeBindings() clears it, each under the instance lock.
 * executeBindings() writes nothing to the views; it only marks the binding clean.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public class ChangePasswordScreenBindingImpl extends ChangePasswordLoginBinding {
  /**
   * No included layouts, so null goes to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the 13 ids here
   * fill slots 1 to 13.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.rlPrincipalContainer, 3);
    sViewsWithIds.put(R.id.tvChangePassword, 4);
    sViewsWithIds.put(R.id.tvChangePasswordSubtitle, 5);
    sViewsWithIds.put(R.id.tvNewPassword, 6);
    sViewsWithIds.put(R.id.rlNewPassword, 7);
    sViewsWithIds.put(R.id.etNewPassword, 8);
    sViewsWithIds.put(R.id.ivEyePassword, 9);
    sViewsWithIds.put(R.id.tvRepeatNewPassword, 10);
    sViewsWithIds.put(R.id.etRepeatNewPassword, 11);
    sViewsWithIds.put(R.id.ivRepeatEyePassword, 12);
    sViewsWithIds.put(R.id.btSave, 13);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * -1L sets every bit, so hasPendingBindings() reports pending work from construction until executeBindings() first runs.
   */
  private long mDirtyFlags = -1L;

  public ChangePasswordScreenBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the array size: the root in slot 0 plus the 13 mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ChangePasswordScreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 matches onFieldChange(), which observes nothing. Each cast assumes
    // the layout gives that id the type named here; a different view type throws
    // ClassCastException during construction.
    super(bindingComponent, root, 0
        , (Button) bindings[13]
        , (EditTextWithError) bindings[8]
        , (EditTextWithError) bindings[11]
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[9]
        , (AppCompatImageView) bindings[12]
        , (RelativeLayout) bindings[7]
        , (RelativeLayout) bindings[3]
        , (ScrollView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[10]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root view's tag, then setRootTag(root) records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Ends construction with invalidateAll(), so the flag is set before requestRebind() is first reached.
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
    // requestRebind() asks the base class to schedule executeBindings(), which sets the flag back
    // to 0.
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
