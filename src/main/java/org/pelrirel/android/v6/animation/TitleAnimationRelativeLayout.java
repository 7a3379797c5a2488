/*
 * A relative layout that plays a title background FlaDrawable behind its children, sized to its
 * own bounds. When attached, and if SessionUtils.canAnimate allows it, a 700 ms delayed task
 * either creates the animation or waits for the first layout with a size. createAnimation returns
 * early once the view has no window. Every draw clips to a rectangle cached from the first draw,
 * with its top edge raised. Detaching disposes the drawable.
 */
package org.pelrirel.android.v6.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.auth.util.SessionUtils;
import app.ui.helpers.ViewUtils;
import app.animation.TitleRelativeLayoutListener;
import app.animation.flash.AppUtils;
import app.animation.flash.FlaDrawable;

import net.drasato.pocketkingdom.R;

public class TitleAnimationRelativeLayout extends RelativeLayout {

    /**
     * Used both as the frame playback starts from and as the scaling mode; both are 0.
     */
    public static final int START_FRAME = 0;
    /**
     * Filled on the first draw and reused, so later changes in size do not alter it.
     */
    public Rect clipBounds;
    public FlaDrawable animation;

    public TitleAnimationRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public TitleAnimationRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
                                TitleAnimationRelativeLayout layout = TitleAnimationRelativeLayout.this;
                                // Zero height or width means no layout pass has run yet, so a
                                // one-shot layout listener takes over.
                                if (layout.getHeight() != 0 && layout.getWidth() != 0) {
                                    createAnimation();
                                } else {
                                    ViewUtils.addOneShotGlobalLayoutListener(layout, new TitleRelativeLayoutListener(layout));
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
        // Disposes any earlier drawable before a new one replaces it.
        if (animation != null) {
            animation.dispose();
            animation = null;
        }
        AppUtils.FlashAnimationRequest request =
                new AppUtils.FlashAnimationRequest(R.raw.line_gloss_pop_background_title);
        request.scalingMode = START_FRAME;
        float width = getWidth();
        float height = getHeight();
        // The end point is the view size in pixels. For example, a 720×120 view gives endX 720 and
        // endY 120.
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
            // Only the top edge is moved, up by dp2 pixels. For example, (0,0,720,120) with dp2 =
            // 3 px becomes (0,-3,720,120); clipRect then intersects it with the current clip.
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
