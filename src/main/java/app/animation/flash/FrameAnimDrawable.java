/*
 * Plays a layered frame animation as an Android Drawable. The constructor remaps and preloads each
 * layer's bitmap, then turns the source size, target size and scale mode into a scale and an
 * offset. A FrameTicker created by play or startFrom calls onFrame, which invalidates the
 * drawable. Each draw then advances the controller sprite and paints every layer bitmap with that
 * layer's own matrix and alpha. Drawing stops and the ticker is paused once the controller is
 * finished. After dispose, the next play or startFrom builds a new ticker.
 */
package app.animation.flash;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Map;

public class FrameAnimDrawable extends Drawable implements FlaPlayer, FrameCallback {
    /**
     * Layers painted in list order on every draw, so later entries cover earlier ones; each
     * layer's timeline element name is its bitmap path.
     */
    public ArrayList<FLASprite> frames;
    public Paint paint;
    /**
     * Sprite that drives timing: it is restarted by play, moved by startFrom and updated once per
     * draw, and its finished state ends drawing.
     */
    public FLASprite controller;

    public Map<String, String> pathRemap;
    public float scaleX;
    public float scaleY;
    public float targetWidth;
    public float targetHeight;
    public int frameDelay, loopCount;

    /**
     * Ticker that runs the frame loop; it is null until play or startFrom and is set back to null
     * by dispose.
     */
    public FrameTicker animator;

    public int frameIndex;
    public int scaleMode;
    public float originX, originY;
    public float sourceWidth, sourceHeight;
    /**
     * Offsets chosen by the scale mode, subtracted from the origin before scaling so that content
     * aligned to center or end is shifted back.
     */
    public float translateX, translateY;
    public boolean autoStart;
    public int repeatCount;

    public FrameAnimDrawable(ArrayList<FLASprite> frames, FLASprite controller, float sourceWidth, float sourceHeight,
                             float originX, float originY, float targetWidth, float targetHeight,
                             int scaleMode, boolean loop, int frameDelay, int loopCount,
                             Map<String, String> pathRemap, boolean noAntiAlias) {
        this.frames = frames;
        this.controller = controller;

        paint = new Paint();
        // Anti-aliasing and bitmap filtering are on unless noAntiAlias is set, while dithering is
        // turned off in every case.
        if (!noAntiAlias) {
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
        }
        paint.setDither(false);

        this.pathRemap = pathRemap;
        for (FLASprite frame : frames) {
            String path = frame.timeline.getElementName();
            // A remapped path is written back into the timeline, so draw later loads the remapped
            // bitmap rather than the original one.
            if (this.pathRemap != null && this.pathRemap.containsKey(path)) {
                path = this.pathRemap.get(path);
                frame.timeline.setElementName(path);
            }
            // Bitmaps not yet cached are loaded here, before any draw runs.
            if (!AppUtils.isBitmapCached(path)) {
                AppUtils.loadBitmap(path);
            }
        }

        this.originX = originX;
        this.originY = originY;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.scaleMode = scaleMode;
        // A zero target width or height falls back to the source size, which gives a scale of 1 on
        // both axes in the default mode; source width and height must be non-zero, or the float
        // scales become infinite or NaN.
        if (targetWidth == 0 || targetHeight == 0) {
            this.targetWidth = sourceWidth;
            this.targetHeight = sourceHeight;
        }

        // 1-3: fit width, 4-6: fit height, each aligned to start, center or end; otherwise stretch
        float tx = 0, ty = 0;
        // Example for mode 2: source 100x200 and target 50x80 give scale 0.5 and scaled height
        // 100, so ty = (100 - 80) * 0.5 = 10; the picture moves up 10 pixels and is cropped evenly
        // top and bottom, and a negative ty moves a shorter picture down instead.
        switch (scaleMode) {
            case 1:
                scaleX = scaleY = this.targetWidth / sourceWidth;
                break;
            case 2:
                scaleY = scaleX = this.targetWidth / sourceWidth;
                ty = (sourceHeight * scaleY - this.targetHeight) * 0.5f;
                break;
            case 3:
                scaleY = scaleX = this.targetWidth / sourceWidth;
                ty = sourceHeight * scaleY - this.targetHeight;
                break;
            case 4:
                scaleY = scaleX = this.targetHeight / sourceHeight;
                break;
            case 5:
                scaleX = scaleY = this.targetHeight / sourceHeight;
                tx = (sourceWidth * scaleY - this.targetWidth) * 0.5f;
                break;
            case 6:
                scaleX = scaleY = this.targetHeight / sourceHeight;
                tx = sourceWidth * scaleY - this.targetWidth;
                break;
            default:
                // Any mode outside 1 to 6 scales each axis on its own, so the aspect ratio can
                // change.
                scaleX = this.targetWidth / sourceWidth;
                scaleY = this.targetHeight / sourceHeight;
                break;
        }
        translateX = tx;
        translateY = ty;

        // The loop flag is kept as autoStart and also becomes the controller's looping setting.
        autoStart = loop;
        this.frameDelay = frameDelay;
        this.loopCount = loopCount;
        controller.setLooping(loop);
        controller.setBlend(this.frameDelay);
        controller.setFrameDelay(this.loopCount);
    }

    @Override
    public void onFrame() {
        // Called by the ticker; the invalidation makes the host call draw, which is where the
        // controller actually advances.
        invalidateSelf();
    }

    @Override
    public void play() {
        // The controller restarts on every call, so play begins from the start even when an
        // existing ticker is only resumed.
        controller.restart();
        // A new ticker is created and posted when none exists or the current one is no longer
        // playing; a ticker that is still playing is resumed in place rather than posted a second
        // time.
        if (animator == null || !animator.playing) {
            animator = new FrameTicker(this);
            animator.setRunning(true);
            animator.paused = false;
            animator.post(animator);
        } else {
            animator.setRunning(true);
            animator.paused = false;
        }
    }

    /**
     * Jumps the controller to frameStart, creates and posts a ticker only when none exists, and
     * then unpauses whichever ticker is held.
     */
    public void startFrom(int frameStart) {
        controller.gotoFrame(frameStart);
        if (animator == null) {
            animator = new FrameTicker(this);
            animator.setRunning(true);
            animator.post(animator);
        }
        animator.paused = false;
    }

    public void setFrame(int frame) {
        // Stores the index in frameIndex and passes the same value to the controller's setTint.
        controller.setTint((frameIndex = frame));
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        // Reported as translucent because layers are drawn with per-layer alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void dispose() {
        // Stopping the ticker, removing its posted callback and dropping the reference means the
        // next play or startFrom creates a fresh ticker.
        if (animator != null) {
            animator.setRunning(false);
            animator.removeCallbacks(animator);
            animator = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Once the controller is finished, the ticker is paused and nothing is painted on this
        // pass.
        if (controller.isFinished()) {
            if (animator != null) {
                animator.paused = true;
            }
            return;
        }
        // Nothing is drawn before play or startFrom has created a ticker, or after dispose.
        if (animator == null) {
            return;
        }
        // The controller advances before the layers read their matrices and alpha, so each draw
        // shows the updated state.
        controller.update(false);

        int cnt = canvas.save();
        // The canvas is translated first and scaled second, so origin and offset are in target
        // pixels while layer matrices stay in source units.
        canvas.translate(originX - translateX, originY - translateY);
        canvas.scale(scaleX, scaleY);

        for (FLASprite frame : frames) {
            Bitmap bitmap = AppUtils.loadBitmap(frame.timeline.getElementName());
            // Alpha is the layer's accumulated scale times 255, cut to an int; for example, 0.5
            // gives 127.
            paint.setAlpha((int) (frame.getAccumulatedScale() * 255F));
            // Each layer's matrix is applied inside its own save and restore, so transforms do not
            // build up from one layer to the next.
            int fcnt = canvas.save();
            canvas.concat(frame.getMatrix());
            canvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.restoreToCount(fcnt);
        }

        canvas.restoreToCount(cnt);
    }

    @Override
    public void stop() {
        // Only stops the ticker; unlike dispose, it keeps the reference and does not remove the
        // posted callback.
        if (animator != null) {
            animator.setRunning(false);
        }
    }
}
