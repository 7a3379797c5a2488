/*
 * Button variant whose startShine plays a looping special-offer overlay across its full bounds,
 * and which always counts as diamond style.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import app.animation.flash.AppUtils;
import app.animation.flash.FlaDrawable;

import net.drasato.pocketkingdom.R;

public class IOSpecialOfferButton extends IOButton {
    public IOSpecialOfferButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IOSpecialOfferButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void startShine() {
        // Unlike the base shine, the overlay loops from frame 0 at 30 frames per second and has no
        // listener disposing it. It keeps playing until detach disposes it, or until the
        // one-second check finds the button hidden.
        if (overlay == null) {
            AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.special_offer_button_overlay);
            request.endX = getWidth();
            request.endY = getHeight();
            request.startX = 0;
            request.startY = 0;
            request.frameRate=30;
            overlay = (FlaDrawable) request.play(this);
            overlay.setLoopStartFrame(0);
            overlay.setShouldLoop(true);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (overlay != null) {
                        if (getVisibility() == VISIBLE) {
                            overlay.playFrom(0);
                        } else {
                            overlay.dispose();
                            overlay = null;
                        }
                    }
                }
            }, 1000);
        }
    }

    @Override
    public boolean isDiamondStyle() {
        // Always true, even with disableDiamondAnimation set, so attaching schedules a
        // ButtonLayoutWaiter and clicks use the lightning glow, green on the best-offer
        // background.
        return true;
    }
}
