package app.elvetor.ui

import android.animation.ValueAnimator
import android.view.View

/**
 * Animation listener that applies the animated value as the height of a view.
 */
internal class HeightUpdateListener(
    /**
     * The view to apply the new height to.
     */
    private val view: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val height = animation.animatedValue as Int
        // The animator must produce Int values; requestLayout makes the new height take effect.
        view.layoutParams.height = height
        view.requestLayout()
    }
}
