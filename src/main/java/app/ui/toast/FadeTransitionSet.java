/*
 * Builds a transition whose steps run one after another: fade out, then bounds change, then fade
 * in. Both fades are limited by minVisibleHeight in the way MinHeightFade applies it.
 */
package app.ui.toast;

import androidx.transition.ChangeBounds;
import androidx.transition.TransitionSet;
import androidx.transition.Visibility;

public class FadeTransitionSet extends TransitionSet {
    public FadeTransitionSet(int minVisibleHeight) {
        setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
        addTransition(new MinHeightFade(Visibility.MODE_OUT, minVisibleHeight)).addTransition(new ChangeBounds())
                .addTransition(
                        new MinHeightFade(Visibility.MODE_IN, minVisibleHeight))
        ;
    }
}
