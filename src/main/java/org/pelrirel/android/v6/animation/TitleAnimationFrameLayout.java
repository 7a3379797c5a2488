/*
 * A frame layout that plays a title background FlaDrawable sized to its own bounds. When attached,
 * and if SessionUtils.canAnimate allows it, the layout waits 700 ms. It then creates the animation
 * at once if it has a size, or hands itself to a one-shot global layout listener if it does not.
 * createAnimation does nothing once the view has left the window. onDraw clips to a rectangle
 * whose top edge is raised slightly, and detaching disposes the drawable.
 */
package org.pelrirel.android.v6.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.auth.util.SessionUtils;
import app.ui.helpers.ViewUtils;
import app.animation.TitleFrameLayoutListener;
import app.animation.flash.AppUtils;
import app.animation.flash.FlaDrawable;

import net.drasato.pocketkingdom.R;

public class TitleAnimationFrameLayout extends FrameLayout {

    /**
     * Used both as the frame playback starts from and as the scaling mode; both are 0.
     */
    public static final int START_FRAME = 0;
    /**
     * Taken from the first draw's clip and reused on every later draw.
     */
    public Rect clipBounds;
    public FlaDrawable animation;

    public TitleAnimationFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public TitleAnimationFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
                                TitleAnimationFrameLayout layout = TitleAnimationFrameLayout.this;
                                // A size of zero means layout has not happened yet, so creation
                                // waits for the next layout pass.
                                if (layout.getHeight() != 0 && layout.getWidth() != 0) {
                                    createAnimation();
                                } else {
                                    ViewUtils.addOneShotGlobalLayoutListener(layout, new TitleFrameLayoutListener(layout));
                                }
                            }
                        }, 700
            );
        }
    }

    public final void createAnimation() {
        // The delayed task can run after the view is detached; a null window token stops creation
        // then.
        if (getWindowToken() == null) {
            return;
        }
        if (animation != null) {
            animation.dispose();
            animation = null;
        }
        AppUtils.FlashAnimationRequest request =
                new AppUtils.FlashAnimationRequest(R.raw.line_gloss_pop_background_title);
        request.scalingMode = START_FRAME;
        float width = getWidth();
        float height = getHeight();
        // The end point is the view size in pixels when the animation is created.
        request.endX = width;
        request.endY = height;
        animation = (FlaDrawable)request.play(this);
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
            int saved = canvas.save();
            // Only the top edge is moved, up by dp2 pixels. For example, (0,0,300,80) with dp2 = 4
            // px becomes (0,-4,300,80); clipRect then intersects it with the current clip.
            if (clipBounds == null) {
                clipBounds = canvas.getClipBounds();
                clipBounds.top -= getResources().getDimensionPixelSize(R.dimen.dp2);
            }
            canvas.clipRect(clipBounds);
            animation.drawFrame(canvas);
            canvas.restoreToCount(saved);
        }
    }
}
