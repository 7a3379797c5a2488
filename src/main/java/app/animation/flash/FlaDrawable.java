/*
 * Drives a layered sprite animation that is painted into whatever canvas drawFrame is given,
 * instead of owning a surface. The constructor resolves each layer's image name, preloads bitmaps
 * and derives a scale and offset from the frame size, target size and scaling mode. play, resume
 * or playFrom start a FrameTicker on the calling thread's looper. Each tick calls onFrame, which
 * only invalidates the host view; drawFrame then updates the root layer and paints every layer
 * with its matrix and alpha. dispose ends the tick chain and drops the view reference.
 */
package app.animation.flash;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class FlaDrawable implements FlaPlayer, FrameCallback {
    /**
     * Held weakly so the player does not keep the host view alive; once the view is cleared or
     * collected, the next onFrame disposes the player.
     */
    public WeakReference<View> viewRef;

    public Paint paint;
    public float posX, posY;
    public float frameWidth, frameHeight;
    public float targetWidth, targetHeight;
    public float scaleX, scaleY, offsetX, offsetY;
    public Map<String, String> imageNames;
    public boolean shouldLoop;
    public int repeatCount;
    public int frameRate;
    public int loopStartFrame;
    public int scalingMode;
    /**
     * Null until play, resume or playFrom creates one, and null again after dispose; while it is
     * null, drawFrame returns before painting.
     */
    public FrameTicker ticker;

    public FLASprite rootLayer;
    public ArrayList<FLASprite> layers;
    public FlaPlayerListener listener;

    public FlaDrawable(ArrayList<FLASprite> layers, FLASprite rootLayer, float frameWidth, float frameHeight, float pX,
            float pY, float targetWidth, float targetHeight, int scalingMode, boolean loop, int repeatCount,
            int frameRate, Map<String, String> imageNames, View view, boolean alternatePaint) {
        viewRef = new WeakReference<>(view);
        this.layers = layers;
        this.rootLayer = rootLayer;
        paint = new Paint();
        if (!alternatePaint) {
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
        }
        paint.setDither(false);

        this.imageNames = imageNames;
        String imageName;
        // Each layer's element name is swapped for its entry in imageNames when one exists. The
        // new name is written back to the timeline so drawFrame later loads the same bitmap; a
        // null map leaves every name unchanged.
        for (FLASprite layer : this.layers) {
            imageName = layer.timeline.getElementName();
            if (this.imageNames != null) {
                if (this.imageNames.containsKey(imageName)) {
                    imageName = this.imageNames.get(imageName);
                    layer.timeline.setElementName(imageName);
                }
            }
            // Loading is requested here, at construction, for every name that isBitmapCached does
            // not already report.
            if (!AppUtils.isBitmapCached(imageName)) {
                AppUtils.loadBitmap(imageName);
            }
        }

        this.posX = pX;
        this.posY = pY;

        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;

        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.scalingMode = scalingMode;

        // without a target size the frame size is used
        if (this.targetWidth == 0.0f || this.targetHeight == 0.0f) {
            this.targetWidth = frameWidth;
            this.targetHeight = frameHeight;
        }

        // The default mode stretches each axis on its own; modes 1 to 3 fit the width and 4 to 6
        // fit the height with one uniform scale. frameWidth and frameHeight must be nonzero,
        // because float division by zero gives infinite or NaN scales.
        switch (this.scalingMode) {
        default:
            scaleX = this.targetWidth / frameWidth;
            scaleY = this.targetHeight / frameHeight;
            offsetX = 0;
            offsetY = 0;
            break;

        // Fit width, centred vertically: a 200x100 frame in a 400x400 target gives scale 2 and
        // offsetY (200 - 400) * 0.5 = -100. drawFrame translates by posY - offsetY, so the content
        // moves 100 down.
        case 2:
            scaleX = this.targetWidth / frameWidth;
            scaleY = scaleX;
            offsetX = 0;
            offsetY = (scaleY * frameHeight - this.targetHeight) * 0.5f;
            break;

        // Fit width, bottom-aligned: the same numbers give offsetY 200 - 400 = -200, so the scaled
        // frame ends at the target's bottom edge.
        case 3:
            scaleX = this.targetWidth / frameWidth;
            scaleY = scaleX;
            offsetX = 0;
            offsetY = scaleY * frameHeight - this.targetHeight;
            break;

        // Fit width with no offset keeps the scaled frame at the target's top-left.
        case 1:
            scaleX = this.targetWidth / frameWidth;
            scaleY = scaleX;
            offsetX = 0;
            offsetY = 0;
            break;

        // Fit height, centred horizontally: a 100x200 frame in a 400x400 target gives scale 2 and
        // offsetX (200 - 400) * 0.5 = -100. Case 6 uses the full difference to right-align the
        // frame, and case 4 keeps the offset at 0.
        case 5:
            scaleY = this.targetHeight / frameHeight;
            scaleX = scaleY;
            offsetX = (scaleX * frameWidth - this.targetWidth) * 0.5f;
            offsetY = 0;
            break;

        case 6:
            scaleY = this.targetHeight / frameHeight;
            scaleX = scaleY;
            offsetX = scaleX * frameWidth - this.targetWidth;
            offsetY = 0;
            break;

        case 4:
            scaleY = this.targetHeight / frameHeight;
            scaleX = scaleY;
            offsetX = 0;
            offsetY = 0;
            break;
        }

        this.shouldLoop = loop;
        this.repeatCount = repeatCount;
        this.frameRate = frameRate;

        // The loop flag, repeat count and frame rate are also handed to the root layer, which
        // drawFrame updates each frame.
        this.rootLayer.setLooping(shouldLoop);
        this.rootLayer.setBlend(repeatCount);
        this.rootLayer.setFrameDelay(frameRate);
    }

    @Override
    public void onFrame() {
        // This only requests a redraw; the painting is done when the view draws. A cleared or
        // collected view disposes the player.
        if (viewRef != null) {
            View view = viewRef.get();
            if (view != null) {
                view.invalidate();
                return;
            }
        }
        dispose();
    }

    @Override
    public void play() {
        // The root layer is restarted on every call, including when the ticker is already playing.
        rootLayer.restart();

        // A stopped ticker has playing false and is replaced here. Its own pending post, if any,
        // runs once, sees playing false and does not repost.
        if (ticker == null || !ticker.playing) {
            ticker = new FrameTicker(this);
            ticker.setRunning(true);
            ticker.paused = false;
            ticker.post(ticker);
        } else {
            ticker.setRunning(true);
            ticker.paused = false;
        }
    }

    public void drawFrame(Canvas canvas) {
        // A finished root layer pauses the ticker, so onFrame stops invalidating the view, and
        // onLoopStart is called; nothing is painted for this call. While paused, the ticker keeps
        // reposting every frameDelay ms.
        if (rootLayer.isFinished()) {
            if (ticker != null) {
                ticker.paused = true;
                if (listener != null) {
                    listener.onLoopStart();
                }
            }
            return;
        } else if (ticker == null) {
            return;
        }

        // The root layer is updated once per painted frame, and a true result is passed to the
        // listener as onEnd.
        if (rootLayer.update(false)) {
            if (listener != null) {
                listener.onEnd();
            }
        }

        // draw the layers
        int count = canvas.save();

        // Translation comes before scaling, so posX, posY and the offsets are in target pixels
        // while sprite matrices act in frame units; for example, offsetY -100 moves the frame 100
        // pixels down.
        canvas.translate(posX - offsetX, posY - offsetY);
        canvas.scale(scaleX, scaleY);

        Bitmap bitmap;
        for (FLASprite sprite : layers) {
            bitmap = AppUtils.loadBitmap(sprite.timeline.getElementName());
            // Alpha is the sprite's accumulated scale times 255, truncated: 0.5 gives 127 and 1.0
            // gives 255.
            paint.setAlpha((int) (sprite.getAccumulatedScale() * 255));
            // Each sprite's matrix is applied inside its own save and restoreToCount, so it does
            // not carry over to the next sprite. The outer restoreToCount then returns the canvas
            // to the caller's state.
            int cnt = canvas.save();
            canvas.concat(sprite.getMatrix());
            canvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.restoreToCount(cnt);
        }

        canvas.restoreToCount(count);
    }

    public void resume() {
        // Unlike play, an existing ticker is reused whatever its playing flag is, and only its
        // paused flag is cleared; a new ticker is made only when none exists.
        rootLayer.restart();
        if (ticker == null) {
            ticker = new FrameTicker(this);
            ticker.setRunning(true);
            ticker.post(ticker);
        }
        ticker.paused = false;
    }

    public void playFrom(int frame) {
        // Jumps the root layer to the given frame instead of restarting it, then starts or
        // unpauses the ticker as play does.
        rootLayer.gotoFrame(frame);
        if (ticker == null || !ticker.playing) {
            ticker = new FrameTicker(this);
            ticker.setRunning(true);
            ticker.post(ticker);
        }
        ticker.paused = false;
    }

    public void setLoopStartFrame(int loopStartFrame) {
        // The value is stored and passed to the root layer through setTint.
        this.loopStartFrame = loopStartFrame;
        rootLayer.setTint(this.loopStartFrame);
    }

    public void setShouldLoop(boolean loop) {
        shouldLoop = loop;
        this.rootLayer.setLooping(shouldLoop);
    }

    @Override
    public void dispose() {
        if (ticker != null) {
            ticker.setRunning(false);
            // Removing the pending post keeps the ticker from running once more. Clearing viewRef
            // makes later onFrame calls dispose again.
            ticker.removeCallbacks(ticker);
            ticker = null;
        }
        if (viewRef != null) {
            viewRef.clear();
        }
    }

    @Override
    public void stop() {
        // The ticker object stays in place with playing false, so its chain ends after any pending
        // post and a later play builds a new ticker. Unlike dispose, the view reference is kept.
        if (ticker != null) {
            ticker.setRunning(false);
        }
    }
}
