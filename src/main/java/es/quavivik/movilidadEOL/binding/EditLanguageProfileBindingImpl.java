/*
 * Concrete binding for the language profile layout, with no variables or observed fields.
 * Construction maps the view tree through the static id table, casts each slot into the base
 * constructor, clears and sets the root tags, then calls invalidateAll. From then on, one dirty
 * flag guarded by the object's lock records whether a rebind is pending. executeBindings only
 * resets that flag.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class EditLanguageProfileBindingImpl extends EditLanguageProfileBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 10 hold the ten id-mapped views. Slot 0 is left for the root RelativeLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.ivClose, 2);
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(R.id.rlContent, 4);
    sViewsWithIds.put(R.id.tvSubtitle, 5);
    sViewsWithIds.put(R.id.rbtSpanish, 6);
    sViewsWithIds.put(R.id.rbtCatalan, 7);
    sViewsWithIds.put(R.id.rbtEnglish, 8);
    sViewsWithIds.put(R.id.rlSave, 9);
    sViewsWithIds.put(R.id.btSave, 10);
  }

  // views
  private final RelativeLayout rootLayout;

  /**
   * A value of -1 sets every bit, so hasPendingBindings() reports pending work until executeBindings() clears the flags.
   */
  private long mDirtyFlags = -1;
  public EditLanguageProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 11 is one root slot plus the ten ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private EditLanguageProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the base constructor, not the slots. btSave comes first from slot 10, then
    // ivClose from slot 2, and the radio buttons come from slots 7, 8 and 6 as Catalan, English
    // and Spanish. Each cast must match the actual view class.
    super(bindingComponent, root, 0
        , (Button) bindings[10]
        , (AppCompatImageView) bindings[2]
        , (RadioButton) bindings[7]
        , (RadioButton) bindings[8]
        , (RadioButton) bindings[6]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[9]
        , (ScrollView) bindings[3]
        , (Toolbar) bindings[1]
        , (TextView) bindings[5]
        );
    // Slot 0 is the root view, and this class keeps its own private reference to it.
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag now that it has been mapped.
    this.rootLayout.setTag(null);
    // Registers this binding on root for later lookup through DataBindingUtil.getBinding.
    setRootTag(root);
    // invalidateAll() comes last, once rootLayout and the base fields are assigned.
    invalidateAll();
  }

  // No bound variables: only the dirty flags are cleared.
  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The lock pairs this reset with the flag writes in invalidateAll and the read in
        // hasPendingBindings.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays non-zero from construction until the first executeBindings.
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
    // Runs after the lock is released. The scheduled rebind ends in executeBindings.
    requestRebind();
  }

  /**
   * No variables exist, so every id is rejected.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }

  /**
   * Nothing is observed, so this never asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
