package app.alliance.premium

import android.animation.ValueAnimator
import org.pelrirel.android.v6.custom.view.CustomScrollView

/**
 * Scrolls the donate tab to each animated value. The animator must yield Int values, or the cast
 * throws.
 */
class ScrollYAnimatorListener(private val scrollView: CustomScrollView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int

        scrollView.scrollY = value
    }
}
