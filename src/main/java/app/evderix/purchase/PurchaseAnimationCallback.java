/*
 * Listener for the purchase loot crate animation. It frees the layer when a loop starts and turns
 * the fragment's buy button back on when the animation ends.
 */
package app.evderix.purchase;

import app.animation.flash.FlaPlayer;

import org.pelrirel.android.v6.animation.AnimationLayerImageView;

public class PurchaseAnimationCallback implements FlaPlayer.FlaPlayerListener {

  public final EvderixPurchaseFragment purchaseTab;
  public final AnimationLayerImageView layer;

  public PurchaseAnimationCallback(EvderixPurchaseFragment purchaseTab, AnimationLayerImageView layer) {
    this.purchaseTab = purchaseTab;
    this.layer = layer;
  }

  @Override
  public void onLoopStart() {
    layer.release();
  }

  @Override
  public void onEnd() {
    purchaseTab.buyButton.setEnabled(true);
  }
}
