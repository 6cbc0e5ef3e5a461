/*
 * Binds the registration start screen. mapBindings places the 10 views listed in sViewsWithIds
 * into slots 1 to 10 of an 11-slot array, with the RelativeLayout root in slot 0, and the private
 * constructor casts and forwards them. No variables or observed fields exist, so mDirtyFlags alone
 * records pending work. invalidateAll() sets it and requests a rebind, and executeBindings()
 * clears it without changing any view.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class RegisterInitScreenBindingImpl extends RegisterInitScreenBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The ids are listed in layout order, so the toolbar gets slot 8 although it is passed before
   * the text views.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollview, 1);
    sViewsWithIds.put(R.id.rlPrincipalContainer, 2);
    sViewsWithIds.put(R.id.ivEndesa, 3);
    sViewsWithIds.put(R.id.tvWelcome, 4);
    sViewsWithIds.put(R.id.tvRegisterDescription, 5);
    sViewsWithIds.put(R.id.btCreate, 6);
    sViewsWithIds.put(R.id.tvAsk, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.ivBack, 9);
    sViewsWithIds.put(R.id.ivSheet, 10);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * -1L keeps hasPendingBindings() true until executeBindings() first runs.
   */
  private long mDirtyFlags = -1L;

  public RegisterInitScreenBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root plus 10 mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private RegisterInitScreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the base constructor's parameter order. A view id whose layout type differs
    // from the cast throws ClassCastException here.
    super(bindingComponent, root, 0
        , (Button) bindings[6]
        , (AppCompatImageView) bindings[9]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[10]
        , (RelativeLayout) bindings[2]
        , (ScrollView) bindings[1]
        , (Toolbar) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Removes the root's tag before setRootTag(root) records this binding.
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
