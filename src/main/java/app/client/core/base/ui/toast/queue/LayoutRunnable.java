package app.client.core.base.ui.toast.queue;

import app.animation.flash.AppUtils;
import app.animation.flash.FlaPlayer;

import org.pelrirel.android.v6.custom.view.queue.BaseQueueItem;

/**
 * Posted by BaseQueueItem.prepareLayout once the slot is measured: plays the glow over the slot
 * on the activity's animation layer. When the glow loops, the item's TimerRunnable removes it.
 */
public class LayoutRunnable implements Runnable {

    public final BaseQueueItem item;

    public LayoutRunnable(BaseQueueItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        AppUtils.FlashAnimationRequest request = item.animationRequest;
        if (!item.ready || request == null || item.animationLayer == null) {
            return;
        }
        item.ready = false;
        // The slot is placed in the animation layer's coordinates, the glow padding outside it.
        int[] slot = new int[2];
        int[] layer = new int[2];
        item.emptySlotImage.getLocationInWindow(slot);
        item.animationLayer.getLocationInWindow(layer);
        int padding = (int) (request.endX - item.emptySlotImage.getWidth()) / 2;
        request.startX = slot[0] - layer[0] - padding;
        request.startY = slot[1] - layer[1] - padding;
        item.animationLayer.playAnimation(request, new FlaPlayer.FlaPlayerListener() {
            @Override
            public void onEnd() {
                if (item.timerRunnable != null) {
                    item.post(item.timerRunnable);
                }
            }

            @Override
            public void onLoopStart() {
                if (item.timerRunnable != null) {
                    item.post(item.timerRunnable);
                }
            }
        }, -1);
    }
}
