/*
 * Concrete onboarding binding that maps the layout's views to slots, passes them to
 * OnboardingFragmentBinding, and tags the root. It then schedules one binding pass. The pass only
 * clears the dirty flag, as there are no variables or observed fields.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class OnboardingFragmentBindingImpl extends OnboardingFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the six ids use slots 1 to 6, from ivClose to btEnd.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.ivClose, 1);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.rlPrincipalContainer, 2);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.vpPageSelector, 3);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.llDots, 4);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.rlButtons, 5);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.btEnd, 6);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public OnboardingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the largest slot, 6, plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OnboardingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order puts btEnd from slot 6 first and vpPageSelector from slot 3 last; a
        // mismatched view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only resets the flag.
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
