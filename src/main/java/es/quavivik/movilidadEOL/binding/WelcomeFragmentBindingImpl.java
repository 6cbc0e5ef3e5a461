/*
 * Binds the welcome layout. viewsWithIds gives the container, title, subtitle, start button and
 * skip text slots 1 to 5, and mapBindings fills a six-slot array. The private constructor passes
 * the casts to WelcomeFragmentBinding, which keeps the start button, skip and subtitle views. The
 * root RelativeLayout from slot 0 is then tagged and a first rebind requested; dirtyFlags is the
 * only state.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class WelcomeFragmentBindingImpl extends WelcomeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    // View id -> index in the bindings array
    static {
        SparseIntArray ids = new SparseIntArray();
        viewsWithIds = ids;
        ids.put(R.id.rlPrincipalContainer, 1);
        viewsWithIds.put(R.id.tvTitle, 2);
        viewsWithIds.put(R.id.tvSubtitle, 3);
        viewsWithIds.put(R.id.btnStart, 4);
        viewsWithIds.put(R.id.tvSkip, 5);
    }

    public WelcomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private WelcomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.btnStart maps to 4, so bindings[4] is cast to Button and becomes
        // startButton. Likewise tvSkip's slot 5 becomes skipButton and tvSubtitle's slot 3 becomes
        // subtitleText.
        super(
                bindingComponent,
                root,
                0,
                (Button) bindings[4],
                (RelativeLayout) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets dirtyFlags from -1 to 1 and schedules executeBindings, which resets it to 0.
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
