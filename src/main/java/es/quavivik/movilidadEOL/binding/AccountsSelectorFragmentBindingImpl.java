/*
 * Binds the accounts selector layout. The public constructor maps the inflated view tree into a
 * seven-slot array, and the private constructor casts those slots into the superclass's view
 * parameters. A single dirty flag records whether a rebind is pending. There are no layout
 * variables or observed fields, so invalidateAll, hasPendingBindings and executeBindings make up
 * the whole refresh cycle, and executeBindings only clears the flag.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class AccountsSelectorFragmentBindingImpl extends AccountsSelectorFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root RelativeLayout read
     * into mboundView0, so the ids take slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.rlPrincipalContainer, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.rvAccountsSelector, 5);
        sViewsWithIds.put(R.id.llButtons, 6);
    }
    // views
    private final RelativeLayout mboundView0;

    public AccountsSelectorFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 7 is the six id slots plus root slot 0. It must stay above the largest index
        // in sViewsWithIds, which is 6 here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AccountsSelectorFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable objects are watched. Each cast must
        // match the view type at that position, and a view of a different type under that id fails
        // here with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the inflated root carried. setRootTag then links this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a first rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flag, so the all-ones initial value becomes 1 once
                // construction ends. Any nonzero value means a rebind is pending.
                dirtyFlags = 0x1L;
        }
        // Runs outside the lock and after the flag is set, so a rebind it triggers already sees
        // the flag raised.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that writes the flag, so an invalidateAll or
            // executeBindings on another thread is seen as a whole.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, binding only resets the flag to 0.
            // hasPendingBindings then returns false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * The layout declares no variables, so every variable id returns false, telling callers that
     * nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    /**
     * No fields are observed (count 0), so no change notification requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
