/*
 * Per-frame update that multiplies the current X translation of the result group and the four item
 * images, and the items' Y translation, by the animator's value.
 */
package app.evderix.purchase;

import android.animation.ValueAnimator;

public class ScaleTranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	public final EvderixResultAnimation owner;

	public ScaleTranslationUpdateListener(EvderixResultAnimation owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// With resetUi's animator from 1 to 0, a translation of 100 at factor 0.9 becomes 90, then
		// 90 at 0.8 becomes 72. The shrink compounds and ends at 0 when the factor reaches 0.
		float time = (float) animation.getAnimatedValue();
		owner.resultGroup.setTranslationX(owner.resultGroup.getTranslationX() * time);
		owner.itemOneImage.setTranslationX(owner.itemOneImage.getTranslationX() * time);
		owner.itemTwoImage.setTranslationX(owner.itemTwoImage.getTranslationX() * time);
		owner.itemThreeImage.setTranslationX(owner.itemThreeImage.getTranslationX() * time);
		owner.itemFourImage.setTranslationX(owner.itemFourImage.getTranslationX() * time);
		owner.itemOneImage.setTranslationY(owner.itemOneImage.getTranslationY() * time);
		owner.itemTwoImage.setTranslationY(owner.itemTwoImage.getTranslationY() * time);
		owner.itemThreeImage.setTranslationY(owner.itemThreeImage.getTranslationY() * time);
		owner.itemFourImage.setTranslationY(owner.itemFourImage.getTranslationY() * time);
	}
}
