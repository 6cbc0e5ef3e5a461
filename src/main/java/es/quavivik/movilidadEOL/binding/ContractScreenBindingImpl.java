/*
 * Concrete binding for the contract screen layout that finds its views once and hands them to its
 * parent binding type. The constructor maps layout ids to slots in a view array, passes the right
 * slots to the superclass, tags the root, and then marks everything dirty so a binding pass is
 * scheduled. A binding pass only clears the dirty flag, because the class accepts no variables and
 * observes no fields.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ContractScreenBindingImpl extends EditFormScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array built by mapBindings; slot 0 holds the
     * root view, so the indices here run from 1 to 19.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.toolbar, 1);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.ivBack, 2);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.scrollView, 3);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.rlPrincipalContainer, 4);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.tvTitle, 5);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.tvSubtitle, 6);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.rlContract, 7);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.tvContract, 8);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.etContract, 9);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.rlCode, 10);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.code1, 11);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.code2, 12);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.code3, 13);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.code4, 14);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.tvPhoneLabel, 15);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.tvPhone, 16);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.tvAskConfirm, 17);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.llButtons, 18);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.btNext, 19);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ContractScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 20 is the largest index in sViewsWithIds (19) plus one for the root in
        // slot 0, and it must stay one above that largest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ContractScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange observing nothing. The casts follow the
        // superclass parameter order, not slot order, so btNext from slot 19 comes first and
        // tvTitle from slot 5 comes last. A layout view of another type would throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[11]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[12]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[13]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[14]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout left on the root view; setRootTag then records this binding on
        // the root so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending; bit 0 is the only flag this binding
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks like the writers so a flag set on another thread is seen; sIncludes is null, so
        // there are no child bindings to ask and the flag alone decides.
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
            // Nothing is bound to views, so a pass only resets the flag, after which
            // hasPendingBindings returns false.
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
