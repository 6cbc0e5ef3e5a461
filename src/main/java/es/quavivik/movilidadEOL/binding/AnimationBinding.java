/*
 * Abstract binding base for a layout holding one Lottie animation view; its constructor passes
 * only the component, root and field count to ViewDataBinding.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimationBinding extends ViewDataBinding {
    protected AnimationBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView pbAnimation) {
        super(bindingComponent, root, localFieldCount);
    }
}
