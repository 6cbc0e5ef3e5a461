/*
 * Maps seventeen id-bearing views of a login-style layout into GeneralConfigLoginBinding. The
 * views include two buttons, two EditTexts, three icons, six RelativeLayouts, a RecyclerView and
 * three TextViews. mapBindings fills an 18-slot array. Slots 1 to 17 go to the superclass, and
 * slot 0 is kept as the RelativeLayout root. invalidateAll() marks the binding dirty and requests
 * a rebind. executeBindings() clears the flag without touching any view, because no variables are
 * bound.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

/**
 * Binds the general_configuration_login_screen layout to GeneralConfigLoginBinding. 
 */
public class DocumentLoginBindingImpl extends GeneralConfigLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btAcept, 1);
        sViewsWithIds.put(R.id.btLogin, 2);
        sViewsWithIds.put(R.id.etMail, 3);
        sViewsWithIds.put(R.id.etNumberDocument, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.ivDocumentArrow, 6);
        sViewsWithIds.put(R.id.ivHeaderIcon, 7);
        sViewsWithIds.put(R.id.rlBackground, 8);
        sViewsWithIds.put(R.id.rlDocument, 9);
        sViewsWithIds.put(R.id.rlHeader, 10);
        sViewsWithIds.put(R.id.rlInfo, 11);
        sViewsWithIds.put(R.id.rlMail, 12);
        sViewsWithIds.put(R.id.rlNumberDocument, 13);
        sViewsWithIds.put(R.id.rvDocuments, 14);
        sViewsWithIds.put(R.id.tvChoose, 15);
        sViewsWithIds.put(R.id.tvSubtitle, 16);
        // Indices run 1 to 17 with no gaps, and the constructor relies on that when it passes
        // bindings[n] as the nth view argument.
        sViewsWithIds.put(R.id.tvTitle, 17);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public DocumentLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the largest index (17) plus one; a smaller count would leave the higher slots out
        // of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DocumentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in slot order, so argument n after the field count is bindings[n]: for
        // example, bindings[14] is the RecyclerView. A view whose layout type differs from its
        // cast throws ClassCastException here.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[7]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[13]
                , (RecyclerView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after rootLayout is assigned and the root is tagged, so any rebind it triggers
        // sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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

    /**
     * Only resets the flag, so a rebind changes no view; hasPendingBindings() is false afterwards
     * until invalidateAll() runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
