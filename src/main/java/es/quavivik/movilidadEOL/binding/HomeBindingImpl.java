/*
 * Binds the home screen layout to the superclass fields, without variables or observed fields. The
 * layout is a CoordinatorLayout holding house, contract, consumption, invoice and fee sections
 * with their skeleton placeholders. The static table gives each id a slot, and the public
 * constructor has mapBindings fill a 114-slot array. The private constructor casts every slot for
 * the superclass, then clears the tags of the root and six panel views. One dirty flag, changed
 * only under the instance lock, records whether the scheduled binding pass has run.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class HomeBindingImpl extends HomeScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids here take slots 7 to 113. Slots 1 to 6 have no entry in this table, although the
     * constructor still reads them as RelativeLayout views. Slot 0 is read as the root
     * CoordinatorLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // layout id -> slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        // rlNoContractsLayer holds the lowest mapped slot, 7, and reaches the superclass cast only
        // to plain View.
        sViewsWithIds.put(R.id.rlNoContractsLayer, 7);
        sViewsWithIds.put(R.id.rlSpecificProductSkeleton, 8);
        sViewsWithIds.put(R.id.rlAggregateConsumptionSkeleton, 9);
        sViewsWithIds.put(R.id.rlLastInvoiceSkeleton, 10);
        sViewsWithIds.put(R.id.rlInvoicesComparisonSkeleton, 11);
        sViewsWithIds.put(R.id.rlMDSFeeSkeleton, 12);
        sViewsWithIds.put(R.id.rlHouseLayer, 13);
        sViewsWithIds.put(R.id.rlHouseSelector, 14);
        // btnHouseChooser sits in slot 15 but is cast to RelativeLayout in the constructor, so its
        // layout element must be a RelativeLayout or a subclass of one.
        sViewsWithIds.put(R.id.btnHouseChooser, 15);
        sViewsWithIds.put(R.id.ivHouse, 16);
        sViewsWithIds.put(R.id.tvHouseAlias, 17);
        sViewsWithIds.put(R.id.ivChoose, 18);
        sViewsWithIds.put(R.id.tvWelcomeMessage, 19);
        sViewsWithIds.put(R.id.tvServicesIntro, 20);
        sViewsWithIds.put(R.id.rlContractLayer, 21);
        // vpContractSelector at slot 22 becomes the last constructor argument, cast to ViewPager.
        sViewsWithIds.put(R.id.vpContractSelector, 22);
        sViewsWithIds.put(R.id.llDots, 23);
        sViewsWithIds.put(R.id.rlContractContents, 24);
        sViewsWithIds.put(R.id.tvSpecificProductTitle, 25);
        sViewsWithIds.put(R.id.rlSpecificProductError, 26);
        sViewsWithIds.put(R.id.tvSpecificProductError, 27);
        sViewsWithIds.put(R.id.btnSpecificProductRetry, 28);
        sViewsWithIds.put(R.id.rlSpecificProductContent, 29);
        sViewsWithIds.put(R.id.rlSpecificProductMessage, 30);
        sViewsWithIds.put(R.id.vSpecificProductIndicator, 31);
        sViewsWithIds.put(R.id.tvSpecificProductPrompt, 32);
        sViewsWithIds.put(R.id.btnSpecificProductDetail, 33);
        sViewsWithIds.put(R.id.vSpecificProductSeparator, 34);
        sViewsWithIds.put(R.id.rlAggregateConsumptionLayer, 35);
        sViewsWithIds.put(R.id.tvAggregateConsumptionTitle, 36);
        sViewsWithIds.put(R.id.rlAggregateConsumptionError, 37);
        sViewsWithIds.put(R.id.tvAggregateConsumptionError, 38);
        sViewsWithIds.put(R.id.btnAggregateConsumptionRetry, 39);
        sViewsWithIds.put(R.id.rlAggregateConsumptionContent, 40);
        sViewsWithIds.put(R.id.rlAggregateConsumptionInvoicePeriod, 41);
        sViewsWithIds.put(R.id.tvAggregateConsumptionInvoicePeriod, 42);
        sViewsWithIds.put(R.id.ivDateInfo, 43);
        sViewsWithIds.put(R.id.rlAggregatedConsumptionAmount, 44);
        sViewsWithIds.put(R.id.tvConsumptionAmount, 45);
        sViewsWithIds.put(R.id.tvConsumptionUnits, 46);
        sViewsWithIds.put(R.id.tvConsumptionDateSelected, 47);
        sViewsWithIds.put(R.id.rlSeekbarAggregatedConsumption, 48);
        sViewsWithIds.put(R.id.vSbBackground, 49);
        sViewsWithIds.put(R.id.sbAggregatedConsumption, 50);
        sViewsWithIds.put(R.id.rlAggregateConsumptionMessage, 51);
        sViewsWithIds.put(R.id.vAggregateyConsumptionIndicator, 52);
        sViewsWithIds.put(R.id.tvAggregateConsumptionPrompt, 53);
        sViewsWithIds.put(R.id.btnConsumptionDetail, 54);
        sViewsWithIds.put(R.id.rlLastInvoiceLayer, 55);
        sViewsWithIds.put(R.id.tvLastInvoiceTitle, 56);
        sViewsWithIds.put(R.id.rlLastInvoiceError, 57);
        sViewsWithIds.put(R.id.tvLastInvoiceError, 58);
        sViewsWithIds.put(R.id.btnLastInvoiceRetry, 59);
        sViewsWithIds.put(R.id.rlLastInvoiceContent, 60);
        sViewsWithIds.put(R.id.rlLastInvoiceAmount, 61);
        sViewsWithIds.put(R.id.tvLastInvoiceAmount, 62);
        sViewsWithIds.put(R.id.tvLastInvoiceUnits, 63);
        sViewsWithIds.put(R.id.tvLastInvoicePeriod, 64);
        sViewsWithIds.put(R.id.ivLastInvoiceState, 65);
        sViewsWithIds.put(R.id.tvLastInvoiceState, 66);
        sViewsWithIds.put(R.id.btnLastInvoiceDetail, 67);
        sViewsWithIds.put(R.id.vLastInvoiceSeparator, 68);
        sViewsWithIds.put(R.id.tvInvoiceComparationTitle, 69);
        sViewsWithIds.put(R.id.rlInvoicesComparisonError, 70);
        sViewsWithIds.put(R.id.tvInvoiceComparationError, 71);
        sViewsWithIds.put(R.id.btnInvoicesComparisonRetry, 72);
        sViewsWithIds.put(R.id.rlInvoicesComparisonContent, 73);
        sViewsWithIds.put(R.id.llInvoiceAmountsComparation, 74);
        sViewsWithIds.put(R.id.rlLastYearInvoice, 75);
        sViewsWithIds.put(R.id.tvLastYearInvoiceAmount, 76);
        sViewsWithIds.put(R.id.tvLastYearInvoiceUnits, 77);
        sViewsWithIds.put(R.id.tvLastYearInvoiceMonth, 78);
        sViewsWithIds.put(R.id.rlCurrentYearInvoice, 79);
        sViewsWithIds.put(R.id.tvCurrentYearInvoiceAmount, 80);
        // This view is added before the units view yet gets the higher slot, 82, while the units
        // view gets 81. The order of put calls does not matter because each lookup goes by id.
        sViewsWithIds.put(R.id.tvCurrentYearInvoiceMonth, 82);
        sViewsWithIds.put(R.id.tvCurrentYearInvoiceUnits, 81);
        // bcInvoicesComparationChart takes slot 83 and is the first view the constructor passes to
        // the superclass.
        sViewsWithIds.put(R.id.bcInvoicesComparationChart, 83);
        sViewsWithIds.put(R.id.tvInvoicesComparationPrompt, 84);
        sViewsWithIds.put(R.id.cardViewOffer, 85);
        sViewsWithIds.put(R.id.ivIcon, 86);
        sViewsWithIds.put(R.id.tvDescriptionOffer, 87);
        sViewsWithIds.put(R.id.ivGo, 88);
        sViewsWithIds.put(R.id.rlMDSContractsContent, 89);
        sViewsWithIds.put(R.id.rlMDSLayer, 90);
        sViewsWithIds.put(R.id.tvMDSFeeTitle, 91);
        sViewsWithIds.put(R.id.rlMDSFeeError, 92);
        sViewsWithIds.put(R.id.tvMDSFeeError, 93);
        sViewsWithIds.put(R.id.btnMDSFeeRetry, 94);
        sViewsWithIds.put(R.id.rlMDSFeeContent, 95);
        sViewsWithIds.put(R.id.rlMDSFeeDetail, 96);
        sViewsWithIds.put(R.id.tvMDSFeeAmount, 97);
        sViewsWithIds.put(R.id.tvMDSFeeUnits, 98);
        sViewsWithIds.put(R.id.llLight, 99);
        sViewsWithIds.put(R.id.ivMDSFeeState, 100);
        sViewsWithIds.put(R.id.tvMDSFeeState, 101);
        sViewsWithIds.put(R.id.llGas, 102);
        sViewsWithIds.put(R.id.ivMDSgasFeeState, 103);
        sViewsWithIds.put(R.id.tvMDSgasFeeState, 104);
        sViewsWithIds.put(R.id.llServices, 105);
        sViewsWithIds.put(R.id.ivMDSservicesFeeState, 106);
        sViewsWithIds.put(R.id.tvMDSservicesFeeState, 107);
        sViewsWithIds.put(R.id.btnMDSFeeDetail, 108);
        sViewsWithIds.put(R.id.vMDSFeeSeparator, 109);
        sViewsWithIds.put(R.id.rlEnvironment, 110);
        sViewsWithIds.put(R.id.tvMDSEnvironmentTitle, 111);
        sViewsWithIds.put(R.id.tvMDSEnvironmentDescription, 112);
        // vMDSEnvironmentSeparator takes slot 113, the top index a 114-slot array allows.
        sViewsWithIds.put(R.id.vMDSEnvironmentSeparator, 113);
    }

    /**
     * Slot 0 cast to CoordinatorLayout; it is read only in the constructor, to clear its tag.
     */
    private final CoordinatorLayout rootLayout;
    /**
     * Starting at -1 makes hasPendingBindings true even before the constructor's invalidateAll
     * sets the flag to 1.
     */
    private long mDirtyFlags = -1L;

    public HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 114 slots cover indices 0 through 113. Giving a new id a slot above 113 needs this count
        // raised, or the table would point past the end of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 114, sIncludes, sViewsWithIds));
    }
    
    private HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass parameter order, not slot order: the chart from slot
        // 83 comes first, then retry and detail buttons from scattered slots. The skeleton and
        // no-contracts layers in slots 7 to 12 are cast to plain View, so any widget class is
        // accepted there. btnHouseChooser must really be a RelativeLayout and the chart an
        // ECBarChart, or construction throws ClassCastException. A slot left empty reaches the
        // superclass as null, because casting null succeeds.
        super(bindingComponent, root, 0, (es.quavivik.movilidadEOL.utils.graph.ECBarChart) bindings[83]
                , (android.widget.Button) bindings[39]
                , (android.widget.Button) bindings[54]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.Button) bindings[72]
                , (android.widget.Button) bindings[67]
                , (android.widget.Button) bindings[59]
                , (android.widget.Button) bindings[108]
                , (android.widget.Button) bindings[94]
                , (android.widget.Button) bindings[33]
                , (android.widget.Button) bindings[28]
                , (androidx.cardview.widget.CardView) bindings[85]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[88]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[86]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[100]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[103]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[106]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[102]
                , (android.widget.LinearLayout) bindings[74]
                , (android.widget.LinearLayout) bindings[99]
                , (android.widget.LinearLayout) bindings[105]
                , (android.widget.RelativeLayout) bindings[40]
                , (android.widget.RelativeLayout) bindings[37]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[41]
                , (android.widget.RelativeLayout) bindings[35]
                , (android.widget.RelativeLayout) bindings[51]
                , (android.view.View) bindings[9]
                , (android.widget.RelativeLayout) bindings[44]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[79]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[110]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[73]
                , (android.widget.RelativeLayout) bindings[70]
                , (android.view.View) bindings[11]
                , (android.widget.RelativeLayout) bindings[61]
                , (android.widget.RelativeLayout) bindings[60]
                , (android.widget.RelativeLayout) bindings[57]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[55]
                , (android.view.View) bindings[10]
                , (android.widget.RelativeLayout) bindings[75]
                , (android.widget.RelativeLayout) bindings[89]
                , (android.widget.RelativeLayout) bindings[95]
                , (android.widget.RelativeLayout) bindings[96]
                , (android.widget.RelativeLayout) bindings[92]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.view.View) bindings[12]
                , (android.widget.RelativeLayout) bindings[90]
                , (android.view.View) bindings[7]
                , (android.widget.RelativeLayout) bindings[48]
                , (android.widget.RelativeLayout) bindings[29]
                , (android.widget.RelativeLayout) bindings[26]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.view.View) bindings[8]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[50]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[53]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[80]
                , (android.widget.TextView) bindings[82]
                , (android.widget.TextView) bindings[81]
                , (android.widget.TextView) bindings[87]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[71]
                , (android.widget.TextView) bindings[69]
                , (android.widget.TextView) bindings[84]
                , (android.widget.TextView) bindings[62]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[64]
                , (android.widget.TextView) bindings[66]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[63]
                , (android.widget.TextView) bindings[76]
                , (android.widget.TextView) bindings[78]
                , (android.widget.TextView) bindings[77]
                , (android.widget.TextView) bindings[112]
                , (android.widget.TextView) bindings[111]
                , (android.widget.TextView) bindings[97]
                , (android.widget.TextView) bindings[93]
                , (android.widget.TextView) bindings[101]
                , (android.widget.TextView) bindings[91]
                , (android.widget.TextView) bindings[98]
                , (android.widget.TextView) bindings[104]
                , (android.widget.TextView) bindings[107]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[19]
                , (android.view.View) bindings[52]
                , (android.view.View) bindings[68]
                , (android.view.View) bindings[113]
                , (android.view.View) bindings[109]
                , (android.view.View) bindings[49]
                , (android.view.View) bindings[31]
                , (android.view.View) bindings[34]
                , (androidx.viewpager.widget.ViewPager) bindings[22]
                );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The six panel fields belong to the superclass and are read only after its constructor
        // returns. A null panel here would make setTag throw NullPointerException, so the layout
        // must supply all six.
        this.panelOne.setTag(null);
        this.panelTwo.setTag(null);
        this.panelThree.setTag(null);
        this.panelFour.setTag(null);
        this.panelFive.setTag(null);
        this.panelSix.setTag(null);
        // Records this binding on the root view after all tag clearing is done.
        setRootTag(root);
        // Comes last so that the rebind it requests runs on a fully built binding; it also turns
        // the initial -1 into 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a set from invalidateAll and a clear from executeBindings from
        // interleaving when they are called on different threads.
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // Called outside the lock; it only schedules the pass that later runs executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts: -1 before the constructor finishes, 1 after invalidateAll,
            // and 0 only once executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so the pass only resets the flag. An invalidateAll
        // that arrives afterwards sets the flag again and schedules another pass.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * No variables are declared, so every id is rejected with false and the object is never
     * stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    /**
     * The super call passes 0 local fields, so there is nothing to watch and every change is
     * reported as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
