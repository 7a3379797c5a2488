/*
 * Adds a fragment extension that builds a one-shot diamonds flash animation at 30 frames per
 * second. It stores the request in the fragment's animationHelper and sets its start point from
 * the offsets of the content layout and the diamond icon.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.flash.AppUtils
import app.specialoffers.ui.SpecialOfferFragment
import net.drasato.pocketkingdom.R

internal fun SpecialOfferFragment.animateDiamonds() {
    val diamondsAsset = AppUtils.FlashAnimationRequest(R.raw.special_offer_diamonds)
    // The same object is stored before its fields are set, so the values set below are seen
    // through animationHelper.
    animationHelper = diamondsAsset

    // Left offsets are relative to each parent, so adding them works when the icon is a direct
    // child of the content layout; e.g. 40 + 120 gives startX 160.
    val viewWidth = (view?.findViewById<View>(net.drasato.pocketkingdom.R.id.winter_offer_content_layout) as ConstraintLayout).left
    val iconWidth = (view?.findViewById<View>(net.drasato.pocketkingdom.R.id.diamonds_amount_icon) as ImageView).left
    val totalWidth = viewWidth + iconWidth

    val viewHeight = (view?.findViewById<View>(net.drasato.pocketkingdom.R.id.winter_offer_content_layout) as ConstraintLayout).top
    val iconHeight = (view?.findViewById<View>(net.drasato.pocketkingdom.R.id.diamonds_amount_icon) as ImageView).top
    val totalHeight = viewHeight + iconHeight

    diamondsAsset.run {
        startX = totalWidth.toFloat()
        startY = totalHeight.toFloat()
        frameRate = 30
        repeat = false
        scalingMode = 0
    }
}
