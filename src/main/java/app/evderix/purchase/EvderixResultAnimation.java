/*
 * Runs the evderix result screen over four item images, an arrow, a result group holding the
 * result image, and the flash layer al. playRevealAnimation flips the result group away and back.
 * On success it then grows the result and plays a reward flash; otherwise it greys the result and
 * resets. resetUi clears the images, restores the backgrounds, notifies the ResetCallback and
 * eases the item translations back to zero through ScaleTranslationUpdateListener.
 */
package app.evderix.purchase;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.custom.view.SquareFrameLayout;
import org.pelrirel.android.v6.mvc.entity.evderix.EvderixEntity;

import app.animation.flash.AppUtils;
import app.ui.helpers.AnimationEndAdapter;
import app.ui.helpers.DeviceInfo;

/**
 * Plays the reveal of a evderix result on views found in the given layout. The fields are public so
 * the listener classes in this package can move them.
 */
public class EvderixResultAnimation {

	// Rotation flip is replaced by a horizontal scale on API 24 and below 23
	public static final boolean useScaleAnimation = (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT < Build.VERSION_CODES.M);

	/**
	 * Flash layer; it plays the reward animation on success, and resetUi releases it and detaches
	 * its Animation.
	 */
	public AnimationLayerImageView al;
	public SquareFrameLayout resultGroup;
	public ImageView itemOneImage;
	public ImageView itemTwoImage;
	public ImageView itemThreeImage;
	public ImageView itemFourImage;
	public ImageView decorArrow;
	public ImageView resultImage;
	/**
	 * A weak reference, so this helper does not keep the callback alive; resetUi skips the call
	 * once it has been collected.
	 */
	public WeakReference<ResetCallback> callbackRef;
	/**
	 * Set false when a reveal starts, and set true by ResultAnimationEndListener after the failure
	 * shake.
	 */
	public boolean resultVisible;


	/**
	 * Its success flag is read during the reveal and cleared to null after use.
	 */
	public EvderixEntity entity;

	public EvderixResultAnimation(View view, ResetCallback callback, EvderixEntity entity) {
		this.callbackRef = new WeakReference<>(callback);
		this.entity = entity;
		resultGroup = view.findViewById(R.id.evderix_result_group);
		itemOneImage = view.findViewById(R.id.evderix_upgrade_craft_item_one_img);
		itemTwoImage = view.findViewById(R.id.evderix_upgrade_craft_item_two_img);
		itemThreeImage = view.findViewById(R.id.evderix_upgrade_craft_item_three_img);
		itemFourImage = view.findViewById(R.id.evderix_upgrade_craft_item_four_img);
		resultImage = view.findViewById(R.id.evderix_upgrade_craft_item_result_img);
		decorArrow = view.findViewById(R.id.evderix_decor_arrow);
		al = view.findViewById(R.id.evderix_upgrade_animation_image);
		resultVisible = false;
		// Hardware layers are switched on in a runnable posted to the view, so they run after the
		// constructor returns. Devices flagged by DeviceInfo are skipped.
		if (!DeviceInfo.isProblematicDevice()) {
			view.post(new Runnable() {
				@Override
				public void run() {
					itemOneImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
					itemTwoImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
					itemThreeImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
					itemFourImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
					decorArrow.setLayerType(View.LAYER_TYPE_HARDWARE, null);
					resultImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
				}
			});
		}
	}

	/**
	 * Stops any running property animation by replacing its settings with a 1 ms move of zero,
	 * then starting and cancelling it. It then clears the view's Animation. Translation is zeroed
	 * only when asked.
	 */
	public static void resetView(View view, boolean resetTranslation) {
		if (resetTranslation) {
			view.setTranslationX(0);
			view.setTranslationY(0);
		}
		if (view.animate() != null) {
			view.animate().setInterpolator(null);
			view.animate().setListener(null);
			view.animate().setDuration(1);
			view.animate().xBy(0);
			view.animate().start();
			view.animate().cancel();
		}
		view.clearAnimation();
		view.setAnimation(null);
	}

	/**
	 * Moves the view by translationX under a CycleInterpolator of 1000 cycles, over seconds times
	 * 1000 ms, so 2 gives 2000 ms. A whole number of cycles brings the offset back to zero at the
	 * end, so the view ends where it began.
	 */
	public static void shakeView(View view, long seconds, float translationX, boolean resetX) {
		if (resetX) {
			view.setTranslationX(0);
		}
		view.animate()
				.xBy(translationX)
				.setDuration((long) (seconds * 1000f))
				.setInterpolator(new CycleInterpolator(1000f))
				.start();
	}

	public void resetUi() {
		// Restores full alpha after any fade by AlphaUpdateListener.
		setItemsAlpha(1f);
		resetView(decorArrow, true);
		// The result group keeps its translation here; the animator at the end eases it back.
		resetView(resultGroup, false);
		itemOneImage.setImageBitmap(null);
		itemTwoImage.setImageBitmap(null);
		itemThreeImage.setImageBitmap(null);
		itemFourImage.setImageBitmap(null);
		resultImage.setImageBitmap(null);
		resultImage.setColorFilter(null);
		itemOneImage.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_default);
		itemTwoImage.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_default);
		itemThreeImage.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_default);
		itemFourImage.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_default);
		resultGroup.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_default);
		if (callbackRef.get() != null) {
			callbackRef.get().onReset();
		}
		al.release();
		al.setAnimation(null);

		// Runs a factor from 1 to 0 over 700 ms. Each frame, ScaleTranslationUpdateListener
		// multiplies the current translations by it, so the pull toward zero compounds and
		// finishes when the factor hits 0.
		ValueAnimator finalAnimator = ValueAnimator.ofFloat(1f, 0f);
		finalAnimator.addUpdateListener(new ScaleTranslationUpdateListener(this));
		finalAnimator.setDuration(700);
		finalAnimator.start();
	}

	/**
	 * Applies one alpha to the four item images and the arrow; the result group and the result
	 * image are left as they are.
	 */
	public final void setItemsAlpha(float alpha) {
		itemOneImage.setAlpha(alpha);
		itemTwoImage.setAlpha(alpha);
		itemThreeImage.setAlpha(alpha);
		itemFourImage.setAlpha(alpha);
		decorArrow.setAlpha(alpha);
	}

	public void playRevealAnimation() {
		resetView(resultGroup, false);
		resultVisible = false;
		ObjectAnimator xa;
		// First half of the flip: scale X goes from 1 to 0, or rotation Y from 0 to 90, over 400
		// ms, leaving the group edge-on.
		if (useScaleAnimation) {
			xa = ObjectAnimator.ofFloat(resultGroup, View.SCALE_X, 1f, 0f);
		} else {
			xa = ObjectAnimator.ofFloat(resultGroup, View.ROTATION_Y, 0f, 90f);
		}
		xa.setDuration(400);
		xa.addListener(new AnimationEndAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The result image is made opaque while the group is edge-on, so it comes into
				// view during the second half.
				resultImage.setAlpha(1f);
				ObjectAnimator reveal;
				if (useScaleAnimation) {
					reveal = ObjectAnimator.ofFloat(resultGroup, View.SCALE_X, 0f, 1f);
				} else {
					// The second half rotates from 270 to 360, which carries on from the 90 of the
					// first half because 270 equals -90. The front face returns unmirrored.
					reveal = ObjectAnimator.ofFloat(resultGroup, View.ROTATION_Y, 360f - 90f, 360f);
				}
				reveal.setDuration(400);
				reveal.start();

				// A null flag counts as failure.
				if (entity.getIsSuccessful() != null && entity.getIsSuccessful()) {
					// Grows the result image from zero to full size around its centre over 1 s and
					// keeps the final scale.
					ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					scale.setDuration(1000L);
					scale.setFillAfter(true);
					resultImage.startAnimation(scale);
					AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.chest_reward);
					request.startX = 0f;
					// The reward flash starts 35% down the layer, so a layer 1000px high starts at
					// 350. It spans the layer's full width and height.
					request.startY = al.getHeight() * 0.35f;
					request.endX = al.getWidth();
					request.endY = al.getHeight();
					request.playMode = 2;
					request.repeat = false;
					// AnimationCallback resets the whole UI once this flash reports a loop start.
					al.playAnimation(request, new AnimationCallback(EvderixResultAnimation.this), 70);
				} else {
					ColorMatrix matrix = new ColorMatrix();
					// Saturation 0 makes the result image greyscale.
					matrix.setSaturation(0);
					ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
					resultImage.setColorFilter(filter);
					// On failure the UI resets as soon as the return flip ends. On success the
					// reset waits for the flash callback.
					reveal.addListener(new AnimationEndAdapter() {
						@Override
						public void onAnimationEnd(Animator revealAnimation) {
							resetUi();
						}
					});
				}
				// The flag is cleared after it is read, so a later reveal does not reuse this
				// result.
				entity.setIsSuccessful(null);
			}
		});
		xa.start();
	}

	/**
	 * Called from resetUi after the views are cleared, so the owner can restore its own state.
	 */
	public interface ResetCallback {
		void onReset();
	}

}
