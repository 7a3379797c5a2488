/*
 * Claim screen for a wheel reward that adds a paid option to double the amount. A tap on that
 * button sets claiming, makes all three buttons unclickable and animates the amount between the
 * reward and twice the reward. ClaimAnimationEndListener and ClaimRevealEndListener finish the
 * sequence. The handler is created in onCreateView and cleared in onDestroyView, so delayed steps
 * stop with the view.
 */
package app.dailyquests;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.text.NumberFormat;

import app.ui.helpers.LocaleHelper;
import app.dailyquests.ui.FortuneWheelClaimFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.util.AnimationsUtil;
import org.pelrirel.android.v6.util.NumberUtils;

public class WheelClaimFragment extends FortuneWheelClaimFragment {

	/**
	 * Shared with ClaimAnimationEndListener, which schedules its 700 ms delay here and skips it
	 * when this is null.
	 */
	public Handler handler;

	public static final int DEFAULT_STATE = 0;
	/**
	 * Set at the start of a doubling and cleared by the listeners when it ends.
	 */
	public boolean claiming;

	@Override
	public int getLayoutId() {
		return R.layout.view_wheel_of_fortune_claim_fork;
	}

	@Override
	public void onClick(View view) {
		// While a doubling is running, every click is ignored, including those that would reach
		// the superclass.
		if (claiming) return;

		if (view.getId() == R.id.wheel_of_fortune_btn_fyber) {
			claiming = true;
			fyberButton.setClickable(false);
			respinButton.setClickable(false);
			claimButton.setClickable(false);

			final long value = rewardAmount;
			final NumberFormat formatter = NumberUtils.compactFormat;
			AnimationsUtil.animateCounter(claimAmount, value, 2L * value, 450, 0, new AccelerateInterpolator(), formatter, new ClaimAnimationEndListener(WheelClaimFragment.this));

		} else {
			super.onClick(view);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		if (view == null) return null;

		final TextView costView = (TextView) view.findViewById(R.id.wheel_claim_double_cost);
		if (getArguments() != null) {
			final Bundle savedState = getArguments();
			final boolean adsAvailable = savedState.getBoolean("can_claim_double", false);
			final int cost = savedState.getInt("can_claim_double_cost", -1);

			// The default of -1 means doubling is not offered, so the button gets no click
			// listener and stays disabled. Without arguments, the button is left as the superclass
			// set it up.
			if (cost != -1) {
				fyberButton.setOnClickListener(this);
				costView.setText(LocaleHelper.format("%s", cost));
				fyberButton.setEnabled(adsAvailable);
			} else {
				fyberButton.setEnabled(false);
			}
		}

		handler = new Handler();
		claiming = false;

		return view;
	}

	@Override
	public void onDestroyView() {
		if (handler != null) {
			handler.removeCallbacks(null);
			// Passing null removes every pending callback and message, including the delayed
			// runnable of ClaimAnimationEndListener.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroyView();
	}
}
