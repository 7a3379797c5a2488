/*
 * Animates a RecyclerView's height: on each animator frame the Int animated value is written into
 * its layout height in pixels, and a layout pass is requested so the change takes effect.
 */
package app.barracks.disband

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView

internal class RecyclerHeightListener(private val recyclerView: RecyclerView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int

        recyclerView.layoutParams.height = value
        recyclerView.requestLayout()
    }
}
