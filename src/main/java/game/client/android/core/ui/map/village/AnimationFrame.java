package game.client.android.core.ui.map.village;

import android.graphics.Bitmap;
import android.graphics.Rect;

import map.tiles.cache.FrameListener;

/**
 * A looping animation on the flat village map, drawn from a horizontal strip of frames in one
 * bitmap at (x, y). It moves to the next frame every FRAME_DURATION milliseconds.
 */
public class AnimationFrame extends FrameListener {
    public static final long FRAME_DURATION = 100;

    public Bitmap bitmap;
    public int frameWidth;
    public int frameHeight;
    public int frameCount;
    public int currentFrame;
    public int x;
    public int y;
    public Rect srcRect;
    public Rect dstRect;
    public long elapsed;

    @Override
    public void onFrame(long interval) {
        if (frameCount <= 0) {
            return;
        }
        elapsed += interval;
        while (elapsed >= FRAME_DURATION) {
            elapsed -= FRAME_DURATION;
            currentFrame = (currentFrame + 1) % frameCount;
        }
    }
}
