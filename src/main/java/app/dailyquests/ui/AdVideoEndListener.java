/*
 * Runs when the ad progress bar animation ends and starts the video ad for the claim fragment. It
 * either opens the ad mediator activity for a result or asks the listener registered for the
 * current mode to show the video. Either way it then clears the handler's handled flag so that one
 * later result can be consumed.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.v6.activity.UnityAdsMediatorActivity;
import app.activity.lifecycle.LifecycleDispatcher;
import app.ui.helpers.AppUtils;

public class AdVideoEndListener extends AnimatorListenerAdapter {
	public final FortuneWheelClaimFragment fragment;

	public AdVideoEndListener(FortuneWheelClaimFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		FragmentActivity activity = fragment.getActivity();
		// A detached fragment has no activity. In that case nothing is launched and the handled
		// flag keeps its value.
		if (activity != null) {
			if (LifecycleDispatcher.defaultMode == 4) {
				AppUtils.clearBitmapCache();
				Intent intent = new Intent(fragment.getActivity(), UnityAdsMediatorActivity.class);
				intent.putExtra("view_initializer", AchievementsPresenter.class.getCanonicalName());
				// 777 is the only request code that handleAdResult in FortuneWheelClaimFragment
				// accepts.
				activity.startActivityForResult(intent, 777);
			} else {
				activity = fragment.getActivity();
				LifecycleDispatcher.listeners.get(LifecycleDispatcher.defaultMode).showVideo(activity);
			}

			fragment.adHandler.handled = false;
		}
	}
}
