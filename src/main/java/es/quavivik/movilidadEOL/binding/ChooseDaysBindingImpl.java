/*
 * Binds a 17-view layout (a toolbar, scroll content, two RecyclerViews, choice rows and a save
 * button) into ReceiveAlertsLightPriceBinding. viewsWithIds maps each view id to a slot from 1 to
 * 16, and mapBindings fills a 17-slot array from the root. The private constructor casts the slots
 * to their types in the order the superclass constructor expects, which differs from slot order.
 * After the root RelativeLayout in slot 0 is tagged, invalidateAll raises the dirty flag and asks
 * for a rebind; executeBindings then only clears that flag.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public class ChooseDaysBindingImpl extends ReceiveAlertsLightPriceBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    // View id -> index in the bindings array
    static {
        // The layout includes no other layouts, so mapBindings receives null for them.
        ViewDataBinding.IncludedLayouts noIncludes = null;
        includes = noIncludes;
        SparseIntArray ids = new SparseIntArray();
        viewsWithIds = ids;
        ids.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.ivBack, 2);
        viewsWithIds.put(R.id.scrollView, 3);
        viewsWithIds.put(R.id.rlContent, 4);
        viewsWithIds.put(R.id.tvTitle, 5);
        viewsWithIds.put(R.id.tvDescription, 6);
        viewsWithIds.put(R.id.rlChoose, 7);
        viewsWithIds.put(R.id.tvQuestion, 8);
        viewsWithIds.put(R.id.rlEtOption, 9);
        viewsWithIds.put(R.id.tvChoose, 10);
        viewsWithIds.put(R.id.rvChoose, 11);
        viewsWithIds.put(R.id.ivChoose, 12);
        viewsWithIds.put(R.id.rlDays, 13);
        viewsWithIds.put(R.id.rvDays, 14);
        viewsWithIds.put(R.id.rlSave, 15);
        viewsWithIds.put(R.id.btSave, 16);
    }

    public ChooseDaysBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the highest index (16, for btSave) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    private ChooseDaysBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: btSave from slot 16
        // comes first, then ivBack from slot 2 and ivChoose from slot 12. Swapping two casts of
        // the same type would still compile, yet it would hand the superclass the wrong view.
        super(
                bindingComponent,
                root,
                0,
                (Button) bindings[16],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[12],
                (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[4],
                (RelativeLayout) bindings[13],
                (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[15],
                (RecyclerView) bindings[11],
                (RecyclerView) bindings[14],
                (ScrollView) bindings[3],
                (Toolbar) bindings[1],
                (TextView) bindings[10],
                (TextView) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[5]
        );
        // The field has no initializer, so it stays 0 while the superclass constructor runs. Here
        // -1 marks everything dirty until invalidateAll sets it to 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
