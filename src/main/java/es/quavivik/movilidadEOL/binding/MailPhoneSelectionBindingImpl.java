/*
 * Binds a screen that offers a choice between mail and phone through two radio buttons, each with
 * its own option body. The screen also has an email field, a phone field with a country chooser
 * list, and continue and accept buttons. viewsWithIds places 23 views in slots 1 to 23, and
 * mapBindings fills a 24-slot array. The private constructor casts all 24 slots, slot 0 included,
 * into the PasswdRecoverScreenBinding constructor, then tags the root and requests a rebind.
 * Unlike the other bindings here, it keeps no root field of its own and clears the tag through the
 * inherited rlPrincipalContainer field.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public class MailPhoneSelectionBindingImpl extends PasswdRecoverScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1L;

    // View id -> index in the bindings array
    static {
        SparseIntArray ids = new SparseIntArray();
        viewsWithIds = ids;
        ids.put(R.id.ivClose, 1);
        viewsWithIds.put(R.id.scrollView, 2);
        viewsWithIds.put(R.id.rlPrincipalContainer, 3);
        viewsWithIds.put(R.id.tvTitle, 4);
        viewsWithIds.put(R.id.tvSubtitle, 5);
        viewsWithIds.put(R.id.rlRadioButtons, 6);
        viewsWithIds.put(R.id.rlOptions, 7);
        viewsWithIds.put(R.id.rbtMail, 8);
        viewsWithIds.put(R.id.rlMailOptionBody, 9);
        viewsWithIds.put(R.id.tvMailDescription, 10);
        viewsWithIds.put(R.id.etEmailAddress, 11);
        viewsWithIds.put(R.id.rbtPhone, 12);
        viewsWithIds.put(R.id.rlPhoneOptionBody, 13);
        viewsWithIds.put(R.id.rlEtSelectPhone, 14);
        viewsWithIds.put(R.id.tvCountry, 15);
        viewsWithIds.put(R.id.tvChoose, 16);
        viewsWithIds.put(R.id.rvDocuments, 17);
        viewsWithIds.put(R.id.ivChoose, 18);
        viewsWithIds.put(R.id.tvPhone, 19);
        viewsWithIds.put(R.id.etPhone, 20);
        viewsWithIds.put(R.id.rlContinue, 21);
        viewsWithIds.put(R.id.btContinue, 22);
        viewsWithIds.put(R.id.btAcept, 23);
    }

    public MailPhoneSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 slots: btAcept's index 23 is the highest, plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includes, viewsWithIds));
    }

    private MailPhoneSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the superclass as the first RelativeLayout argument, between the phone
        // RadioButton from slot 12 and the continue row from slot 21. The EditTextWithError casts
        // take slots 11 and 20, the email and phone fields.
        super(
                bindingComponent,
                root,
                0,
                (Button) bindings[23],
                (Button) bindings[22],
                (EditTextWithError) bindings[11],
                (EditTextWithError) bindings[20],
                (AppCompatImageView) bindings[18],
                (AppCompatImageView) bindings[1],
                (RadioButton) bindings[8],
                (RadioButton) bindings[12],
                (RelativeLayout) bindings[0],
                (RelativeLayout) bindings[21],
                (RelativeLayout) bindings[14],
                (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[13],
                (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[6],
                (RecyclerView) bindings[17],
                (ScrollView) bindings[2],
                (TextView) bindings[16],
                (TextView) bindings[15],
                (TextView) bindings[10],
                (TextView) bindings[19],
                (TextView) bindings[5],
                (TextView) bindings[4]
        );

        // rlPrincipalContainer is inherited from PasswdRecoverScreenBinding; its tag is cleared
        // before setRootTag stores this binding on root.
        this.rlPrincipalContainer.setTag(null);
        this.setRootTag(root);
        // dirtyFlags is already -1 from its initializer. This call sets it to 1 and schedules
        // executeBindings, which resets it to 0.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * This binding handles no variables, so every variableId gets false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
