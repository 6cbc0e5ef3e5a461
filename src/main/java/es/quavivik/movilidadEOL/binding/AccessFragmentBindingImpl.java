/*
 * Binds the views of one layout to the superclass fields: a principal container, access and
 * register buttons, a forgotten-access-data text and a chat area. The constructor gathers the view
 * tree once into an index-keyed array and passes each typed view up. It then registers the binding
 * on the root and marks it dirty. The layout has no variables or expressions, so a rebind only
 * clears that mark.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class AccessFragmentBindingImpl extends ActionDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each id its slot in the array that mapBindings fills. Slot 0 is kept for the root,
        // so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlPrincipalContainer, 1);
        sViewsWithIds.put(R.id.ivEndesa, 2);
        sViewsWithIds.put(R.id.btAccess, 3);
        sViewsWithIds.put(R.id.btRegister, 4);
        sViewsWithIds.put(R.id.tvForgetAccessData, 5);
        sViewsWithIds.put(R.id.rlChatContainer, 6);
        sViewsWithIds.put(R.id.ivChat, 7);
        sViewsWithIds.put(R.id.tvContactUs, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AccessFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The eight mapped ids plus the root make nine slots. sIncludes is null because no
        // included layouts are described.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AccessFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the alphabetical order of the id names, not slot order. So
        // bindings[3], the btAccess view, comes before bindings[2], ivEndesa.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones start value, whose initializer runs only after the
                // superclass constructor returns. Only zero versus nonzero is ever tested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing a rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
