/*
 * Binds the invoice detail layout, which has 63 identified views plus the root. The public
 * constructor walks the inflated tree into a 64-slot array. The private constructor casts 63 of
 * those slots into the InvoicesDetailFragmentBinding constructor, following its parameter order
 * rather than slot order. Slot 0 is the root RelativeLayout kept as mboundView0. There are no
 * layout variables or observed fields, so the only runtime state is the dirty flag that
 * invalidateAll raises, hasPendingBindings reads and executeBindings clears.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class InvoiceDetailFragmentBindingImpl extends InvoicesDetailFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings. Slots run from 1 to 63 with no gaps, and the casts
     * below depend on these exact numbers.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 run from rlTopInformation to btActivate. btShowPendingPayment at 5 and
        // btActivate at 9 are both cast to Button.
        sViewsWithIds.put(R.id.rlTopInformation, 1);
        sViewsWithIds.put(R.id.rlPaymentInformation, 2);
        sViewsWithIds.put(R.id.ivAlert, 3);
        sViewsWithIds.put(R.id.tvPaymentInfoDescription, 4);
        sViewsWithIds.put(R.id.btShowPendingPayment, 5);
        sViewsWithIds.put(R.id.rlInformation, 6);
        sViewsWithIds.put(R.id.ivLeaf, 7);
        sViewsWithIds.put(R.id.tvAdvantages, 8);
        sViewsWithIds.put(R.id.btActivate, 9);
        // Slots 10 to 13 hold rlHeader, the ivBack and ivDownload images, and the ScrollView.
        sViewsWithIds.put(R.id.rlHeader, 10);
        sViewsWithIds.put(R.id.ivBack, 11);
        sViewsWithIds.put(R.id.ivDownload, 12);
        sViewsWithIds.put(R.id.scrollView, 13);
        // Slot 14 is rlPrincipalContainer, and slots 15 to 29 follow it. iscComponent at 28 is
        // cast to InvoiceSummaryComponent and btPayInvoice at 29 to Button.
        sViewsWithIds.put(R.id.rlPrincipalContainer, 14);
        sViewsWithIds.put(R.id.rlTitle, 15);
        sViewsWithIds.put(R.id.tvTitle, 16);
        sViewsWithIds.put(R.id.rlSubtitle, 17);
        sViewsWithIds.put(R.id.tvSubtitleDate, 18);
        sViewsWithIds.put(R.id.tvSubtitleNumber, 19);
        sViewsWithIds.put(R.id.tvDescriptionTitle, 20);
        sViewsWithIds.put(R.id.rlDescription, 21);
        sViewsWithIds.put(R.id.tvAmount, 22);
        sViewsWithIds.put(R.id.tvMoney, 23);
        sViewsWithIds.put(R.id.tvAddress, 24);
        // llContractType is cast to LinearLayout, unlike the RelativeLayout slots around it, so
        // the layout view with this id must be a LinearLayout.
        sViewsWithIds.put(R.id.llContractType, 25);
        sViewsWithIds.put(R.id.ivTypeTempo, 26);
        sViewsWithIds.put(R.id.tvDescriptionProductType, 27);
        sViewsWithIds.put(R.id.iscComponent, 28);
        sViewsWithIds.put(R.id.btPayInvoice, 29);
        sViewsWithIds.put(R.id.rlConsumptionContent, 30);
        // cardViewHappy at slot 31 is cast to CardView. Slots 32 to 37 are the views listed after
        // it.
        sViewsWithIds.put(R.id.cardViewHappy, 31);
        sViewsWithIds.put(R.id.rlContent, 32);
        sViewsWithIds.put(R.id.rlCardTitle, 33);
        sViewsWithIds.put(R.id.tvTitleHappy, 34);
        sViewsWithIds.put(R.id.ivTitle, 35);
        sViewsWithIds.put(R.id.tvDescription, 36);
        sViewsWithIds.put(R.id.tvButton, 37);
        sViewsWithIds.put(R.id.tvConsumptionTitle, 38);
        sViewsWithIds.put(R.id.rlConsumptionNumber, 39);
        sViewsWithIds.put(R.id.tvConsumptionNumber, 40);
        sViewsWithIds.put(R.id.tvConsumptionMeasure, 41);
        sViewsWithIds.put(R.id.rlDaysOrHours, 42);
        sViewsWithIds.put(R.id.rlDays, 43);
        sViewsWithIds.put(R.id.tvDays, 44);
        // viewDays at 45 and viewHours at 48 are cast to plain View, so any view type passes.
        // Every other slot must match a narrower type.
        sViewsWithIds.put(R.id.viewDays, 45);
        sViewsWithIds.put(R.id.rlHours, 46);
        sViewsWithIds.put(R.id.tvHours, 47);
        sViewsWithIds.put(R.id.viewHours, 48);
        sViewsWithIds.put(R.id.rlChooseDay, 49);
        sViewsWithIds.put(R.id.tvDayChoose, 50);
        sViewsWithIds.put(R.id.ivDayChoose, 51);
        // Slot 52 is cast to ECBarChart, so the chart in the layout must be that class or a
        // subclass.
        sViewsWithIds.put(R.id.bcConsumptionDetailsChart, 52);
        // rlLegend at 53 is the second LinearLayout slot. Slots 54 to 62 follow it in groups of
        // three: a container, an icon and a text for each concept.
        sViewsWithIds.put(R.id.rlLegend, 53);
        sViewsWithIds.put(R.id.rlFirstConcept, 54);
        sViewsWithIds.put(R.id.ivFirstConceptIcon, 55);
        sViewsWithIds.put(R.id.tvFirstConcept, 56);
        sViewsWithIds.put(R.id.rlSecondConcept, 57);
        sViewsWithIds.put(R.id.ivSecondConceptIcon, 58);
        sViewsWithIds.put(R.id.tvSecondConcept, 59);
        sViewsWithIds.put(R.id.rlThirdConcept, 60);
        sViewsWithIds.put(R.id.ivThirdConceptIcon, 61);
        sViewsWithIds.put(R.id.tvThirdConcept, 62);
        // btDownload takes slot 63, the highest index, which is why mapBindings is asked for 64
        // slots.
        sViewsWithIds.put(R.id.btDownload, 63);
    }
    // views
    private final RelativeLayout mboundView0;

    public InvoiceDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 64 is root slot 0 plus slots 1 to 63. Adding an id means raising this count and placing
        // its cast in the matching superclass position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    private InvoiceDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are grouped by view type as the superclass declares its parameters. That is why
        // bindings[52] comes first and bindings[1] sits among the RelativeLayouts. Swapping two
        // casts of the same type still compiles but hands the wrong view to those parameters. The
        // local field count is 0 because nothing observable is watched.
        super(bindingComponent, root, 0
            , (es.quavivik.movilidadEOL.utils.graph.ECBarChart) bindings[52]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[63]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (es.quavivik.movilidadEOL.components.InvoiceSummaryComponent) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[61]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[48]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag; setRootTag then links the root view to this binding before
        // invalidateAll requests the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 once construction ends, so hasPendingBindings is true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces whatever bits were set, including the all-ones initial
                // value, with the single bit 1.
                dirtyFlags = 0x1L;
        }
        // Runs after the lock is released, and the flag is already set when the rebind request
        // goes out.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. Only executeBindings sets it back to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bound expressions exist, so executing bindings amounts to clearing the flag.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * No variables are declared for this layout, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    /**
     * With a local field count of 0 there is nothing to observe, so no field change triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
