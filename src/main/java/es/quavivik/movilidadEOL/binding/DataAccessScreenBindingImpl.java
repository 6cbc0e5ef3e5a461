/*
 * Concrete binding for the data_access_screen layout. mapBindings walks the inflated tree into a
 * 24-slot array using the static id table, and the private constructor casts each slot to its
 * widget type and passes it to the base constructor. The layout binds no variables or observable
 * fields, so the single dirty flag is the whole state: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.SelectionComponent;

public class DataAccessScreenBindingImpl extends DataAccessScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids take slots 1 to 23 and slot 0 holds the root, so the array passed to mapBindings
        // needs 24 entries.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.rlContent, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.rlSelection, 6);
        sViewsWithIds.put(R.id.scChangeUser, 7);
        sViewsWithIds.put(R.id.scChangePhone, 8);
        sViewsWithIds.put(R.id.scChangePassword, 9);
        sViewsWithIds.put(R.id.switches, 10);
        sViewsWithIds.put(R.id.rlFingerprint, 11);
        sViewsWithIds.put(R.id.ivFingerprint, 12);
        sViewsWithIds.put(R.id.tvFingerprint, 13);
        sViewsWithIds.put(R.id.switchFingerprint, 14);
        sViewsWithIds.put(R.id.rlFacebook, 15);
        sViewsWithIds.put(R.id.ivFacebook, 16);
        sViewsWithIds.put(R.id.tvFacebook, 17);
        sViewsWithIds.put(R.id.switchFacebook, 18);
        sViewsWithIds.put(R.id.rlGoogle, 19);
        sViewsWithIds.put(R.id.ivGoogle, 20);
        sViewsWithIds.put(R.id.tvGoogle, 21);
        sViewsWithIds.put(R.id.switchGoogle, 22);
        sViewsWithIds.put(R.id.btLogout, 23);
    }
    // views
    private final RelativeLayout root;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mDirtyFlags starts at -1 with all bits set, so the binding counts as pending until its first
     * executeBindings, and invalidateAll then narrows it to 1.
     */
    public DataAccessScreenBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 24, sIncludes, sViewsWithIds));
    }
    private DataAccessScreenBindingImpl(DataBindingComponent bindingComponent, View view,
                                            Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, so views of the same type
        // must be matched by slot. The three switches come from slots 18 (Facebook), 14
        // (fingerprint) and 22 (Google), as registered in the table above.
        super(bindingComponent, view, 0
                , (Button) bindings[23]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[16]
                , (AppCompatImageView) bindings[12]
                , (AppCompatImageView) bindings[20]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[6]
                , (SelectionComponent) bindings[9]
                , (SelectionComponent) bindings[8]
                , (SelectionComponent) bindings[7]
                , (ScrollView) bindings[3]
                , (SwitchCompat) bindings[18]
                , (SwitchCompat) bindings[14]
                , (SwitchCompat) bindings[22]
                , (RelativeLayout) bindings[10]
                , (Toolbar) bindings[1]
                , (TextView) bindings[17]
                , (TextView) bindings[13]
                , (TextView) bindings[21]
                , (TextView) bindings[5]
        );
        this.root = (RelativeLayout) bindings[0];
        // Drops the tag that data binding left on the root during mapping.
        this.root.setTag(null);
        setRootTag(view);
        // Marks the new binding dirty and schedules its first rebind.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, running the bindings amounts to clearing the flag.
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

    /**
     * Returns false for any variable id, telling the caller the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
