/*
 * Animates any View's height: on each frame layoutParams.height takes the Int animated value, then
 * a layout is requested so the change applies.
 */
package app.caves.ranking

import android.animation.ValueAnimator
import android.view.View

internal class ViewHeightListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int

        view.layoutParams.height = value
        view.requestLayout()
    }
}
