/*
 * Sets each animation frame's integer value as the view's layout height, then requests a new
 * layout pass.
 */
package alliance.boss.ui

import android.animation.ValueAnimator
import android.view.View

class HeightUpdateListener(val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val intValue: Int = animation.animatedValue as Int
        view.layoutParams.height = intValue
        view.requestLayout()
    }
}
