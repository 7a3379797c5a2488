/*
 * Starts the repeating chest glow on the dialog's chest image, sized to the image's measured width
 * and height. It is registered as a one-shot layout listener, so it runs once for each dialog
 * view.
 */
package app.blackmarket.inventory;

import android.view.ViewTreeObserver;

import app.animation.flash.AppUtils;

import net.drasato.pocketkingdom.R;

public class GlowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ChestDialogFragment fragment;

    public GlowLayoutListener(ChestDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.hoard_chest_glow);
        float width = fragment.chestImage.getWidth();
        float height = fragment.chestImage.getHeight();
        request.endX = width;
        request.endY = height;
        request.repeat = true;
        fragment.chestImage.playAnimation(request, null, -1);
    }
}
