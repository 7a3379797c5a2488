package l.a.a.a.r.c.houses;

import android.os.CountDownTimer;
import android.view.View;

import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Shows the remaining boss bonus time on the farms tab and hides its row when the countdown ends
 * (View.GONE).
 */
public class FarmsBossBonusTimer extends CountDownTimer {
    public final FarmsCurrentFragment fragment;

    public FarmsBossBonusTimer(FarmsCurrentFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the partial second, so 90500 ms is shown as 90 s.
        this.fragment.bossBonusTimer.setText(NumberUtils.formatDurationDays(millisUntilFinished / 1000L, this.fragment.getActivity()));
    }

    @Override
    public void onFinish() {
        this.fragment.bossBonusLayout.setVisibility(View.GONE);
    }
}
