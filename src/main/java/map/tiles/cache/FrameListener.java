package map.tiles.cache;

/**
 * Called once per drawn frame with the milliseconds elapsed since the previous frame.
 */
public abstract class FrameListener {
    /**
     * interval is wall-clock milliseconds, so it can exceed the frame period when a frame
     * overruns.
     */
    public abstract void onFrame(long interval);
}
