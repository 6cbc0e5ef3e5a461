/*
 * Concrete binding that places the view tree's id-tagged views into an 11-slot array and passes
 * them to SelectContractFragmentBinding's constructor. Its binding state is one dirty flag guarded
 * by the instance lock. invalidateAll() sets the flag and requests a rebind, executeBindings()
 * clears it, and hasPendingBindings() reports whether it is set. No variables or observable fields
 * are bound, so executing bindings only resets the flag.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public class ClientAddressesBinding extends SelectContractFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; for example R.id.btSave
     * goes to slot 10. Slot 0 is the root, so the ids use slots 1 to 10.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.rlContent, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.rvClientAddresses, 6);
        sViewsWithIds.put(R.id.rlAddAddress, 7);
        sViewsWithIds.put(R.id.ivAddAddress, 8);
        sViewsWithIds.put(R.id.rlSave, 9);
        sViewsWithIds.put(R.id.btSave, 10);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ClientAddressesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 11 covers the root at 0 plus the ten ids in sViewsWithIds. A null
        // sIncludes means no included layout is bound here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ClientAddressesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked. The casts follow the
        // superclass's parameter order, not slot order, and each cast must match the view class
        // found in that slot or the constructor throws ClassCastException.
        super(bindingComponent, root, 0
                , (Button) bindings[10]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[2]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[9]
                , (RecyclerView) bindings[6]
                , (ScrollView) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // mapBindings has already placed the root in slot 0, so its tag is cleared; setRootTag
        // then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first rebind request is for a fully built
        // binding.
        invalidateAll();
    }

    /**
     * Marks the binding dirty with flag 1 under the instance lock, then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true while the flag is nonzero. Only executeBindings() clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Binds no variables: every id is reported as not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    /**
     * No field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
