/*
 * A frame layout that draws FlaDrawable animations on its own canvas. playAnimation posts a task
 * that disposes the current animation, starts the new one at frame 0 and tells the listener.
 * Queued PendingLayer entries, at most 15, are handed out by playNext one per call: each is posted
 * as an AddLayerTask, and the caller's runnable is scheduled after the given delay. On detach,
 * release clears the queue and disposes every drawable.
 */
package org.pelrirel.android.v6.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

import app.animation.AddLayerTask;
import app.animation.PendingLayer;
import app.animation.flash.AppUtils;
import app.animation.flash.FlaDrawable;
import app.animation.flash.FlaPlayer;

public class AnimationLayerFrameLayout extends FrameLayout {

    public interface AnimationListener {
        void onAnimation(FlaDrawable drawable);
    }

    /**
     * The main animation. Each playAnimation replaces it and disposes the old one first.
     */
    public FlaDrawable animation;
    public Queue<PendingLayer> pendingLayers;

    public AnimationListener animationListener;
    /**
     * Extra drawables, drawn on top of the main one. Nothing here creates the list, so it stays
     * null unless it is assigned from outside.
     */
    public ArrayList<FlaDrawable> animations;

    public AnimationLayerFrameLayout(Context context) {
        super(context);
        init();
    }

    public AnimationLayerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimationLayerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // A ViewGroup skips onDraw by default; without this call, no animation would be drawn.
        setWillNotDraw(false);
        // Fixed capacity of 15 pending layers.
        pendingLayers = new ArrayBlockingQueue<>(15);
    }

    public void playNext(Runnable runnable, long delay) {
        if (pendingLayers.size() > 0) {
            PendingLayer pendingLayer = pendingLayers.poll();
            AppUtils.FlashAnimationRequest layerFactory = pendingLayer.layerFactory;
            FlaPlayer.FlaPlayerListener layerType = pendingLayer.layerType;
            int layerIndex = pendingLayer.layerIndex;
            post(new AddLayerTask(this, layerFactory, layerIndex, layerType));
            // The runnable is scheduled only when a layer was taken, so a runnable that calls
            // playNext again stops once the queue is empty. For example, 3 queued layers with a
            // delay of 500 are added at about 0, 500 and 1000 ms.
            postDelayed(runnable, delay);
        }
    }

    public void playAnimation(final AppUtils.FlashAnimationRequest request,
                              final FlaPlayer.FlaPlayerListener listener, final int index) {
        // Posted so the swap runs on the UI thread, in order with drawing, whichever thread calls
        // this method.
        post(new Runnable() {
            @Override
            public void run() {
                if (animation != null) {
                    animation.dispose();
                    animation = null;
                }
                animation = (FlaDrawable) request.play(AnimationLayerFrameLayout.this);
                // A negative index keeps the frame speed that the request produced.
                if (index >= 0) {
                    animation.rootLayer.setFrameSpeed(index);
                }
                animation.listener = listener;
                animation.playFrom(0);
                // The listener is called only after playback has started, so it receives the new
                // drawable.
                if (animationListener != null) {
                    animationListener.onAnimation(animation);
                }
            }
        });
    }

    public FlaDrawable getCurrentAnimation() {
        return animation;
    }

    @Override
    public void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    /**
     * Clears pending layers and disposes the main drawable and every extra one. After this, onDraw
     * draws nothing until a new animation is started.
     */
    public void release() {
        if (pendingLayers != null) {
            pendingLayers.clear();
        }

        if (animation != null) {
            animation.dispose();
            animation = null;
        }

        if (animations != null) {
            for (FlaDrawable animation : animations) {
                animation.dispose();
            }
            animations.clear();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The main animation is drawn first and the extras go over it, in list order.
        if (animation != null) {
            animation.drawFrame(canvas);
        }

        if (animations != null) {
            for (FlaDrawable animation : animations) {
                animation.drawFrame(canvas);
            }
        }
    }

    public void setOnAnimation(AnimationListener listener) {
        animationListener = listener;
    }
}
