/*
 * Per-frame update that sets the four item images and the result group to offsets proportional to
 * the animator's value, scaled by the speeds and the slide distance given to the constructor.
 */
package app.evderix.purchase;

import android.animation.ValueAnimator;

public class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	public final float xSpeed, ySpeed, xSpeedSecondary, slideDistance;
	public final EvderixResultAnimation owner;

	public TranslateUpdateListener(EvderixResultAnimation owner, float xSpeed, float xSpeedSecondary, float ySpeed, float slideDistance) {
		this.owner = owner;
		this.xSpeed = xSpeed;
		this.xSpeedSecondary = xSpeedSecondary;
		this.ySpeed = ySpeed;
		this.slideDistance = slideDistance;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Items one and three use xSpeed, and two and four use xSpeedSecondary. One and two move
		// by +ySpeed and three and four by -ySpeed. The result group moves by -slideDistance, so a
		// value of 0.5 with a distance of 200 puts it at -100.
		float time = (float) animation.getAnimatedValue();
		owner.itemOneImage.setTranslationX(xSpeed * time);
		owner.itemTwoImage.setTranslationX(xSpeedSecondary * time);
		owner.itemThreeImage.setTranslationX(xSpeed * time);
		owner.itemFourImage.setTranslationX(xSpeedSecondary * time);
		owner.itemOneImage.setTranslationY(ySpeed * time);
		owner.itemTwoImage.setTranslationY(ySpeed * time);
		owner.itemThreeImage.setTranslationY(-ySpeed * time);
		owner.itemFourImage.setTranslationY(-ySpeed * time);
		owner.resultGroup.setTranslationX(-slideDistance * time);
	}
}
