/*
 * Binds the contact screen layout by mapping its root and seven id-tagged views into an eight-slot
 * array and passing them, cast to their widget types, to the ScrollListBinding constructor. No
 * variables or observable fields are bound, so the dirty flag is the only state. invalidateAll
 * sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is set.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

/**
 * Clase para generar el binding del diseño de la pantalla de contacto
 */
public class ContactUsScreenBindingImpl extends ScrollListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 1 to 7 and slot 0 is the root, so mapBindings is asked for 8 slots.
        // Adding an id here means changing that size and the constructor arguments with it.
        sViewsWithIds.put(R.id.rlToolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.scContent, 4);
        sViewsWithIds.put(R.id.rlContactUsContainer, 5);
        sViewsWithIds.put(R.id.tvContactUsTitle, 6);
        sViewsWithIds.put(R.id.rvContactListItem, 7);
    }
    // views
    private final RelativeLayout root;
    // variables
    private long mDirtyFlags = -1L;

    public ContactUsScreenBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }
    private ContactUsScreenBindingImpl(DataBindingComponent bindingComponent, View view,
                                            Object[] bindings) {
        // The 0 declares no observable local fields. The views follow the base constructor's
        // parameter order, not slot order: slot 3 (ivBack) goes first and slot 1 (rlToolbar)
        // third.
        super(bindingComponent, view, 0
                , (AppCompatImageView) bindings[3]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[7]
                , (ScrollView) bindings[4]
                , (Toolbar) bindings[2]
                , (TextView) bindings[6]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
