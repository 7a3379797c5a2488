/*
 * Plays the layered sprite animation on a non-opaque TextureView that consumes every touch. The
 * constructor sizes the view to the full display, resolves and preloads the layer images, computes
 * scale and offset through applyScaling, and installs TextureCallback. That callback starts a
 * CallbackFrameLoop on ExecutorHolder.executor when the SurfaceTexture becomes available and stops
 * it when the texture is destroyed. onFrame locks the texture's canvas and calls drawFrame, which
 * clears it, updates the root layer and paints every layer with its matrix and alpha. onFrame and
 * the restart in play both synchronize on this view.
 */
package app.animation.flash;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Map;

import org.pelrirel.android.v6.PelriRelV6App;

public class FlaTextureView extends TextureView implements FlaPlayer, FrameCallback {

    public  Paint paint;
    public  float posX, posY;
    public  float frameWidth, frameHeight;
    public  float targetWidth, targetHeight;
    public  float scaleX, scaleY;
    public  float offsetX;
    public  float offsetY;
    public  Map<String, String> imageNames;
    public  boolean shouldLoop;
    public  int repeatCount;
    public  int frameRate;
    public  int loopStartFrame;
    public  int scalingMode;
    public FrameLoop frameTask;
    public  FLASprite rootLayer;
    public  ArrayList<FLASprite> layers;
    public  FlaPlayerListener listener;

    public FlaTextureView(ArrayList<FLASprite> layers, FLASprite rootLayer, float frameWidth, float frameHeight,
            float pX, float pY, float targetWidth, float targetHeight, int scalingMode, boolean loop, int repeatCount,
            int frameRate, Map<String, String> imageNames, boolean alternatePaint) {
        super(PelriRelV6App.instance);
        // The view is built on the application instance and sized to the full display in pixels.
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
        // The initial TextureFrameTask is not submitted here. play and onSurfaceTextureAvailable
        // replace it with a CallbackFrameLoop unless its running flag is already set.
        frameTask = new TextureFrameTask(this);
        setSurfaceTextureListener(new TextureCallback(this));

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

        // A non-opaque view with a transparent background lets the cleared texture show the views
        // beneath.
        setBackgroundColor(Color.TRANSPARENT);
        setOpaque(false);
    }

    @Override
    public synchronized void onFrame() {
        Canvas c = null;
        try {
            c = lockCanvas();
            if (c != null) {
                drawFrame(c);
            }
        } finally {
            if (c != null) {
                unlockCanvasAndPost(c);
            }
        }
    }

    @Override
    public void play() {
        synchronized (this) {
            rootLayer.restart();
        }
        // A running task is only unpaused. Otherwise a new CallbackFrameLoop replaces frameTask
        // and is submitted to the executor, outside the lock.
        if (frameTask != null && frameTask.running) {
            frameTask.paused = false;
            frameTask.setRunning(true);
        } else {
            frameTask = new CallbackFrameLoop(this);
            frameTask.setRunning(true);
            frameTask.paused = false;
            ExecutorHolder.executor.execute(frameTask);
        }
    }

    /**
     * For example, mode 3 with a 200x100 frame in a 400x400 target gives scale 2 and offsetY 200 -
     * 400 = -200, which bottom-aligns the frame. A zero target width or height makes both fall
     * back to the frame size.
     */
    public final void applyScaling(float frameWidth, float frameHeight, float targetWidth, float targetHeight,
            int scalingMode) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.scalingMode = scalingMode;

        if (this.targetWidth == 0 || this.targetHeight == 0) {
            this.targetWidth = frameWidth;
            this.targetHeight = frameHeight;
        }

        switch (this.scalingMode) {
        default:
            scaleX = this.targetWidth / frameWidth;
            scaleY = this.targetHeight / frameHeight;
            offsetX = 0;
            offsetY = 0;
            break;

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
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so touches on this view do not reach the views
        // beneath it.
        return true;
    }

    public void drawFrame(Canvas canvas) {
        // Clearing comes before the finished check, so a finished animation posts an empty,
        // transparent frame.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // A finished root layer pauses the current frame task and calls onLoopStart without
        // painting; frameTask must be non-null here.
        if (rootLayer.isFinished()) {
            frameTask.paused = true;
            if (listener != null)
                listener.onLoopStart();
            return;
        }

        // A true result from update(false) becomes onEnd, and the frame is still painted.
        if (rootLayer.update(false)) {
            if (listener != null) {
                listener.onEnd();
            }
        }
        // Translate comes before scale, so positions and offsets are in target pixels; for
        // example, offsetY -100 shifts the frame 100 down.
        canvas.translate(posX - offsetX, posY - offsetY);
        canvas.scale(scaleX, scaleY);

        Bitmap bitmap;
        for (FLASprite sprite : layers) {
            bitmap = AppUtils.loadBitmap(sprite.timeline.getElementName());
            // Alpha is the accumulated scale times 255, truncated, so 0.25 gives 63. Each sprite's
            // matrix is applied between save and restore, so it stays local to that sprite.
            paint.setAlpha((int) (sprite.getAccumulatedScale() * 255));
            canvas.save();
            canvas.concat(sprite.getMatrix());
            canvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.restore();
        }
    }

    @Override
    public void dispose() {
        if (frameTask != null) {
            frameTask.setRunning(false);
        }
    }

    public void setCurrentScalingMode(int currentScalingMode) {
        // Recomputes scale and offset from the stored frame and target sizes, with only the mode
        // changed.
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

    public void setPauseSleepTime(int sleepTime) {
        // Affects only the current frame task; a task created later by play or the texture
        // callback is a separate object.
        if (frameTask != null) {
            frameTask.frameDelay = sleepTime;
        }
    }

    public void setRepeatCount(int runs) {
        this.repeatCount = runs - 1;
        this.rootLayer.setBlend(runs);
    }

    public void setShouldLoop(boolean loop) {
        shouldLoop = loop;
        this.rootLayer.setLooping(shouldLoop);
    }

    @Override
    public void stop() {
        if (frameTask != null) {
            frameTask.setRunning(false);
        }
    }

}
