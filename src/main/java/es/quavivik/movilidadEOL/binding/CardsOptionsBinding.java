/*
 * Binds the cards-options screen's views for CardPaymentFragmentBinding. The static table maps
 * each view id to an array slot, mapBindings fills the array from the inflated root, and the
 * private constructor casts each slot and passes it to the superclass. A dirty flag guarded by
 * this object's monitor ties invalidateAll, executeBindings and hasPendingBindings together. No
 * variables or observable fields exist, so executing bindings only resets the flag.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public class CardsOptionsBinding extends CardPaymentFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // Slots 1 to 8 hold these ids and slot 0 holds the root, giving 9 entries in total.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.ivBack, 2);
        viewsWithIds.put(R.id.scrollView, 3);
        viewsWithIds.put(R.id.rlContent, 4);
        viewsWithIds.put(R.id.tvTitle, 5);
        viewsWithIds.put(R.id.rvCardsOptions, 6);
        viewsWithIds.put(R.id.rlSave, 7);
        viewsWithIds.put(R.id.btContinue, 8);
    }

    private long dirtyFlags;
    @NonNull
    private final RelativeLayout root;

    public CardsOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the highest slot, 8, plus one for the root. It must grow if an id is added to
        // viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private CardsOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Argument order follows the superclass parameters. For example, btContinue comes from
        // slot 8 but is passed first, and rlContent and rlSave come from slots 4 and 7.
        super(bindingComponent, root, 0
                , (Button) bindings[8]
                , (AppCompatImageView) bindings[2]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[7]
                , (RecyclerView) bindings[6]
                , (ScrollView) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[5]
        );
        // Replaced by 1 when invalidateAll runs at the end of this constructor.
        this.dirtyFlags = -1L;
        this.root = (RelativeLayout) bindings[0];
        // The tag used during mapping is cleared, and setRootTag records this binding on the root
        // view for later lookup.
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 1 so that hasPendingBindings reports true until the scheduled rebind clears
            // it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * No variables are declared, so this always returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
