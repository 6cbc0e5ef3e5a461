/*
 * Binds the legal-terms screen: a toolbar, a back icon, a title and a WebView, plus the
 * lay_progress_dialog layout included as the nested binding toolbarBinding. The constructor
 * registers that nested binding, and later calls forward to it. invalidateAll() marks both
 * bindings dirty, hasPendingBindings() is true if either is pending, and executeBindings() clears
 * this binding's flag and then runs the nested one. No variables are bound and no fields are
 * observed.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class LegalTermsBindingImpl extends LegalTermsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // 6 equals the bindings array size. Entry 0, the root, is the container that holds the
    // include.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The progress dialog layout is included at binding index 1 of the root
    sIncludes.setIncludes(0, new String[] {"lay_progress_dialog"}, new int[] {1}, new int[] {R.layout.lay_progress_dialog});
    // After the include in slot 1, the four ids take slots 2 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.wvLegalTerms, 5);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;

  public LegalTermsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root, the included layout and four mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LegalTermsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 is passed, although onFieldChange() handles none.
    super(bindingComponent, root, 1
        , (AppCompatImageView) bindings[3]
        , (AnimationBinding) bindings[1]
        , (Toolbar) bindings[2]
        , (TextView) bindings[4]
        , (WebView) bindings[5]
        );
    // Registers toolbarBinding as a binding nested in this one, which the later calls that forward
    // to it build on.
    setContainedBinding(toolbarBinding);
    this.rootLayout = (RelativeLayout) bindings[0];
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
    }
    // Checked after the lock is released; it reports true if the nested binding still has work,
    // even when this one is clean.
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Value 2 is the dirty marker here; any nonzero value reads as pending.
      mDirtyFlags = 2L;
    }
    // The included binding is marked as well, before requestRebind() is reached.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the nested binding's pending work within this pass, so one executeBindings() brings
    // both bindings up to date.
    ViewDataBinding.executeBindingsOn(toolbarBinding);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
