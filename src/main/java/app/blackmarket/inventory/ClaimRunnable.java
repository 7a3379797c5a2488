/*
 * Runs after the claim-click delay. It releases the chest image and shows a clouds animation
 * dialog placed over the chest, using the image's screen position and size, with
 * ClaimAnimationCallback to complete the claim. When the chest dialog has no fragment manager, it
 * clears claiming and notifies the listener at once.
 */
package app.blackmarket.inventory;

import androidx.fragment.app.FragmentManager;

import app.animation.flash.AppUtils;
import app.ui.dialog.BaseDialogFragment;
import app.ui.dialog.CloudsAnimationDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;

public class ClaimRunnable implements Runnable {

    public final ChestDialogFragment dialog;
    public final int buttonId;

    public ClaimRunnable(ChestDialogFragment dialog, int buttonId) {
        this.dialog = dialog;
        this.buttonId = buttonId;
    }

    @Override
    public void run() {
        dialog.chestImage.release();
        AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.hoard_chest_claim);
        int[] coordinates = new int[2];
        dialog.chestImage.getLocationOnScreen(coordinates);
        float width = dialog.chestImage.getWidth();
        float height = dialog.chestImage.getHeight();
        // The end fields carry the image's width and height, while the start fields carry its
        // position on screen.
        request.endX = width;
        request.endY = height;
        request.startX = coordinates[0];
        request.startY = coordinates[1];
        request.frameRate = 30;

        FLAAnimationEntity animation = dialog.claimAnimation;
        ClaimAnimationCallback callback = new ClaimAnimationCallback(this);
        BaseDialogFragment claimDialog = CloudsAnimationDialog.newInstance(
                request, callback, animation);
        FragmentManager fm = dialog.getFragmentManager();
        if (fm != null) {
            claimDialog.show(fm, "ClaimRewardAnimationDialog");
        } else {
            dialog.claiming = false;
            dialog.listener.onButtonClick(dialog, dialog.result, buttonId);
        }
    }
}
