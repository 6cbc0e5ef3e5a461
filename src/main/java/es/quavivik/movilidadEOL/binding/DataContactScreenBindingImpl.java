/*
 * Concrete contact data binding that locates the screen's views by id, passes them to
 * DataContactScreenBinding, and tags the root. It then schedules one binding pass. That pass only
 * clears the dirty flag, since no variables or observed fields exist.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class DataContactScreenBindingImpl extends DataContactScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 holds the root, so the twelve ids take slots 1 to 12, from toolbar to scLanguage.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.toolbar, 1);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.ivBack, 2);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.scrollView, 3);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.rlContactData, 4);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.tvTitle, 5);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.scName, 6);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.scLastnames, 7);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.scDocument, 8);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.scMail, 9);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.scPhone, 10);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.scAddress, 11);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.scLanguage, 12);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public DataContactScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the largest slot, 12, plus the root slot, and must stay one above the largest
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DataContactScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass parameter order: for example, scAddress from slot 11
        // comes before scDocument from slot 8. A swapped pair of SelectionComponent slots would
        // compile and bind the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (es.quavivik.movilidadEOL.components.SelectionComponent) bindings[11]
            , (es.quavivik.movilidadEOL.components.SelectionComponent) bindings[8]
            , (es.quavivik.movilidadEOL.components.SelectionComponent) bindings[12]
            , (es.quavivik.movilidadEOL.components.SelectionComponent) bindings[7]
            , (es.quavivik.movilidadEOL.components.SelectionComponent) bindings[9]
            , (es.quavivik.movilidadEOL.components.SelectionComponent) bindings[6]
            , (es.quavivik.movilidadEOL.components.SelectionComponent) bindings[10]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings exist, so the flag alone decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Binding only resets the flag; no view is updated.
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
