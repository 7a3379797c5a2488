/*
 * Single-method hook that CallbackFrameLoop calls on each running, unpaused frame.
 */
package app.animation.flash;

public interface FrameCallback {
    void onFrame();
}
