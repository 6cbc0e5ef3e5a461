/*
 * Binds a fingerprint activation screen: a fingerprint image, descriptive texts and a row with
 * activate and cancel buttons inside a scroll view. The public constructor maps the view tree into
 * an eleven-slot array, and the private one passes those views to LoginTouchIdBinding. It then
 * records the binding on the root and marks it dirty through invalidateAll. With no variables or
 * observed fields, a binding pass only clears the dirty flag, which all three flag methods access
 * under the instance lock.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class FingerprintActivationBinding extends LoginTouchIdBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rlContainer, 1);
        // The scroll container's id is R.id.scrollview, all lower case, unlike scrollView in the
        // other screens. The layout must use this exact id, or slot 2 stays null.
        viewsWithIds.put(R.id.scrollview, 2);
        viewsWithIds.put(R.id.rlPrincipalContainer, 3);
        viewsWithIds.put(R.id.ivFingerprint, 4);
        viewsWithIds.put(R.id.tvSubtitle, 5);
        viewsWithIds.put(R.id.tvDescriptionTouchID, 6);
        viewsWithIds.put(R.id.tvNote, 7);
        viewsWithIds.put(R.id.llButtons, 8);
        viewsWithIds.put(R.id.btActivate, 9);
        viewsWithIds.put(R.id.btCancel, 10);
    }

    public FingerprintActivationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    private FingerprintActivationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both buttons come first, btActivate from slot 9 and btCancel from slot 10. Next come
        // ivFingerprint from 4, llButtons from 8, the containers from 1 and 3, and the scroll view
        // from 2. The TextViews close the list in slot order 6, 7, 5.
        super(bindingComponent, root, 0, (Button) bindings[9], (Button) bindings[10], (AppCompatImageView) bindings[4], (LinearLayout) bindings[8], (RelativeLayout) bindings[1], (RelativeLayout) bindings[3], (ScrollView) bindings[2], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[5]);

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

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
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
