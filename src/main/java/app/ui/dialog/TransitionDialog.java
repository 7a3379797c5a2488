/*
 * Full-screen, non-cancelable transition overlay. After the first layout, it plays the summer
 * transition Flash animation when SessionUtils.canAnimate allows; otherwise it slides two curtain
 * views in. The caller's ActionCallback gets onPrimary when the animation is posted and
 * onSecondary when the opening finishes. dismissWithAnimation plays a closing animation or slides
 * the curtains out, then dismisses. The static pendingDismiss and isShowing flags are shared by
 * all instances and by TransitionCallback and TransitionEndListener.
 */
package app.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.village.IOVillage;

import app.animation.ReplaceLayerWithDelayTask;
import app.animation.flash.AppUtils.FlashAnimationRequest;
import app.animation.flash.FLAAnimationCache;
import app.animation.flash.FlaDrawable;
import app.animation.flash.FlaPlayer.FlaPlayerListener;
import app.animation.flash.FrameTicker;
import app.auth.util.SessionUtils;
import app.ui.helpers.ViewUtils;

public class TransitionDialog extends BaseDialogFragment {
	public View leftCurtain;
	public View rightCurtain;
	public AnimationLayerFrameLayout layout;

	public ActionCallback listener;
	public int mode;
	public int startX;
	public int speed;
	public boolean reverse;
	public FLAAnimationEntity entity;
	/**
	 * Set when a closing is requested before the Flash animation exists; TransitionCallback or
	 * TransitionEndListener clears it and runs dismissWithAnimation when the opening finishes, and
	 * show resets it.
	 */
	public static boolean pendingDismiss = false;
	/**
	 * Static, so it reflects the last instance that was created, shown or dismissed, not each
	 * instance separately.
	 */
	public static boolean isShowing = false;

	/**
	 * mode 0 slides the curtains in and any other mode shows them at once on the no-animation
	 * path; startX, speed and mode also go to ReplaceLayerWithDelayTask, and reverse goes into the
	 * animation request.
	 */
	public static TransitionDialog newInstance(int mode, int startX, int speed,
			boolean reverse, ActionCallback listener) {
		TransitionDialog.isShowing = true;
		TransitionDialog dialog = new TransitionDialog();
		dialog.setCancelable(false);
		dialog.mode = mode;
		dialog.startX = startX;
		dialog.speed = speed;
		dialog.reverse = reverse;
		dialog.listener = listener;
		// The animation entity is loaded from the cache when the instance is created, before any
		// view exists.
		dialog.entity = FLAAnimationCache.loadAnimation(R.raw.transition_summer);
		dialog.setStyle(STYLE_NO_FRAME, R.style.CloudsDialog);
		return dialog;
	}

	/**
	 * Resets the shared flag and unpauses village animation even when no fragment manager is
	 * attached; an IllegalStateException from the superclass dismiss is only printed.
	 */
	@Override
	public void dismiss() {
		TransitionDialog.isShowing = false;
		IOVillage.setIsAnimationPaused(false);
		if (getFragmentManager() != null) {
			try {
				super.dismiss();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resets the same state as dismiss, but has no fragment manager check or exception handling.
	 */
	@Override
	public void dismissAllowingStateLoss() {
		IOVillage.setIsAnimationPaused(false);
		TransitionDialog.isShowing = false;
		super.dismissAllowingStateLoss();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		layout = (AnimationLayerFrameLayout) inflater.inflate(R.layout.animation_layer_frame, container, false);
		leftCurtain = layout.findViewById(R.id.left_curtain_d);
		rightCurtain = layout.findViewById(R.id.right_curtain_d);
		ViewUtils.addOneShotGlobalLayoutListener(layout, new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				final int mode = TransitionDialog.this.mode;
				int startX = TransitionDialog.this.startX;
				final int speed = TransitionDialog.this.speed;
				final boolean reverse = TransitionDialog.this.reverse;
				// With animation allowed, the request is sized to the laid-out frame, repeats at
				// 35 fps and starts through a delayed layer-replacement task that reports to
				// TransitionCallback; onPrimary fires right after posting, before that task runs.
				if (SessionUtils.canAnimate()) {
					FlashAnimationRequest animationConfig = new FlashAnimationRequest(R.raw.transition_summer);
					float endX = layout.getWidth();
					float endY = layout.getHeight();
					animationConfig.endX = endX;
					animationConfig.endY = endY;
					animationConfig.reverse = reverse;
					animationConfig.repeat = true;
					animationConfig.frameRate = 35;
					layout.post(new ReplaceLayerWithDelayTask(layout, animationConfig, entity, speed,
							new TransitionCallback(TransitionDialog.this), startX, mode));
					if (listener != null) {
						listener.onPrimary();
					}
				} else {
					// Without animation the curtains are required; if either one is missing,
					// nothing happens and neither callback fires.
					if (leftCurtain == null || rightCurtain == null || layout == null) {
						return;
					}
					if (mode == 0) {
						// slide both curtains in from the screen edges
						leftCurtain.setTranslationX(-layout.getWidth());
						leftCurtain.setVisibility(View.VISIBLE);
						ObjectAnimator leftCurtainAnimator = ObjectAnimator.ofFloat(leftCurtain, View.TRANSLATION_X,
								0);
						leftCurtainAnimator.setInterpolator(new LinearInterpolator());

						rightCurtain.setTranslationX(layout.getWidth());
						rightCurtain.setVisibility(View.VISIBLE);
						ObjectAnimator rightCurtainAnimator =  ObjectAnimator.ofFloat(rightCurtain,
								View.TRANSLATION_X,0);
						rightCurtainAnimator.setInterpolator(new LinearInterpolator());
						AnimatorSet animatorSet = new AnimatorSet();
						// Both curtains move from one layout width off screen to 0 in 400 ms;
						// TransitionEndListener then fires onSecondary and any pending dismiss.
						animatorSet.setDuration(400);
						animatorSet.addListener(new TransitionEndListener(TransitionDialog.this));
						animatorSet.playTogether(leftCurtainAnimator,rightCurtainAnimator);
						animatorSet.start();
					} else {
						// A non-zero mode shows the curtains in place and reports onSecondary at
						// once, without onPrimary.
						leftCurtain.setVisibility(View.VISIBLE);
						rightCurtain.setVisibility(View.VISIBLE);
						if (listener != null) {
							listener.onSecondary();
						}
					}
				}
			}
		});

		return layout;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		TransitionDialog.isShowing = false;
		super.onDismiss(dialog);
	}

	@Override
	public void applyWindowFlags(Dialog dialog) {
		// FLAG_NOT_FOCUSABLE keeps key input focus with the windows behind this dialog.
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	}

	/**
	 * Closes from frame 20 and dismisses on the closing animation's loop start; input is disabled
	 * right away so no touches reach the dialog while it closes.
	 */
	public void dismissWithAnimation() {
		closeAnimation(20, new FlaPlayerListener() {
			@Override
			public void onLoopStart() {
				TransitionDialog.this.dismiss();
			}

			@Override
			public void onEnd() {
			}
		});
		disableWindowInput();
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// A new show clears any dismiss requested for an earlier transition.
		TransitionDialog.pendingDismiss = false;
		TransitionDialog.isShowing = true;
		super.show(manager, tag);
	}

	public final void closeAnimation(int startFrame,
			final FlaPlayerListener callback) {
		if (SessionUtils.canAnimate()) {
			FlaDrawable drawable = layout.getCurrentAnimation();
			if (drawable != null) {
				FrameTicker frameTicker = drawable.ticker;
				if(frameTicker != null) {
					frameTicker.paused = true;
				}
				// The given listener replaces the drawable's previous one, so TransitionCallback
				// no longer hears events; looping is turned off and playback restarts at
				// startFrame.
				drawable.listener = callback;
				drawable.rootLayer.setFrameSpeed(-1);
				drawable.setShouldLoop(false);
				drawable.playFrom(startFrame);
			} else {
				// no animation yet; dismiss once the opening animation ends
				TransitionDialog.pendingDismiss = true;
			}
		} else {
			// If either curtain is missing, the callback runs at once so the dialog is still
			// dismissed.
			if (leftCurtain == null || rightCurtain == null) {
				callback.onLoopStart();
				return;
			}
			// The curtains slide out by their own widths in 400 ms, and the callback fires from
			// both the cancel and the end events.
			ObjectAnimator leftCurtainAnimator = ObjectAnimator.ofFloat(leftCurtain, View.TRANSLATION_X,
					-leftCurtain.getWidth());
			leftCurtainAnimator.setInterpolator(new LinearInterpolator());
			ObjectAnimator rightCurtainAnimator =  ObjectAnimator.ofFloat(rightCurtain,
					View.TRANSLATION_X,rightCurtain.getWidth());
			rightCurtainAnimator.setInterpolator(new LinearInterpolator());
			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.setDuration(400);
			animatorSet.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationCancel(Animator animation) {
					super.onAnimationCancel(animation);
					if (callback != null) {
						callback.onLoopStart();
					}
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					if (callback != null) {
						callback.onLoopStart();
					}
				}
			});
			animatorSet.playTogether(leftCurtainAnimator, rightCurtainAnimator);
			animatorSet.start();
		}
	}

	/**
	 * Makes the dialog window neither focusable nor touchable; it does nothing if the dialog or
	 * its window is null.
	 */
	public final void disableWindowInput() {
		Dialog dialog = getDialog();
		if(dialog != null) {
			Window wndw = dialog.getWindow();
			if (wndw != null) {
				wndw.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				wndw.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
						WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			}
		}
	}
}
