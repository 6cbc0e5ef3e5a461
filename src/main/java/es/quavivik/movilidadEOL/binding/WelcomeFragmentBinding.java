/*
 * Abstract binding base for the fragment_welcome layout. It keeps the start button, skip text and
 * subtitle text as public fields, and inflates the layout on its own without a parent.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public abstract class WelcomeFragmentBinding extends ViewDataBinding {

    public final Button startButton;

    public final TextView skipButton;

    public final TextView subtitleText;

    /**
     * Stores three of the view arguments as the public fields, each under its parameter's name.
     */
    protected WelcomeFragmentBinding(Object bindingComponent,
                                     View root, int localFieldCount,
                                     Button startButton,
                                     RelativeLayout rlPrincipalContainer,
                                     TextView skipButton, TextView subtitleText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.startButton = startButton;
        this.skipButton = skipButton;
        this.subtitleText = subtitleText;
    }

    @Deprecated
    public static WelcomeFragmentBinding inflateInternal(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with a null parent and attachToParent false, so the returned root is not
        // attached anywhere and the caller must add it to a container itself.
        return (WelcomeFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome, null, false, bindingComponent);
    }

    public static WelcomeFragmentBinding inflate(LayoutInflater inflater) {
        // Uses DataBindingUtil's default component.
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }
}
