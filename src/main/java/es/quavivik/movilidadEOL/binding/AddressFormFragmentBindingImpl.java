/*
 * Binds the views of an address form to the superclass fields. The form has a toolbar with a title
 * and close icon, a scroll view with province, city, postal code, street type, street, number,
 * stair, floor and door inputs, and a save button. The constructor runs mapBindings once to gather
 * the views into a 36-slot array and casts each slot to its widget type in superclass order. It
 * then tags the root and marks the binding dirty. There are no variables or observable fields, so
 * setVariable and onFieldChange always return false, and a rebind only clears the dirty flag.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class AddressFormFragmentBindingImpl extends EditContactAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root. Most input groups take three consecutive slots: a
        // RelativeLayout, its title TextView and its EditTextWithError. For example, rlProvince is
        // 6, tvProvinceTitle 7 and etProvince 8. llNumberStair at 21 wraps the number and stair
        // groups.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvTitleEdit, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.rlContent, 5);
        sViewsWithIds.put(R.id.rlProvince, 6);
        sViewsWithIds.put(R.id.tvProvinceTitle, 7);
        sViewsWithIds.put(R.id.etProvince, 8);
        sViewsWithIds.put(R.id.rlCity, 9);
        sViewsWithIds.put(R.id.tvCityTitle, 10);
        sViewsWithIds.put(R.id.etCity, 11);
        sViewsWithIds.put(R.id.rlPostalCode, 12);
        sViewsWithIds.put(R.id.tvPostalCodeTitle, 13);
        sViewsWithIds.put(R.id.etPostalCode, 14);
        sViewsWithIds.put(R.id.rlStreetType, 15);
        sViewsWithIds.put(R.id.tvStreetTypeTitle, 16);
        sViewsWithIds.put(R.id.etStreetType, 17);
        sViewsWithIds.put(R.id.rlStreet, 18);
        sViewsWithIds.put(R.id.tvStreetTitle, 19);
        sViewsWithIds.put(R.id.etStreet, 20);
        sViewsWithIds.put(R.id.llNumberStair, 21);
        sViewsWithIds.put(R.id.rlNumber, 22);
        sViewsWithIds.put(R.id.tvNumberTitle, 23);
        sViewsWithIds.put(R.id.etNumber, 24);
        sViewsWithIds.put(R.id.rlStair, 25);
        sViewsWithIds.put(R.id.tvStairTitle, 26);
        sViewsWithIds.put(R.id.etStair, 27);
        sViewsWithIds.put(R.id.rlFloor, 28);
        sViewsWithIds.put(R.id.tvFloorTitle, 29);
        sViewsWithIds.put(R.id.etFloor, 30);
        sViewsWithIds.put(R.id.rlDoor, 31);
        sViewsWithIds.put(R.id.tvDoorTitle, 32);
        sViewsWithIds.put(R.id.etDoor, 33);
        sViewsWithIds.put(R.id.rlSave, 34);
        sViewsWithIds.put(R.id.btSave, 35);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AddressFormFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must cover the highest slot, 35 for btSave, plus one, which gives 36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private AddressFormFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the alphabetical order of the id names, not slot order. That is why
        // bindings[35] (btSave) comes first and bindings[11] (etCity) second. Swapping two entries
        // would hand views to the wrong superclass fields or fail a cast with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[35]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[11]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[33]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[30]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[24]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[14]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[8]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[27]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[20]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 holds the root RelativeLayout itself. Its layout tag has already been read by
        // mapBindings and is cleared here, before setRootTag stores this binding on the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones value that the field initializer wrote after the
                // superclass constructor returned. Any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it asks the base class to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock as the writes. No child bindings exist, so this
            // flag alone decides the result.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so clearing the flag is all a rebind does.
            // hasPendingBindings then returns false until the next invalidateAll.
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
