/*
 * A frame layout that plays a background FlaDrawable sized to its own bounds. When attached, and
 * if SessionUtils.canAnimate allows it, the layout waits 700 ms. It then creates the animation at
 * once if it has a size, or hands itself to a one-shot global layout listener if it does not.
 * createAnimation does nothing once the view has left the window, and detaching disposes the
 * drawable that onDraw paints.
 */
package org.pelrirel.android.v6.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.auth.util.SessionUtils;
import app.ui.helpers.ViewUtils;
import app.animation.DialogLayoutListener;
import app.animation.flash.AppUtils;
import app.animation.flash.FlaDrawable;

import net.drasato.pocketkingdom.R;

public class DialogFrameAnimationLayout extends FrameLayout {

    /**
     * Used both as the frame playback starts from and as the scaling mode; both are 0.
     */
    public static final int START_FRAME = 0;
    public FlaDrawable animation;

    public DialogFrameAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public DialogFrameAnimationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When this check fails, no animation is created and onDraw draws only the layout itself.
        if (SessionUtils.canAnimate()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogFrameAnimationLayout layout = DialogFrameAnimationLayout.this;
                    // A size of zero means layout has not happened yet, so creation waits for the
                    // next layout pass.
                    if (layout.getHeight() != 0 && layout.getWidth() != 0) {
                        createAnimation();
                    } else {
                        ViewUtils.addOneShotGlobalLayoutListener(layout, new DialogLayoutListener(layout));
                    }
                }
            }, 700);
        }
    }

    public final void createAnimation() {
        // The delayed task can run after the view is detached; a null window token stops it from
        // creating a drawable that would never be disposed.
        if (getWindowToken() == null) {
            return;
        }
        if (animation != null) {
            animation.dispose();
            animation = null;
        }
        AppUtils.FlashAnimationRequest request =
                new AppUtils.FlashAnimationRequest(R.raw.line_gloss_pop_background_main);
        request.scalingMode = START_FRAME;
        float width = getWidth();
        float height = getHeight();
        // The end point is the view size in pixels at creation time. For example, a 600×200 view
        // gives endX 600 and endY 200.
        request.endX = width;
        request.endY = height;
        animation = (FlaDrawable) request.play(this);
        animation.playFrom(START_FRAME);
    }

    @Override
    public void onDetachedFromWindow() {
        // The drawable is disposed and set to null so onDraw stops drawing it.
        if (animation != null) {
            animation.dispose();
            animation = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animation != null) {
            animation.drawFrame(canvas);
        }
    }
}
