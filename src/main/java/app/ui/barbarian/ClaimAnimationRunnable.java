/*
 * Plays the chest-claim animation over the claimed chest after OK is tapped, and leaves the
 * closing to RewardAnimationListener. It places the animation from the chest image's screen
 * location and size and shows it in a clouds animation dialog. When no fragment manager is
 * available, the offer dialog closes at once instead.
 */
package app.ui.barbarian;

import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import app.animation.flash.AppUtils;
import app.animation.flash.FLAAnimationCache;
import app.ui.dialog.BaseDialogFragment;
import app.ui.dialog.CloudsAnimationDialog;

import kotlin.jvm.internal.Intrinsics;

import net.drasato.pocketkingdom.R;

public final class ClaimAnimationRunnable implements Runnable {
    public final BarbarianOfferDialog dialog;

    public ClaimAnimationRunnable(BarbarianOfferDialog barbarianOfferDialog) {
        this.dialog = barbarianOfferDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BarbarianOfferDialog barbarianOfferDialog = this.dialog;
        Intrinsics.checkNotNullParameter(barbarianOfferDialog, "this$0");
        AppUtils.FlashAnimationRequest flashAnimationRequest = new AppUtils.FlashAnimationRequest(R.raw.hoard_chest_claim);
        int[] chestLocation = new int[2];
        ImageView imageView = barbarianOfferDialog.chestImageView;
        if (imageView != null) {
            imageView.getLocationOnScreen(chestLocation);
            float width = imageView.getWidth();
            float height = imageView.getHeight();
            // endX and endY get the chest's width and height, and startX and startY its top-left
            // corner on screen. A 120 by 100 chest at (200, 400), for example, gives start (200,
            // 400) and end (120, 100). A missing chest view leaves the request's defaults.
            flashAnimationRequest.endX = width;
            flashAnimationRequest.endY = height;
            float chestLeft = chestLocation[0];
            float chestTop = chestLocation[1];
            flashAnimationRequest.startX = chestLeft;
            flashAnimationRequest.startY = chestTop;
            flashAnimationRequest.frameRate = 30;
        }
        BaseDialogFragment newInstance = CloudsAnimationDialog.newInstance(flashAnimationRequest, new RewardAnimationListener(barbarianOfferDialog), FLAAnimationCache.loadAnimation(R.raw.hoard_chest_claim));
        FragmentManager fragmentManager = barbarianOfferDialog.getFragmentManager();
        if (fragmentManager != null) {
            newInstance.show(fragmentManager, "ClaimRewardAnimationDialog");
        } else {
            barbarianOfferDialog.closeAndNotify();
        }
    }
}
