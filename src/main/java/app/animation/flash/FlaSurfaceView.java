/*
 * Plays the layered sprite animation on a transparent, top-layered SurfaceView that is painted
 * from a background loop instead of through invalidation. The constructor sizes the view to the
 * full display, resolves and preloads the layer images, computes scale and offset through
 * applyScaling, and registers SurfaceCallback. That callback starts a CallbackFrameLoop on
 * ExecutorHolder.executor when the surface is created and stops it when the surface is destroyed.
 * onFrame locks the holder's canvas, clears it and calls draw, which updates the root layer and
 * paints every layer. frameTask is shared between this view, SurfaceCallback and play.
 */
package app.animation.flash;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Map;

import org.pelrirel.android.v6.PelriRelV6App;

public class FlaSurfaceView extends SurfaceView implements FlaPlayer, FrameCallback {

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
    public FrameLoop frameTask;

    public FLASprite rootLayer;
    public ArrayList<FLASprite> layers;
    public FlaPlayerListener listener;

    public FlaSurfaceView(ArrayList<FLASprite> layers, FLASprite rootLayer, float frameWidth, float frameHeight,
            float pX, float pY, float targetWidth, float targetHeight, int scalingMode, boolean loop, int repeatCount,
            int frameRate, Map<String, String> imageNames, boolean alternatePaint) {
        // The view is built on the application instance, and its layout params take the full
        // display width and height in pixels.
        super(PelriRelV6App.instance);

        this.setLayoutParams(
                new ViewGroup.LayoutParams(PelriRelV6App.instance.getResources().getDisplayMetrics().widthPixels,
                        PelriRelV6App.instance.getResources().getDisplayMetrics().heightPixels));
        this.layers = layers;
        this.rootLayer = rootLayer;
        paint = new Paint();
        if (!alternatePaint) {
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(false);
        }

        this.imageNames = imageNames;
        // frameTask starts as a SurfaceFrameTask that is not submitted here. play or
        // surfaceCreated replace it with a CallbackFrameLoop unless its running flag is already
        // set.
        frameTask = new SurfaceFrameTask(this);
        getHolder().addCallback(new SurfaceCallback(this));

        String imageName;
        for (FLASprite layer : this.layers) {
            imageName = layer.timeline.getElementName();
            if (this.imageNames != null) {
                if (this.imageNames.containsKey(imageName)) {
                    imageName = this.imageNames.get(imageName);
                    layer.timeline.setElementName(imageName);
                }
            }
            if (!AppUtils.isBitmapCached(imageName)) {
                AppUtils.loadBitmap(imageName);
            }
        }

        this.posX = pX;
        this.posY = pY;

        applyScaling(frameWidth, frameHeight, targetWidth, targetHeight, scalingMode);

        this.shouldLoop = loop;
        this.repeatCount = repeatCount;
        this.frameRate = frameRate;

        this.rootLayer.setLooping(shouldLoop);
        this.rootLayer.setBlend(repeatCount);
        this.rootLayer.setFrameDelay(frameRate);

        // A transparent background, a surface placed on top of the window and a transparent pixel
        // format let content beneath show wherever the cleared canvas is not painted.
        setBackgroundColor(Color.TRANSPARENT);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void onFrame() {
        // The surface canvas is locked on the loop thread, cleared, painted by draw() and posted
        // back. A null canvas means there is no surface, so the loop is stopped.
        Canvas canvas = null;
        try {
            canvas = getHolder().lockCanvas();
            if (canvas == null) {
                if (frameTask != null) {
                    frameTask.setRunning(false);
                }
            } else {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // The save and restore around draw undo the translate and scale that draw leaves
                // on the canvas.
                canvas.save();
                draw(canvas);
                canvas.restore();
            }
        } finally {
            if (canvas != null) {
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public void play() {
        rootLayer.restart();
        // After the restart, a running frame task is only unpaused. Otherwise a new
        // CallbackFrameLoop replaces it and is submitted to ExecutorHolder.executor, as
        // surfaceCreated also does.
        if (frameTask != null && frameTask.running) {
            frameTask.setRunning(true);
            frameTask.paused = false;
        } else {
            frameTask = new CallbackFrameLoop(this);
            frameTask.setRunning(true);
            frameTask.paused = false;
            ExecutorHolder.executor.execute(frameTask);
        }
    }

    /**
     * Recomputes scale and offset from the given sizes and mode and stores them for the next draw.
     * With a zero target size, the default mode ends up with scale 1 on each axis. Frame sizes
     * must be nonzero.
     */
    public final void applyScaling(float frameWidth, float frameHeight, float targetWidth, float targetHeight,
            int scalingMode) {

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

        // The default mode stretches both axes. Modes 1 to 3 fit the width with top, centre or
        // bottom alignment; modes 4 to 6 fit the height with left, centre or right alignment.
        switch (this.scalingMode) {
        default:
            scaleX = this.targetWidth / frameWidth;
            scaleY = this.targetHeight / frameHeight;
            offsetX = 0;
            offsetY = 0;
            break;

        // A 200x100 frame in a 400x400 target gives scale 2, a scaled height of 200 and offsetY
        // (200 - 400) * 0.5 = -100. Translating by posY - offsetY then moves the frame 100 down to
        // centre it.
        case 2:
            scaleX = this.targetWidth / frameWidth;
            scaleY = scaleX;
            offsetX = 0;
            offsetY = (scaleY * frameHeight - this.targetHeight) * 0.5f;
            break;

        case 3:
            scaleX = this.targetWidth / frameWidth;
            scaleY = scaleX;
            offsetX = 0;
            offsetY = scaleY * frameHeight - this.targetHeight;
            break;

        case 1:
            scaleX = this.targetWidth / frameWidth;
            scaleY = scaleX;
            offsetX = 0;
            offsetY = 0;
            break;

        case 5:
            scaleY = this.targetHeight / frameHeight;
            scaleX = scaleY;
            offsetX = (scaleX * frameWidth - this.targetWidth) * 0.5f;
            offsetY = 0;
            break;

        // Right alignment: a 100x200 frame in a 400x400 target gives scale 2 and offsetX 200 - 400
        // = -200, which shifts the frame 200 to the right.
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
    }

    @Override
    public void dispose() {
        if (frameTask != null) {
            frameTask.setRunning(false);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The view's own drawing runs first, on the same canvas, before the sprites.
        super.draw(canvas);
        // A finished root layer pauses whichever task is in frameTask and reports onLoopStart, so
        // the cleared canvas is posted with no sprites. frameTask must be non-null here.
        if (rootLayer.isFinished()) {
            frameTask.paused = true;
            if (listener != null)
                listener.onLoopStart();
            return;
        }

        // A true result from update(false) is passed to the listener as onEnd, and this frame is
        // still painted.
        if (rootLayer.update(false)) {
            if (listener != null) {
                listener.onEnd();
            }
        }

        // draw on surface
        canvas.translate(posX - offsetX, posY - offsetY);
        // Scaling after translating keeps posX, posY and the offsets in target pixels, while
        // sprite matrices act in frame units.
        canvas.scale(scaleX, scaleY);

        Bitmap bitmap;
        for (FLASprite sprite : layers) {
            bitmap = AppUtils.loadBitmap(sprite.timeline.getElementName());
            // Alpha is the sprite's accumulated scale times 255, truncated, so 0.5 gives 127. Each
            // sprite's matrix is applied inside its own save and restore.
            paint.setAlpha((int) (sprite.getAccumulatedScale() * 255));
            canvas.save();
            canvas.concat(sprite.getMatrix());
            canvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.restore();
        }
    }

    public void setCurrentScalingMode(int currentScalingMode) {
        // Reuses the stored sizes, so a target size that was replaced by the frame size stays
        // replaced.
        applyScaling(frameWidth, frameHeight, targetWidth, targetHeight, currentScalingMode);
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        rootLayer.setFrameDelay(this.frameRate);
    }

    public void setLoopStartFrame(int loopStartFrame) {
        this.loopStartFrame = loopStartFrame;
        rootLayer.setTint(this.loopStartFrame);
    }

    public void setOnFlaViewListener(FlaPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Changes frameDelay only on the frame task present now; when there is none, nothing is
     * stored.
     */
    public void setPauseSleepTime(int sleepTime) {
        if (frameTask != null) {
            frameTask.frameDelay = sleepTime;
        }
    }

    public void setRepeatCount(int runs) {
        // The count is kept here and passed to the root layer through setBlend, as the constructor
        // does.
        this.repeatCount = runs;
        this.rootLayer.setBlend(repeatCount);
    }

    public void setShouldLoop(boolean loop) {
        shouldLoop = loop;
        this.rootLayer.setLooping(shouldLoop);
    }

    @Override
    public void stop() {
        // frameTask must be non-null here; it is set in the constructor and never cleared in this
        // class.
        frameTask.setRunning(false);
    }

}
