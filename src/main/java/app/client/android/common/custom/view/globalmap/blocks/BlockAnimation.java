/*
 * Moves a marker for one map block from a start point to an end point over a fixed duration,
 * advancing on each frame callback. Time is wall-clock milliseconds since the first frame plus the
 * delay, and position is linear and clamped at the end. Once both coordinates arrive, the
 * listener's map view reloads its blocks a single time.
 */
package app.client.android.common.custom.view.globalmap.blocks;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import map.tiles.cache.FrameListener;

import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView;

public class BlockAnimation extends FrameListener {
    public String blockId;
    public long currentTime;
    public float currentX;
    public float currentY;
    public float currentValue;
    public long delay;
    public int endX = 0;
    public int endY = 0;
    public int frame = 0;
    public int frameCount;
    public long startTime;
    public Listener listener;
    public long duration;
    public Paint paint;

    public interface Listener {
    }

    public boolean started = false;

    public int startX = 0;
    public int startY = 0;
    public float stepX;
    public float stepY;
    public RectF bounds = new RectF();
    public Rect clipRect = new Rect();
    public boolean notified = false;

    public BlockAnimation(String blockId, float width, float height, int frames, int frameCount, Point start, Point end, long duration, long delay, int color) {
        this.blockId = blockId;
        this.frameCount = frameCount;
        stepX = width / (float) frameCount;
        stepY = height / (float) frames;

        this.startX = start.x;
        this.startY = start.y;

        this.endX = end.x;
        this.endY = end.y;

        this.duration = duration;
        this.delay = delay;

        paint = new Paint();
        paint.setColor(color);
        paint.setAlpha(128);
        paint.setAntiAlias(false);

        // The paint left in the field is a half-transparent (alpha 128 of 255), anti-aliased,
        // round-jointed 3 px stroke.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setAlpha(128);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3f);

        // Places the marker where it will be delay ms into the move, before any frame runs.
        currentX = interpolate(startX, endX, delay);
        currentY = interpolate(startY, endY, delay);
    }

    @Override
    public void onFrame(long frameTimeNanos) {
        if (!started) {
            startTime = System.currentTimeMillis();
            started = true;
        }
        currentTime = System.currentTimeMillis();

        // Adding delay starts the move partway: with duration 1000 and delay 400, the first frame
        // is already 40% of the way.
        long timeDelta = currentTime - startTime + delay;

        currentX = interpolate(startX, endX, timeDelta);
        currentY = interpolate(startY, endY, timeDelta);

        // Exact float equality works because interpolate returns the end value itself once time
        // reaches duration. listener must be an IsometricGlobalMapView, and without one notified
        // stays false.
        if (currentX == endX && currentY == endY && !notified) {
            if (listener != null) {
                ((IsometricGlobalMapView) listener).reloadBlocks(true, 0L);
                notified = true;
            }
        }

        // Cycles from 0 to frameCount-1, so frameCount must be non-zero.
        frame = (frame + 1) % frameCount;
    }

    // Linear position between a and b after c milliseconds, clamped at b
    public final float interpolate(float a, float b, long c) {
        // Example: a=0, b=100, duration 1000 and c=250 give 25, and any c of at least duration
        // gives exactly b. The result is also stored in currentValue.
        if (c >= duration) {
            currentValue = b;
        } else {
            currentValue = a + (b - a) * c / duration;
            if (c >= duration) {
                currentValue = b;
            }
        }
        return currentValue;
    }
}
