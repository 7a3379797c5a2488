package app.client.core.base.ui.toast.queue;

import android.view.ViewTreeObserver;

import app.animation.flash.AppUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.queue.BaseQueueItem;

/**
 * First layout pass of a queue slot: prepares the glow request that LayoutRunnable plays over the
 * slot. The glow reaches padding pixels beyond the empty-slot image on every side.
 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BaseQueueItem item;
    public final int padding;

    public LayoutListener(BaseQueueItem item, int padding) {
        this.item = item;
        this.padding = padding;
    }

    @Override
    public void onGlobalLayout() {
        AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.build_glow_square);
        request.endX = item.emptySlotImage.getWidth() + padding * 2;
        request.endY = item.emptySlotImage.getHeight() + padding * 2;
        request.repeatCount = 0;
        item.animationRequest = request;
    }
}
