/*
 * Binds the register-conditions screen: an included lay_progress_dialog plus a toolbar, a title
 * and a WebView, built on RegisterConditionsBinding. mapBindings fills a six-slot array using the
 * includes table for slot 1 and viewsWithIds for slots 2 to 5. The constructor hands the cast
 * entries to the superclass and attaches the included binding as a child. invalidateAll,
 * executeBindings and hasPendingBindings each act on this binding's dirty flag and then on
 * includedToolbar, so the two are refreshed and queried together.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class RegisterConditionsBindingImpl extends RegisterConditionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot 0 is the root, which includes lay_progress_dialog into slot 1. That is why
        // viewsWithIds begins at 2.
        includes = new IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"lay_progress_dialog"}, new int[]{1}, new int[]{R.layout.lay_progress_dialog});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.ivBack, 3);
        viewsWithIds.put(R.id.tvTitle, 4);
        viewsWithIds.put(R.id.wvRegisterConditions, 5);
    }

    private long dirtyFlags;
    @NonNull
    private final RelativeLayout root;

    public RegisterConditionsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 6 matches the last slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private RegisterConditionsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 reserves one local field slot. Slot 1 arrives already typed as AnimationBinding,
        // the binding of the included layout.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[3]
                , (AnimationBinding) bindings[1]
                , (Toolbar) bindings[2]
                , (TextView) bindings[4]
                , (WebView) bindings[5]
        );
        // Registers the included binding as contained in this one before invalidateAll reaches
        // into it.
        this.setContainedBinding(this.includedToolbar);
        // Replaced by 2 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1L;
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Executes the included binding's pending work after this binding's flag has been cleared.
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // This binding is also reported as pending while its included binding still has work.
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is 2, but the code only ever tests for non-zero, so any non-zero value
            // would mean pending.
            this.dirtyFlags = 2L;
        }
        // Forwards the invalidation so the included layout rebinds with this one.
        this.includedToolbar.invalidateAll();

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
