/*
 * Concrete binding that places 32 id-tagged views, plus the root, into a 33-slot array and passes
 * them to AccumulatedConsumptionScreenBinding's constructor, including the ECBarChart in slot 22.
 * State is one dirty flag guarded by the instance lock. The constructor ends with invalidateAll(),
 * which sets the flag and requests a rebind. executeBindings() clears the flag and
 * hasPendingBindings() reports it. No variables or observable fields are bound, so a binding pass
 * changes no view.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.utils.graph.ECBarChart;

public class ConsumptionDetailsBinding extends AccumulatedConsumptionScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot, from 1 to 32; for example R.id.bcConsumptionDetailsChart goes
     * to slot 22 and R.id.rlLegend to slot 23. Slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlHeader, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ivCalendar, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.rlContainer, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvDate, 7);
        sViewsWithIds.put(R.id.rlConsumptionNumber, 8);
        sViewsWithIds.put(R.id.tvConsumptionNumber, 9);
        sViewsWithIds.put(R.id.tvConsumptionMeasure, 10);
        sViewsWithIds.put(R.id.tvDetailTitle, 11);
        sViewsWithIds.put(R.id.rlDaysOrHours, 12);
        sViewsWithIds.put(R.id.rlDays, 13);
        sViewsWithIds.put(R.id.tvDays, 14);
        sViewsWithIds.put(R.id.viewDays, 15);
        sViewsWithIds.put(R.id.rlHours, 16);
        sViewsWithIds.put(R.id.tvHours, 17);
        sViewsWithIds.put(R.id.viewHours, 18);
        sViewsWithIds.put(R.id.rlChooseDay, 19);
        sViewsWithIds.put(R.id.tvDayChoose, 20);
        sViewsWithIds.put(R.id.ivDayChoose, 21);
        sViewsWithIds.put(R.id.bcConsumptionDetailsChart, 22);
        sViewsWithIds.put(R.id.rlLegend, 23);
        sViewsWithIds.put(R.id.rlFirstConcept, 24);
        sViewsWithIds.put(R.id.ivFirstConceptIcon, 25);
        sViewsWithIds.put(R.id.tvFirstConcept, 26);
        sViewsWithIds.put(R.id.rlSecondConcept, 27);
        sViewsWithIds.put(R.id.ivSecondConceptIcon, 28);
        sViewsWithIds.put(R.id.tvSecondConcept, 29);
        sViewsWithIds.put(R.id.rlThirdConcept, 30);
        sViewsWithIds.put(R.id.ivThirdConceptIcon, 31);
        sViewsWithIds.put(R.id.tvThirdConcept, 32);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces that with 1.
     */
    private long mDirtyFlags = -1L;

    public ConsumptionDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 33 covers the root at 0 plus the 32 ids. A null sIncludes means no
        // included layout is bound.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private ConsumptionDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are tracked. The casts follow the superclass's
        // parameter order, not slot order; for example slot 22 comes first and slot 4 comes near
        // the end. Each cast must match the class inflated at that slot or the constructor throws
        // ClassCastException. Slot 23 must be a LinearLayout, and slots 15 and 18 are taken as
        // plain View.
        super(bindingComponent, root, 0
                , (ECBarChart) bindings[22]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[21]
                , (AppCompatImageView) bindings[25]
                , (AppCompatImageView) bindings[28]
                , (AppCompatImageView) bindings[31]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[24]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[16]
                , (LinearLayout) bindings[23]
                , (RelativeLayout) bindings[27]
                , (RelativeLayout) bindings[30]
                , (ScrollView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[20]
                , (TextView) bindings[14]
                , (TextView) bindings[11]
                , (TextView) bindings[26]
                , (TextView) bindings[17]
                , (TextView) bindings[29]
                , (TextView) bindings[32]
                , (TextView) bindings[6]
                , (View) bindings[15]
                , (View) bindings[18]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root is already in slot 0, so its tag is cleared; setRootTag then ties this binding
        // to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Done after all fields are assigned: it leaves the flag nonzero and schedules the first
        // binding pass.
        invalidateAll();
    }

    /**
     * Marks the binding dirty with flag 1 under the instance lock, then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        // Same lock as hasPendingBindings() and executeBindings(), so a check never sees the flag
        // half-updated.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Called outside the lock; ViewDataBinding decides when the pass actually runs.
        requestRebind();
    }

    /**
     * Returns true while the flag is nonzero. Only executeBindings() resets it.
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
            // Resetting the flag is the whole pass, since no expression is bound to any of the
            // views.
            mDirtyFlags = 0;
        }
    }

    /**
     * Binds no variables: any id returns false, meaning not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    /**
     * Returns false, so no observable change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
