/*
 * Adds a fragment extension that builds a looping flash request for the girl animation. Its start
 * is the animation_girl view's position and its end comes from the given width and height. It then
 * creates a frame drawable from the cached animation, stores it as the fragment's background
 * animation and sets it to frame 84.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers

import android.view.View
import android.widget.ImageView
import app.animation.flash.AppUtils
import app.animation.flash.FLAAnimationCache
import app.animation.flash.FrameAnimDrawable
import app.specialoffers.ui.SpecialOfferFragment

internal fun SpecialOfferFragment.animateGirl(width: Int, height: Int) {
    val girlBgAsset = AppUtils.FlashAnimationRequest(net.drasato.pocketkingdom.R.raw.special_offer_girl)
    girlBgAsset.run {
        endX = width.toFloat()
        endY = height.toFloat()
        // left and top are relative to the view's parent and read 0 before layout.
        startX = (view?.findViewById<View>(
                net.drasato.pocketkingdom.R.id.animation_girl) as ImageView).left.toFloat()
        startY = (view?.findViewById<View>(
                net.drasato.pocketkingdom.R.id.animation_girl) as ImageView).top.toFloat()
        frameRate = 30
        repeat = true
        scalingMode = 5
        playMode = 3
    }

    // The safe cast leaves animationBackground null when the created view is not a
    // FrameAnimDrawable.
    animationBackground = AppUtils.createAnimationView(
            girlBgAsset,
            null,
            FLAAnimationCache.loadAnimation(girlBgAsset.animationResId)
    ) as FrameAnimDrawable?

    animationBackground?.setFrame(84)
}
