/*
 * Binds a screen where one EditTextWithError and a save button sit inside a scrollable area under
 * a toolbar with a close icon. The public constructor maps the view tree into a ten-slot array.
 * The private constructor passes the slots to EditAccountProfileBinding, records the binding on
 * the root and calls invalidateAll, which marks it dirty and asks for a rebind. Nothing is bound
 * to variables or observed fields, so executeBindings only clears the flag that hasPendingBindings
 * checks.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public class EditAccountAliasBinding extends EditAccountProfileBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.ivClose, 2);
        viewsWithIds.put(R.id.scrollView, 3);
        viewsWithIds.put(R.id.rlContent, 4);
        viewsWithIds.put(R.id.rlUser, 5);
        viewsWithIds.put(R.id.tvTitleUser, 6);
        viewsWithIds.put(R.id.etAccountAlias, 7);
        viewsWithIds.put(R.id.rlSave, 8);
        viewsWithIds.put(R.id.btSaveAccountName, 9);
    }

    public EditAccountAliasBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    private EditAccountAliasBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order: btSaveAccountName from slot 9 first, then
        // etAccountAlias from 7 and ivClose from 2. Each cast must match the view class the layout
        // uses for that id.
        super(bindingComponent, root, 0, (Button) bindings[9], (EditTextWithError) bindings[7], (AppCompatImageView) bindings[2], (RelativeLayout) bindings[4], (RelativeLayout) bindings[8], (RelativeLayout) bindings[5], (ScrollView) bindings[3], (Toolbar) bindings[1], (TextView) bindings[6]);

        rootLayout = (RelativeLayout) bindings[0];
        // The root's plain tag is cleared once mapping has read it, before setRootTag records this
        // binding on the root view.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {

        // No child bindings need checking here because includedLayouts is null; only this
        // binding's own flag counts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
