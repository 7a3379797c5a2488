/*
 * Drives a nested scroll view from an animator: on each frame the animated value, which must be an
 * Int, becomes the view's vertical scroll offset.
 */
package app.barracks.disband

import android.animation.ValueAnimator
import org.pelrirel.android.v6.custom.view.RVNestedScrollView

internal class NestedScrollListener(private val nestedScrollView: RVNestedScrollView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int

        nestedScrollView.scrollY = value
    }
}
