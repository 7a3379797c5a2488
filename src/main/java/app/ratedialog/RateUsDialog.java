/*
 * Shows a five-star rating dialog whose confirm button, the view with id 111, stays disabled until
 * a star is picked. newInstance fills the argument Bundle and the presenter callback.
 * onViewInflated builds a rating bar, styled by mode and text direction, inside its holder.
 * onButtonClick reads the rating when confirm is pressed. A top score outside compact mode sends
 * the user to the store listing, and the rate listener's controller then either claims a reward or
 * reports the star count. onDialogViewCreated can schedule a repeating chest animation on the
 * shared handler, which onDestroyView cancels.
 */
package app.ratedialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.animation.flash.AppUtils;
import app.callbacks.GameMenuController;
import app.callbacks.PresenterBundleCallback;
import app.callbacks.PresenterCallback;
import app.ui.controller.ViewController;
import app.client.game.ui.screens.controller.settings.SettingsScreen;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;
import app.ui.toast.ToastUtils;
import app.village.ui.VillageFragment;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.RTLRatingBar;
import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.common.CommonAsyncService;

/**
 * This class represents rate us dialog
 */
public class RateUsDialog extends BaseLoadingDialog<SimpleResourcesEntity, SettingsScreen> implements ButtonDialog.ViewCreatedListener, RatingBar.OnRatingBarChangeListener {
	public RatingBar ratingBar;
	public RateListener rateListener;
	public FrameLayout ratingBarHolder;
	public Button rateButton;
	public ImageView chestImage;
	/**
	 * Bound to the main looper, so the animator set started by pulseRunnable runs on the UI thread
	 * that owns chestImage.
	 */
	public Handler handler = new Handler(Looper.getMainLooper());
	public AnimatorSet animatorSet = new AnimatorSet();
	/**
	 * Restarts animatorSet and reposts itself, giving one pulse every 5000 ms until onDestroyView
	 * removes it; animatorSet holds no children until onDialogViewCreated fills it.
	 */
	public Runnable pulseRunnable = new Runnable() {
		@Override
		public void run() {
			animatorSet.start();
			handler.postDelayed(pulseRunnable, 5000);
		}
	};
	public boolean compact;

	/**
	 * Creates an instance of this class
	 * @param entity the resources shown as reward
	 * @param compactMode whether the dialog is shown without the reward and the close button
	 * @param callback the callback handed to the presenter
	 *
	 * @return The created instance
	 */
	public static RateUsDialog newInstance(SimpleResourcesEntity entity, boolean compactMode, ViewController.Callback callback) {
		RateUsDialog instance = AppUtils.createModelFragment(RateUsDialog.class, entity, AppUtils.createController(RateUsDialog.class), null, null);

		// Makes the dialog its own listener; it implements ButtonDialog.ViewCreatedListener, which
		// supplies onDialogViewCreated.
		instance.listener = instance;
		instance.compact = compactMode;
		instance.setCancelable(true);

		Bundle arguments = new Bundle();
		arguments.putInt("title_txt_id", net.drasato.pocketkingdom.R.string.dialog_rate_us_title);
		arguments.putInt("layout_r_id", net.drasato.pocketkingdom.R.layout.dialog_rate_us);
		arguments.putBoolean("dont_dismiss_onpause", true);

		arguments.putInt("positive_bnt_txt_id", net.drasato.pocketkingdom.R.string.dialog_rate_us_btn_positive);
		arguments.putBoolean("positive_bnt", true);

		// Compact mode gets no close button, so the dialog is left through the confirm button or
		// by cancelling, which setCancelable(true) allows.
		if (!instance.compact) {
			arguments.putInt("negative_btn_txt_id", net.drasato.pocketkingdom.R.string.ui_close);
			arguments.putBoolean("negative_bnt", true);
		}

		instance.setArguments(arguments);

		// Attaches the caller's callback to the presenter after the arguments are set.
		instance.presenter.callback = callback;
		return instance;
	}

	@Override
	public void onViewInflated(View contentView) {
		TextView messageTextView = (TextView) contentView.findViewById(net.drasato.pocketkingdom.R.id.dialog_message);
		messageTextView.setGravity(Gravity.CENTER);

		// The button found by id 111 is the one handled by case 111 in onButtonClick; it starts
		// disabled and onRatingChanged enables it once a star is chosen.
		rateButton = (Button) contentView.findViewById(111);
		rateButton.setEnabled(false);

		ratingBarHolder = (FrameLayout) contentView.findViewById(net.drasato.pocketkingdom.R.id.rate_us_bar_holder);
		ContextThemeWrapper contextView;
		// The bar is created in code rather than inflated, so its mode-specific style is applied
		// through a ContextThemeWrapper.
		if (compact) {
			contextView = new ContextThemeWrapper(getActivity(), net.drasato.pocketkingdom.R.style.ImperialRatingBarTick);
		} else {
			contextView = new ContextThemeWrapper(getActivity(), net.drasato.pocketkingdom.R.style.ImperialRatingBar);
		}
		// Right-to-left locales get an RTLRatingBar; all others get the plain RatingBar.
		if (LocaleHelper.isRtl) {
			ratingBar = new RTLRatingBar(contextView, null, 0);
		} else {
			ratingBar = new RatingBar(contextView, null, 0);
		}
		ratingBar.setOnRatingBarChangeListener(this);
		// Five stars with a step of 1 keep ratings whole, so getRating returns values such as 4.0.
		ratingBar.setNumStars(5);
		ratingBar.setStepSize(1f);
		ratingBarHolder.addView(ratingBar);

		LinearLayout rewardLayout = (LinearLayout) contentView.findViewById(net.drasato.pocketkingdom.R.id.reward_layout);
		// The store is fixed to Pocket Kingdoms MBC, so the reward section is always hidden
		ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
		if (store.equals(store)) {
			rewardLayout.setVisibility(View.GONE);
		} else {
			chestImage = (ImageView) contentView.findViewById(net.drasato.pocketkingdom.R.id.rate_us_chest);
			if (compact) {
				chestImage.setVisibility(View.GONE);
				View resources = contentView.findViewById(net.drasato.pocketkingdom.R.id.rate_us_resources);
				resources.setVisibility(View.GONE);
			}
			if (controller != null && !compact) {
				TextView goldTextView = (TextView) contentView.findViewById(net.drasato.pocketkingdom.R.id.textGold);
	            ViewUtils.setFormattedNumber(controller.getGold(), goldTextView);
	            
	            TextView ironTextView = (TextView) contentView.findViewById(net.drasato.pocketkingdom.R.id.textIron);
	            ViewUtils.setFormattedNumber(controller.getIron(), ironTextView);
	            
	            TextView stoneTextView = (TextView) contentView.findViewById(net.drasato.pocketkingdom.R.id.textStone);
	            ViewUtils.setFormattedNumber(controller.getStone(), stoneTextView);
	            
	            TextView woodTextView = (TextView) contentView.findViewById(net.drasato.pocketkingdom.R.id.textWood);
	            ViewUtils.setFormattedNumber(controller.getWood(), woodTextView);
			}
			rewardLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public Bundle createArguments() {
		return null;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle parameters, int buttonId) {
		switch (buttonId) {
			case 111:
				// Only a positive rating does anything; with 0 the dialog stays open, and
				// onRatingChanged keeps the button disabled in that case.
				float rating = ratingBar.getRating();
				if (rating > 0) {
					Context context = dialog.getActivity();
					// Falls back to the application instance when the dialog is no longer attached
					// to an activity.
					if (context == null) {
						context = PelriRelV6App.instance;
					}
					Objects.requireNonNull(presenter);
					Map<String, String> params = new HashMap<String, String>();
					params.put("Rating", String.valueOf(rating));
					// Example: 5 of 5 stars in full mode shows a toast and opens the store page,
					// while 4 stars, or any rating in compact mode, goes straight to dismissing.
					if (rating == ratingBar.getNumStars() && !compact) {
						Objects.requireNonNull(presenter);
						boolean toastAnimation = ToastUtils.throttleEnabled;
						ToastUtils.showToastSimple(context,  context.getResources().getText(net.drasato.pocketkingdom.R.string.dialog_rate_us_store_message), 1);
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
							context.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
					dialog.dismiss();
					if (rateListener != null) {
						// Rounds up the whole-number rating, so 3.0 gives 3, for the compact
						// report.
						int starCount = (int) Math.ceil(rating);
						// rateListener must be a VillageFragment or this cast throws, and its
						// controller must be a GameMenuController.
						AbstractView view = (VillageFragment) rateListener;
						// Full mode claims the rating reward; compact mode sends the selected star
						// count with unlock_screen set in the callback bundle.
						if (!compact) {
							GameMenuController controller = (GameMenuController) view.controller;
							AsyncServiceFactory.createAsyncService(CommonAsyncService.class,
									new PresenterCallback(controller, controller.callback)).claimAppRatedReward();
						} else {
							GameMenuController controller = (GameMenuController) view.controller;
							Bundle bundle = new Bundle();
							bundle.putBoolean("unlock_screen", true);
							AsyncServiceFactory.createAsyncService(CommonAsyncService.class,
									new PresenterBundleCallback(controller, controller.callback, bundle)).sendRateSelected(starCount);
						}
					}
				}
				break;
			// Id 112 only closes the dialog.
			case 112:
				dialog.dismiss();
				break;
			default:
				break;
		}
	}

	public interface RateListener {
	}

	@Override
	public void onDialogViewCreated(ButtonDialog dialog, View view) {
		// Returns early under the same store check used in onViewInflated, or in compact mode, so
		// the chest animation is built only when the reward section is laid out.
		ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
		if (store.equals(store) || compact) {
			return;
		}
		ObjectAnimator firstOne = ObjectAnimator.ofFloat(chestImage, "scaleX", 1, 1.15f).setDuration(400);
		ObjectAnimator secondOne = ObjectAnimator.ofFloat(chestImage, "scaleY", 1, 1.15f).setDuration(400);
		AnimatorSet enlargeAnimatorSet = new AnimatorSet();
		enlargeAnimatorSet.playTogether(firstOne, secondOne);
		
		// Shake: tilt to 6 degrees in 45 ms, swing between 6 and -6 ten times (one run plus 9
		// reversed repeats, 900 ms), then return to 0 in 45 ms, 990 ms in all.
		ObjectAnimator second = ObjectAnimator.ofFloat(chestImage, "rotation", 0, 6).setDuration(45);
		ObjectAnimator third = ObjectAnimator.ofFloat(chestImage, "rotation", 6, 0).setDuration(45);
		ObjectAnimator forth = ObjectAnimator.ofFloat(chestImage, "rotation", 6, -6).setDuration(90);
		forth.setRepeatCount(9);
		forth.setRepeatMode(ValueAnimator.REVERSE);
		forth.setInterpolator(new LinearInterpolator());
		AnimatorSet acc = new AnimatorSet();
		acc.playSequentially(second, forth, third);
		
		ObjectAnimator firstTwo = ObjectAnimator.ofFloat(chestImage, "scaleX", 1.15f, 1f).setDuration(300);
		ObjectAnimator secondTwo = ObjectAnimator.ofFloat(chestImage, "scaleY", 1.15f, 1f).setDuration(300);
		AnimatorSet scaleDown = new AnimatorSet();
		scaleDown.playTogether(firstTwo, secondTwo);
		
		
		// One pulse grows the chest to 1.15x in 400 ms, shakes for 990 ms and shrinks back in 300
		// ms, about 1690 ms, well inside the 5000 ms repost period.
		animatorSet.playSequentially(enlargeAnimatorSet, acc, scaleDown);
		// The first pulse starts 2500 ms after the dialog view is created.
		handler.postDelayed(pulseRunnable , 2500);
	}
	
	@Override
	public void onDestroyView() {
		// Removes pending pulses so the self-reposting runnable stops animating a view that is
		// being destroyed.
		if (handler != null && pulseRunnable != null) {
			handler.removeCallbacks(pulseRunnable);
		}
		super.onDestroyView();
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// Enables confirm for any rating above 0, including programmatic changes, since fromUser
		// is not checked.
		rateButton.setEnabled(rating > 0);
	
	}
	

}
