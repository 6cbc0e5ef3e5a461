package es.quavivik.movilidadEOL.general.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animations helper class
 */
public class AnimationUtils {
    
    // Constants
    public static final int TIME_ANIMATION_STANDARD = 300;
        
    // Methods
    /**
     * Do animation alpha show
     * @param view - elemento a animar
     */
    public static void doAnimationAlphaShow(View view){
        doAnimationAlpha(view, 0.0f, 1.0f, TIME_ANIMATION_STANDARD);
    }

    /**
     * Do animation alpha hide
     * @param view - elemento a animar
     */
    public static void doAnimationAlphaHide(View view){
        // Only alpha changes. The view keeps its visibility and layout space at alpha 0.
        doAnimationAlpha(view, 1.0f, 0.0f, TIME_ANIMATION_STANDARD);
    }    
    
    /**
     * Do animation alpha
     * @param view - elemento a animar
     * @param fromAlpha - alpha inicial
     * @param toAlpha - alpha final
     * @param duration - duracion
     */
    public static void doAnimationAlpha(View view, float fromAlpha, float toAlpha, int duration){
        doAnimationAlpha(view, fromAlpha, toAlpha, duration, null);
    }    

    /**
     * Do animation alpha
     * @param view - elemento a animar
     * @param fromAlpha - alpha inicial
     * @param toAlpha - alpha final
     * @param duration - duracion
     * @param animatorListner - listener para controlar el fin del efecto de la animación
     */
    public static void doAnimationAlpha(View view, float fromAlpha, float toAlpha, int duration, Animator.AnimatorListener animatorListner){
        // The "alpha" property name maps to View.setAlpha. Each call starts a new, independent
        // animator.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        oa.setDuration(duration); // duracion animacion
        if(animatorListner != null){
            oa.addListener(animatorListner);
        }
        oa.start(); // inicio la animacion
    }
    
}
