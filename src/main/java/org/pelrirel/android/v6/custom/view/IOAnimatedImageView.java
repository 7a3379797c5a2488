/*
 * Plays a one-shot burst animation over this image when it is clicked, drawing the current frame
 * after the image in onDraw. A wrapper around the caller's click listener starts the burst when
 * SessionUtils.canAnimate() allows it, and the burst is disposed and cleared when it ends or when
 * the view leaves its window.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.auth.util.SessionUtils;

import app.animation.flash.AppUtils;
import app.animation.flash.FlaDrawable;
import app.animation.flash.FlaPlayer;

import net.drasato.pocketkingdom.R;

public class IOAnimatedImageView extends ImageView {

    /**
     * Non-null only while a burst is active; null means the next allowed click may start one.
     */
    public FlaDrawable burstAnimation;

    public IOAnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IOAnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        if (burstAnimation != null) {
            // Releases the animation once the view leaves its window and clears the field so
            // onDraw stops drawing it.
            burstAnimation.dispose();
            burstAnimation = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the image so the burst appears on top of it.
        if (burstAnimation != null)
            burstAnimation.drawFrame(canvas);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this check fails, the caller's listener runs directly and no burst is
                // shown.
                if (SessionUtils.canAnimate()) {
                    // Clicks are ignored while a burst animation is still playing.
                    if (burstAnimation == null) {
                        ViewGroup parent = (ViewGroup) getParent();
                        // Turns off clipping in the parent so drawing that extends past this
                        // view's bounds is not cut off.
                        parent.setClipChildren(false);
                        parent.setClipToPadding(false);
                        AppUtils.FlashAnimationRequest req = new AppUtils.FlashAnimationRequest(R.raw.glow_burst_fast);
                        // End values get the content size and start values get the left and top
                        // padding: a 120px view with 10px padding on each side gives startX 10 and
                        // endX 100.
                        float width = getWidth() - getPaddingLeft() - getPaddingRight();
                        float height = getHeight() - getPaddingTop() - getPaddingBottom();
                        req.endX = width;
                        req.endY = height;
                        float startX = getPaddingLeft();
                        float startY = getPaddingTop();
                        req.startX = startX;
                        req.startY = startY;
                        req.frameRate = 45;
                        burstAnimation = (FlaDrawable) req.play(IOAnimatedImageView.this);
                        burstAnimation.listener = new FlaPlayer.FlaPlayerListener() {
                            @Override
                            public void onEnd() {
                                if (burstAnimation != null) {
                                    burstAnimation.dispose();
                                    burstAnimation = null;
                                }
                            }

                            @Override
                            public void onLoopStart() {
                            }
                        };
                        burstAnimation.resume();
                        // While a burst is running, the caller's listener is not called either, so
                        // such clicks are dropped entirely.
                        if (l != null)
                            l.onClick(v);
                    }
                } else if (l != null)
                    l.onClick(v);
            }
        });
    }
}
