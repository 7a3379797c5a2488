/*
 * A Fade that animates only views shorter than minHeight. Taller views appear or disappear at
 * once, because returning null gives the transition no animator for them.
 */
package app.ui.toast;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Fade;
import androidx.transition.TransitionValues;

public class MinHeightFade extends Fade {
    public int minHeight;

    public MinHeightFade(int fadingMode, int minHeight) {
        super(fadingMode);
        this.minHeight = minHeight;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // The same threshold applies in both modes: with minHeight 100, a view 120 tall shows
        // instantly and one 80 tall fades.
        if (view.getHeight() >= minHeight) {
            return null;
        }
        return super.onAppear(sceneRoot, view, startValues, endValues);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        if (view.getHeight() >= minHeight) {
            return null;
        }
        return super.onDisappear(sceneRoot, view, startValues, endValues);
    }
}
