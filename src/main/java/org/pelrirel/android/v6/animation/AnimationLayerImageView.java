/*
 * An image view that draws one FlaDrawable on top of its image. playAnimation releases the
 * previous animation and clears the queue, then starts the new one at once on the calling thread
 * and returns it. onDraw picks one of three clipping modes from two flags, and shouldClip wins
 * over shouldClipByLocalRect. The clip rectangle is computed on the first clipped draw and reused
 * after that. Detaching from the window disposes the animation.
 */
package org.pelrirel.android.v6.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

import app.animation.PendingLayer;
import app.animation.flash.AppUtils;
import app.animation.flash.FlaDrawable;
import app.animation.flash.FlaPlayer;

import net.drasato.pocketkingdom.R;

public class AnimationLayerImageView extends AppCompatImageView {

    public FlaDrawable animation;
    /**
     * On by default from init; while true, the local-rect mode is ignored.
     */
    public boolean shouldClip;
    public boolean shouldClipByLocalRect;
    /**
     * Holds at most one pending layer and is only ever cleared here.
     */
    public Queue<PendingLayer> pendingLayers;
    public Rect localRect;
    /**
     * Filled on the first clipped draw and reused by both clip modes from then on.
     */
    public Rect clipBounds;
    /**
     * The top edge of the local-rect clip is moved down by dp7 pixels.
     */
    public int clipOffset;

    public AnimationLayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimationLayerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void release() {
        if (pendingLayers != null) {
            pendingLayers.clear();
        }

        if (animation != null) {
            animation.dispose();
            animation = null;
        }
    }

    public final void init() {
        setWillNotDraw(false);
        pendingLayers = new ArrayBlockingQueue<>(1);
        shouldClip = true;
        clipOffset = getResources().getDimensionPixelSize(R.dimen.dp7);
    }

    public FlaDrawable playAnimation(AppUtils.FlashAnimationRequest request,
                                     final FlaPlayer.FlaPlayerListener listener, final int index) {
        // Disposes any running animation and clears the queue, so a view never holds two
        // drawables.
        release();
        animation = (FlaDrawable) request.play(this);
        // A negative index keeps the frame speed that the request produced.
        if (index >= 0) {
            animation.rootLayer.setFrameSpeed(index);
        }
        animation.listener = listener;
        animation.playFrom(0);
        return animation;
    }

    @Override
    public void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animation != null) {
            if (shouldClip) {
                int saved = canvas.save();
                // The first draw's clip is grown by dp50 on each side. For example, (0,0,200,100)
                // with dp50 = 50 px becomes (-50,-50,250,150); clipRect then intersects it with
                // the current clip.
                if (clipBounds == null) {
                    clipBounds = canvas.getClipBounds();
                    int offset = getResources().getDimensionPixelSize(R.dimen.dp50);
                    clipBounds.inset(-offset, -offset);
                }
                canvas.clipRect(clipBounds);
                animation.drawFrame(canvas);
                canvas.restoreToCount(saved);
            } else if (shouldClipByLocalRect) {
                int saved = canvas.save();
                if (clipBounds == null) {
                    clipBounds = canvas.getClipBounds();
                    int offset = getResources().getDimensionPixelSize(R.dimen.dp50);
                    // A negative dx widens the left and right edges by dp50, and a positive dy
                    // pulls the top and bottom edges in by dp50. Only the left and right edges are
                    // used below.
                    clipBounds.inset(-offset, offset);
                }
                if (localRect == null) {
                    localRect = new Rect();
                }
                getLocalVisibleRect(localRect);
                // The left and right limits come from clipBounds. The top and bottom come from the
                // visible part of the view, with the top moved down by clipOffset.
                localRect.set(clipBounds.left, localRect.top + clipOffset, clipBounds.right, localRect.bottom);
                canvas.clipRect(localRect);
                animation.drawFrame(canvas);
                canvas.restoreToCount(saved);
            } else {
                animation.drawFrame(canvas);
            }
        }
    }

    public void setShouldClip(boolean shouldClip) {
        this.shouldClip = shouldClip;
    }

    /**
     * Turning this on also turns shouldClip off, because shouldClip takes precedence in onDraw.
     * Turning it off leaves shouldClip as it is, so drawing is then unclipped unless
     * setShouldClip(true) is called.
     */
    public void setShouldClipByLocalRect(boolean shouldClipByLocalRect) {
        if (shouldClipByLocalRect) {
            shouldClip = false;
        }
        this.shouldClipByLocalRect = shouldClipByLocalRect;
    }
}
