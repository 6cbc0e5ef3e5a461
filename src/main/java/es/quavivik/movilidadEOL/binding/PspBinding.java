/*
 * Binds a screen that includes a lay_progress_dialog layout alongside a toolbar and a WebView,
 * built on WebViewBinding. The static includes table puts the included layout's binding in slot 1,
 * and mapBindings fills the other slots from viewsWithIds. The constructor links that included
 * binding to this one as includedToolbar. Each operation fans out to it: invalidateAll invalidates
 * it, executeBindings runs its pending bindings, and hasPendingBindings checks its state too. A
 * single dirty flag under this object's monitor covers this binding's own state.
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

public class PspBinding extends WebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The table has six slots. Slot 0, the root, includes lay_progress_dialog, whose binding
        // is placed in slot 1, so the plain views start at slot 2.
        includes = new IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"lay_progress_dialog"}, new int[]{1}, new int[]{R.layout.lay_progress_dialog});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.ivBack, 3);
        viewsWithIds.put(R.id.tvTitle, 4);
        viewsWithIds.put(R.id.wvPsp, 5);
    }

    private long dirtyFlags;
    @NonNull
    private final RelativeLayout root;

    public PspBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 equals the highest slot, 5, plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private PspBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One local field slot is declared, and the AnimationBinding from slot 1 is the included
        // layout's binding.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[3]
                , (AnimationBinding) bindings[1]
                , (Toolbar) bindings[2]
                , (TextView) bindings[4]
                , (WebView) bindings[5]
        );
        // Makes the included binding a child of this one. invalidateAll below then dereferences
        // includedToolbar, which the super call has already assigned.
        this.setContainedBinding(this.includedToolbar);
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
        // Runs the included layout's pending bindings as part of this rebind.
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only zero versus non-zero is ever tested. executeBindings resets this to 0.
            this.dirtyFlags = 2L;
        }
        // Invalidates the included binding too, so both are refreshed on the next rebind.
        this.includedToolbar.invalidateAll();

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
