/*
 * FrameLoop that forwards each tick to a FrameCallback.
 */
package app.animation.flash;

public class CallbackFrameLoop extends FrameLoop {
    public FrameCallback callback;

    public CallbackFrameLoop(FrameCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onFrame() {
        // running and paused are volatile and can change between the loop's own checks and this
        // call, so they are tested again here.
        if ((this.callback != null) &&
                (this.running) &&
                (!this.paused)) {
            this.callback.onFrame();
        }
    }
}
