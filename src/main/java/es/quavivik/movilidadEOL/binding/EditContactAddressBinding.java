/*
 * Abstract binding base for a layout that edits a postal address with separate EditTextWithError
 * fields. The fields are house number, block, portal, stair, floor, apartment, postal code,
 * municipality and province, plus an apply button. Its static factories inflate the address layout
 * through the data binding library and return the binding cast to this type.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public abstract class EditContactAddressBinding extends ViewDataBinding {

    /**
     * Each address part arrives as a container, a label and a field, for example rlPostalCode,
     * tvPostalCode and etPostalCode. tvStreet has no matching container or field.
     */
    protected EditContactAddressBinding(Object bindingComponent, View root, int localFieldCount, Button btApply, EditTextWithError etAptoFloor, EditTextWithError etBlock, EditTextWithError etFloor, EditTextWithError etHouseNumber, EditTextWithError etMunicipality, EditTextWithError etPostalCode, EditTextWithError etPortal, EditTextWithError etProvince, EditTextWithError etStair, AppCompatImageView ivBack, LinearLayout llButtons, RelativeLayout rlAltAddress, RelativeLayout rlAptoFloor, RelativeLayout rlBlock, RelativeLayout rlFloor, RelativeLayout rlHouseNumber, RelativeLayout rlMunicipality, RelativeLayout rlPortal, RelativeLayout rlPostalCode, RelativeLayout rlProvince, RelativeLayout rlStair, RelativeLayout rlToolbar, ScrollView scrollView, Toolbar toolbar, TextView tvAptoFloor, TextView tvBlock, TextView tvFloor, TextView tvHouseNumber, TextView tvMunicipality, TextView tvPostalCode, TextView tvPortal, TextView tvProvince, TextView tvStair, TextView tvStreet) {
        super(bindingComponent, root, localFieldCount);
    }

    @Deprecated
    public static EditContactAddressBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (EditContactAddressBinding) inflateInternal(inflater, R.layout.edit_address_contact_profile, root, attachToRoot, component);
    }

    public static EditContactAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns the component set globally on DataBindingUtil, or null if
        // none was set.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
