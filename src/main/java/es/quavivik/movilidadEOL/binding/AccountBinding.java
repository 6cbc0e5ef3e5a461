/*
 * Binds the account screen's views for PaymentMethodAccountBinding. A static table gives each view
 * id a slot number, mapBindings fills an array from the inflated root using that table, and the
 * private constructor casts the slots to widget types and passes them to the superclass. Slot 0 is
 * the root RelativeLayout. One dirty flag, guarded by this object's monitor, tracks a pending
 * rebind: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reads it. No variables or observable fields are bound, so a rebind does
 * nothing but clear the flag.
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.SelectionComponent;

public class AccountBinding extends PaymentMethodAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // Slots start at 1 because mapBindings reserves slot 0 for the root. Ids 1 to 11 plus the
        // root give the array length of 12 used by the public constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.ivAccountBack, 2);
        viewsWithIds.put(R.id.scrollView, 3);
        viewsWithIds.put(R.id.rlContent, 4);
        viewsWithIds.put(R.id.scAccount, 5);
        viewsWithIds.put(R.id.tvNumberAccountTitle, 6);
        viewsWithIds.put(R.id.tvNumberAcount, 7);
        viewsWithIds.put(R.id.tvAssociateContractTitle, 8);
        viewsWithIds.put(R.id.rvContracts, 9);
        viewsWithIds.put(R.id.rlSave, 10);
        viewsWithIds.put(R.id.btEliminateAccount, 11);
    }

    private long dirtyFlags;
    @NonNull
    private final RelativeLayout root;

    public AccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must be one more than the highest slot in viewsWithIds. With 11 as the highest
        // slot the array needs 12 entries; a smaller count would make bindings[11] fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private AccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The casts pick slots by number, but the arguments follow the superclass parameter order,
        // not slot order. For example, the Button from slot 11 is passed first. The three
        // TextViews come from slots 8, 6 and 7, so changing either order silently swaps widgets of
        // the same type. The 0 declares no observable local fields.
        super(bindingComponent, root, 0
                , (Button) bindings[11]
                , (AppCompatImageView) bindings[2]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[10]
                , (RecyclerView) bindings[9]
                , (SelectionComponent) bindings[5]
                , (ScrollView) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        // -1 marks every bit dirty, but invalidateAll at the end of this constructor replaces it
        // with 1 straight away.
        this.dirtyFlags = -1L;
        this.root = (RelativeLayout) bindings[0];
        // Clears the tag that mapping read from the root, then registers this binding on the root
        // view so a lookup from the view returns it.
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing is all a rebind does here, because no expressions are bound.
            this.dirtyFlags = 0L;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings return true until executeBindings resets
            // it to 0.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
