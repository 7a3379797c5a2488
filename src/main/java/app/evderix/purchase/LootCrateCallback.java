/*
 * Starts the repeating idle loot crate animation once a view's size is known. It also records on
 * the fragment how far a wide frame shifts the crate up.
 */
package app.evderix.purchase;

import app.animation.flash.AppUtils;
import app.ui.helpers.ViewHolders;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerImageView;

public class LootCrateCallback implements ViewHolders.SizeCallback {

	public final EvderixPurchaseFragment purchaseTab;
	public final AnimationLayerImageView layer;

	public LootCrateCallback(EvderixPurchaseFragment purchaseTab, AnimationLayerImageView layer) {
		this.purchaseTab = purchaseTab;
		this.layer = layer;
	}

	@Override
	public void onSizeReady(int width, int height) {
		// Only a wider-than-tall frame sets the offset: 1000x800 gives 200 and a start Y of -140.
		// Otherwise the previous pendingOffset stays.
		if (width > height) {
			purchaseTab.pendingOffset = width - height;
		}
		AppUtils.FlashAnimationRequest animationRequest = new AppUtils.FlashAnimationRequest(R.raw.loot_crate);
		animationRequest.startX = 0;
		animationRequest.startY = 60 - purchaseTab.pendingOffset;
		animationRequest.endX = width;
		animationRequest.endY = height;
		animationRequest.playMode = 1;
		animationRequest.repeat = true;
		layer.playAnimation(animationRequest, null, 60);
	}
}
