/*
 * Concrete binding for the email_verification_screen layout. mapBindings fills a 15-slot array
 * from the inflated tree and the id table, and the private constructor casts the slots and hands
 * them to the base constructor, which stores slot 0 as root. No variables or observable fields
 * exist, so the dirty flag alone tracks whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public class EmailVerificationScreenBindingImpl extends EmailVerificationScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids occupy slots 1 to 14 and the root takes slot 0, giving the 15 passed to mapBindings.
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.rlPrincipalContainer, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvSubtitle, 5);
        sViewsWithIds.put(R.id.rlCodeRequest, 6);
        sViewsWithIds.put(R.id.rlEmailCode, 7);
        sViewsWithIds.put(R.id.etEmailCode, 8);
        sViewsWithIds.put(R.id.tvNotReceived, 9);
        sViewsWithIds.put(R.id.tvRequestNewCode, 10);
        sViewsWithIds.put(R.id.tvRequest, 11);
        sViewsWithIds.put(R.id.rlButtons, 12);
        sViewsWithIds.put(R.id.btContinue, 13);
        sViewsWithIds.put(R.id.btBack, 14);
    }
    // variables
    private long mDirtyFlags = -1L;

    public EmailVerificationScreenBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }
    private EmailVerificationScreenBindingImpl(DataBindingComponent bindingComponent, View view,
                                            Object[] bindings) {
        // Positions follow the base constructor's parameters, so slot 0 lands in its root
        // parameter and is stored there rather than in a field of this class.
        super(bindingComponent, view, 0
                , (Button) bindings[14]
                , (Button) bindings[13]
                , (EditTextWithError) bindings[8]
                , (AppCompatImageView) bindings[1]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[3]
                , (ScrollView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        // Here root is the base class field filled from slot 0, and this call clears the tag left
        // on it during mapping.
        this.root.setTag(null);
        setRootTag(view);
        // Starts the binding dirty and schedules the first rebind.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules a rebind, whose executeBindings clears the flag again.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
