/*
 * Concrete binding for the options screen that maps its close icon, scroll view, title, button row
 * and three selection components to slots and passes them to SelectionScreenBinding. The
 * constructor tags the root and marks the binding dirty so a pass is scheduled. That pass only
 * clears the flag, since the binding has no variables or observed fields.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class OptionsScreenBindingImpl extends SelectionScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the eight ids use slots 1 to 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.ivClose, 1);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.scrollView, 2);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.rlPrincipalContainer, 3);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.tvTitle, 4);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.scFast, 5);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.scSaving, 6);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.scFlexibility, 7);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.llButtons, 8);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public OptionsScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the largest slot, 8, plus the root slot, and it must stay one above the largest
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OptionsScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: scFast (5) is followed by scFlexibility
        // (7) and then scSaving (6). Swapping two of these SelectionComponent slots would compile
        // and bind the wrong option.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (es.quavivik.movilidadEOL.components.SelectionComponent) bindings[5]
            , (es.quavivik.movilidadEOL.components.SelectionComponent) bindings[7]
            , (es.quavivik.movilidadEOL.components.SelectionComponent) bindings[6]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding sets; nonzero means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings, so this flag alone decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only resets the flag.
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
