package app.client.core.base.ui.toast.queue;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.custom.view.queue.BaseQueueItem;

/**
 * Ends the slot glow that LayoutRunnable started: the animation layer's current drawable is
 * disposed and the layer redrawn without it.
 */
public class TimerRunnable implements Runnable {

    public final BaseQueueItem item;

    public TimerRunnable(BaseQueueItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        AnimationLayerFrameLayout layer = item.animationLayer;
        if (layer != null && layer.animation != null) {
            layer.animation.dispose();
            layer.animation = null;
            layer.invalidate();
        }
    }
}
