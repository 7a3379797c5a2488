package app.alliance.premium

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets the member list height to each animated value. The animator must yield Int values, or the
 * cast throws. A null list is left alone.
 */
class RecyclerHeightAnimatorListener(private val recyclerView: RecyclerView?) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int

        recyclerView?.layoutParams?.height = value
        recyclerView?.requestLayout()
    }
}
