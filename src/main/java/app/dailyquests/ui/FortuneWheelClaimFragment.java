/*
 * Shows the reward won on the fortune wheel and offers three actions: claim it, respin, or watch a
 * video ad to multiply it. onCreateView reads the wheel bitmap, the reward and the ad options from
 * the arguments and fades the amount in on first draw. If the arguments carry an ad result flagged
 * handled_by_village, it replays that result at once. Tapping the ad button fills a progress bar
 * over the video's duration, after which AdVideoEndListener launches the video. handleAdResult
 * turns the outcome into the multiplier counter animation or a toast. VideoAdHandler holds this
 * fragment weakly, and its handled flag makes each ad result act only once.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.group.IORelativeLayout;
import org.pelrirel.android.v6.custom.view.wheeloffortune.WheelPrizeMagnifier;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.util.AnimationsUtil;
import org.pelrirel.android.v6.util.NumberUtils;
import app.activity.lifecycle.FragmentHost;
import app.activity.lifecycle.LifecycleDispatcher;
import app.dailyquests.WheelClaimFragment;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.helpers.PreDrawOnce;
import app.ui.helpers.ViewUtils;
import app.ui.toast.ToastUtils;
import service.callbacks.dailyquests.WheelOfFortuneService;

@ViewForked(WheelClaimFragment.class)
public class FortuneWheelClaimFragment extends Fragment implements OnClickListener,
		HoldingsController.HoldingListener {

	public IORelativeLayout rootLayout;
	public TextView claimAmount;
	public TextView respinCost;
	public TextView rewardDescription;
	public WheelPrizeMagnifier magnifier;
	public Button claimButton;
	public Button respinButton;
	public View claimContent;
	public View claimButtons;
	/**
	 * Set from arg_ad_video_intent. It gates the ad button's click handling and the ad container's
	 * visibility.
	 */
	public boolean adAvailable;
	/**
	 * Read from the arguments only when an ad is available, so it stays 0 otherwise.
	 * showMultiplierResult multiplies rewardAmount by it.
	 */
	public int adMultiplier;

	public View adContainer;
	public ImageView fyberIcon;
	public Button fyberButton;
	public ImageView adPlayIcon;
	public ImageView adCheckedIcon;
	public ProgressBar adProgress;

	public TextView claimMessage;
	public TextView orLabel;

	/**
	 * Held weakly, so getCallback returns null when no callback was set or the owner has been
	 * collected. Every caller checks for that.
	 */
	public WeakReference<ClaimCallback> callback;

	public WheelOfFortuneService wheelTracker;
	/**
	 * Created together with the fragment so its weak reference is set before onResume registers
	 * it.
	 */
	public VideoAdHandler adHandler = new VideoAdHandler(this);
	/**
	 * The base reward from REWARD_AMOUNT. The multiplier animation counts up from this value.
	 */
	public long rewardAmount;

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object caller, Bundle bundle) {
		final ClaimCallback callback = getCallback();
		if (callback != null) {
			rootLayout.setEnabled(false);
			callback.prepareAd();
			wheelTracker.sendStats(1, 1, 1, null);
		}
	}

	@Override
	public void onClick(View v) {
		final ClaimCallback callback = getCallback();

		// At the end, rootLayout is set to the opposite of this flag. The ad button and a respin
		// that returns true disable the root layout. A claim, an unknown id, a refused respin or a
		// missing callback leave it enabled.
		boolean viewEnabled = true;

		switch (v.getId()) {
			case R.id.wheel_button_claim:
				if (callback != null) {
					// The reward is claimed only after the magnifier fades out over 500 ms. The
					// callback captured in this local is used even if the weak reference clears in
					// the meantime.
					magnifier.animate()
							.alpha(0)
							.setDuration(500)
							.withEndAction(new Runnable() {
								@Override
								public void run() {
									callback.claimReward(false);
								}
							}).start();

				}
				viewEnabled = false;
				break;

			case R.id.wheel_of_fortune_btn_fyber:
				if (adAvailable) {
					wheelTracker.sendStats(2, 1, 1, null);
					// Progress runs from 0 to the bar's max of 1000, set in onCreateView, over the
					// duration reported by the current mode's listener. The accelerate
					// interpolator makes it start slowly.
					ObjectAnimator progressAnimator = ObjectAnimator.ofInt(adProgress, "progress", 0, 1000);
					progressAnimator.setDuration(LifecycleDispatcher.listeners.get(LifecycleDispatcher.defaultMode).getVideoDuration());
					progressAnimator.setInterpolator(new AccelerateInterpolator());
					progressAnimator.addListener(new AdVideoEndListener(this));
					progressAnimator.start();
				}
				break;
			case R.id.wheel_button_respin:
				if (callback != null) {
					viewEnabled = callback.respin();
				} else {
					viewEnabled = false;
				}
				break;
			default:
				viewEnabled = false;
				break;
		}

		rootLayout.setEnabled(!viewEnabled);

	}

	@Override
	@SuppressLint("StringFormatMatches")
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootLayout = (IORelativeLayout) inflater.inflate(getLayoutId(), container, false);
		// Setting a click listener also makes the root view clickable.
		rootLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// intercept touch event
			}
		});

		claimButton = (Button) rootLayout.findViewById(R.id.wheel_button_claim);
		claimButton.setOnClickListener(this);

		respinButton = (Button) rootLayout.findViewById(R.id.wheel_button_respin);
		respinButton.setOnClickListener(this);

		claimContent = rootLayout.findViewById(R.id.wheel_claim_content);
		claimAmount = (TextView) rootLayout.findViewById(R.id.wheel_claim_amount);
		rewardDescription = (TextView) rootLayout.findViewById(R.id.wheel_claim_reward_description);
		magnifier = (WheelPrizeMagnifier) rootLayout.findViewById(R.id.wheel_of_fortune_magnifier);
		respinCost = (TextView) rootLayout.findViewById(R.id.tv_wheel_respin_cost);
		Bundle args = getArguments();

		// Both parcelables are removed after they are read, so the bitmap is not kept in the
		// arguments bundle.
		Bitmap wheelBitmap = args.getParcelable("WHEEL_BITMAP");
		args.remove("WHEEL_BITMAP");
		PointF zoomPos = args.getParcelable("zoom_pos");
		args.remove("zoom_pos");

		boolean canRespin = args.getBoolean("CAN_RESPIN");
		int respinCostValue = args.getInt("REPSIN_COST");
		rewardAmount = args.getLong("REWARD_AMOUNT");
		String rewardDescText = args.getString("arg_reward_description");

		String rewardText = NumberUtils.formatCompact(rewardAmount);
		claimAmount.setText(rewardText);
		rewardDescription.setText(rewardDescText);

		respinCost.setText(String.valueOf(respinCostValue));

		respinButton.setEnabled(canRespin);

		magnifier.setWheelBitmap(wheelBitmap);

		final View wheelView = magnifier;
		ViewTreeObserver observer = wheelView.getViewTreeObserver();
		// The fades start from a pre-draw callback on the magnifier, so they begin only once the
		// view is laid out and about to draw. Each view becomes visible only when its 500
		// ms-delayed fade starts.
		observer.addOnPreDrawListener(new PreDrawOnce(observer, wheelView, new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				claimAmount.animate()
						.setStartDelay(500)
						.setDuration(300)
						.setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationStart(Animator animation) {
								super.onAnimationStart(animation);
								claimAmount.setVisibility(View.VISIBLE);
							}
						})
						.alpha(1);

				claimContent.animate()
						.setStartDelay(500)
						.setDuration(300)
						.setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationStart(Animator animation) {
								super.onAnimationStart(animation);
								claimContent.setVisibility(View.VISIBLE);
							}
						})
						.alpha(1);
				// Returning true lets the current frame draw.
				return true;
			}
		}));

		adAvailable = args.getBoolean("arg_ad_video_intent", false);
		claimMessage = (TextView) rootLayout.findViewById(R.id.wheel_claim_message);
		orLabel = (TextView) rootLayout.findViewById(R.id.wheel_tv_or);
		claimButtons = rootLayout.findViewById(R.id.wheel_claim_btn_container);

		// Without a respin, the message, respin button, cost and "or" label are removed from the
		// layout entirely instead of just hidden.
		if (!canRespin) {
			claimMessage.setVisibility(View.GONE);
			respinButton.setVisibility(View.GONE);
			respinCost.setVisibility(View.GONE);
			orLabel.setVisibility(View.GONE);
		}

		adContainer = rootLayout.findViewById(R.id.wheel_claim_fyber_container);
		fyberIcon = (ImageView) rootLayout.findViewById(R.id.wheel_of_fortune_fyber_icon);
		fyberButton = (Button) rootLayout.findViewById(R.id.wheel_of_fortune_btn_fyber);
		adPlayIcon = (ImageView) rootLayout.findViewById(R.id.wheel_claim_fyber_iv_play);
		adCheckedIcon = (ImageView) rootLayout.findViewById(R.id.wheel_of_fortune_iv_ad_checked);

		if (adAvailable) {
			// The shake-and-scale animation starts from a layout callback, so the icon has been
			// measured before it animates.
			ViewUtils.addOneShotGlobalLayoutListener(fyberIcon, new OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					Animator animator = AnimationsUtil
							.createShakeAndScaleAnimator(fyberIcon, true, 1.15f, 3000);
					animator.start();
				}
			});

			adProgress = (ProgressBar) rootLayout.findViewById(R.id.wheel_claim_fyber_progress_fill);
			// A max of 1000 matches the end value of the progress animator in onClick.
			adProgress.setMax(1000);
			fyberButton.setOnClickListener(this);
			adMultiplier = args.getInt("arg_ad_video_multiplier");
			fyberButton.setText(getString(R.string.claim_multiplier, adMultiplier));
		}

		// adContainer is null-checked. adProgress is assigned only in the ad branch above, so it
		// is null-checked as well.
		if (adContainer != null) {
			if (adAvailable) {
				adContainer.setVisibility(View.VISIBLE);
				if (adProgress != null) {
					adProgress.setProgress(0);
				}
			} else {
				adContainer.setVisibility(View.GONE);
			}
		}

		rootLayout.setEnabled(true);

		// Replays an ad result stored in the arguments. Clearing handled makes consumeUnhandled
		// return true once, and -1 is Activity.RESULT_OK, so the result is processed as a
		// successful request 777.
		if (args.getBoolean("handled_by_village", false)) {
			args.remove("handled_by_village");
			args.getString("provider");
			adHandler.restoring = false;
			adHandler.handled = false;
			Intent data = new Intent();
			data.putExtras(args);

			handleAdResult(777, -1, data);

		}

		return rootLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers the ad handler with the lifecycle dispatcher on every resume, then asks the
		// callback to refresh.
		LifecycleDispatcher.dispatchFragmentHost(adHandler);
		ClaimCallback callback = getCallback();
		if (callback != null) {
			callback.refresh();
		}
	}

	public ClaimCallback getCallback() {
		return callback != null ? callback.get() : null;
	}

	public int getLayoutId() {
		return R.layout.view_wheel_of_fortune_claim;
	}

	/**
	 * Only successful results for request 777 are processed. A missing ads_result defaults to 4,
	 * and ads_completed decides restoring. Results other than 4 and 6 do nothing.
	 */
	public void handleAdResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == 777) {

			data.getStringExtra("provider");
			int result = data.getIntExtra("ads_result", 4);
			boolean restored = data.getBooleanExtra("ads_completed", false);
			String errorMessage = data.getStringExtra("errorMessage");

			adHandler.restoring = restored;
			switch (result) {
				case 4:
					// For 4, the first delivery either runs the multiplier with code 1 when
					// ads_completed was true, or reports code 2 and shows the aborted toast.
					// Repeat deliveries do nothing.
					if (adHandler.consumeUnhandled()) {
						if (adHandler.restoring) {
							adHandler.showMultiplierResult(1);
						} else {
							adHandler.notifyAdResult(2);
							ToastUtils.showToastResource(PelriRelV6App.instance, R.string.ads_video_aborted, 1);
						}
					}
					break;
				case 6:
					if (errorMessage == null) {
						errorMessage = getString(R.string.not_available);
					}

					// For 6, the first delivery still runs showMultiplierResult with code 3 and
					// then shows a toast. The toast text is the error message, a newline, and the
					// positive video-error string.
					if (adHandler.consumeUnhandled()) {
						adHandler.showMultiplierResult(3);
						Fragment fragment = adHandler.getFragment();

						if (fragment != null) {
							if (errorMessage == null) {
								errorMessage = fragment.getResources().getString(R.string.ui_unexpected_error);
							}
							errorMessage = new StringBuilder().append(errorMessage).append("\n")
									.append(fragment.getResources().getString(R.string.video_ad_error_positive)).toString();
							ToastUtils.showToastSimple(PelriRelV6App.instance, errorMessage, 1);
						}
					}
			}

		}
	}

	/**
	 * Connects the ad flow to the fragment through a weak reference. Every method returns early
	 * once the fragment is gone, so a late result is dropped.
	 */
	public static class VideoAdHandler extends FragmentHost.FragmentHostBase {

		/**
		 * Starts true, so results are ignored until AdVideoEndListener or a replayed result clears
		 * it. volatile makes those writes visible to consumeUnhandled.
		 */
		public volatile boolean handled = true;

		public WeakReference<FortuneWheelClaimFragment> fragmentRef;

		public VideoAdHandler(FortuneWheelClaimFragment fragment) {
			super();
			fragmentRef = new WeakReference<>(fragment);
		}

		@SuppressLint("StringFormatMatches")
		public final void showMultiplierResult(int result) {
			FortuneWheelClaimFragment fragment = getFragment();
			if (fragment == null) {
				return;
			}

			notifyAdResult(result);
			fragment.fyberButton.setEnabled(false);
			fragment.claimMessage.setText(fragment.getString(R.string.claim_multiplier_success_msg, fragment.adMultiplier));
			fragment.claimButtons.setVisibility(View.GONE);
			fragment.respinCost.setVisibility(View.GONE);

			long startVal = fragment.rewardAmount;
			// The product is computed as a long.
			long endVal = fragment.rewardAmount * fragment.adMultiplier;

			Interpolator interpolator = new AccelerateInterpolator();
			ClaimRevealListener listener = new ClaimRevealListener(fragment);
			NumberFormat numberFormat = NumberUtils.compactFormat;

			AnimationsUtil.animateCounter(
					fragment.claimAmount,
					startVal,
					endVal,
					450,
					500,
					interpolator,
					numberFormat,
					listener);

		}

		public final FortuneWheelClaimFragment getFragment() {
			return fragmentRef != null ? fragmentRef.get() : null;
		}

		/**
		 * Returns true only on the first call after handled was cleared, and sets handled again.
		 * Being synchronized, two concurrent callers cannot both get true.
		 */
		public final synchronized boolean consumeUnhandled() {
			boolean result = !handled;
			handled = true;
			return result;
		}

		public final void notifyAdResult(int result) {
			FortuneWheelClaimFragment fragment = getFragment();

			if (fragment != null) {
				// Result 2 passes the fragment to sendStats; every other code passes null.
				if (result == 2) {
					fragment.wheelTracker.sendStats(4, result, 1, fragment);
				} else {
					fragment.wheelTracker.sendStats(4, result, 1, null);
				}
			}
		}
	}

	/**
	 * Implemented by the owner of the wheel. claimReward(true) is called after the ad multiplier
	 * animation, and claimReward(false) after a plain claim.
	 */
	public interface ClaimCallback {

		boolean respin();

		boolean claimReward(boolean multiply);

		void refresh();

		boolean isWheelReady();

		void prepareAd();

	}
}
