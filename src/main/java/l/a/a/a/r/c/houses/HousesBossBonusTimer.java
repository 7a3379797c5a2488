package l.a.a.a.r.c.houses;

import android.os.CountDownTimer;
import android.view.View;

import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Shows the remaining boss bonus time on the houses tab and hides its row when the countdown ends
 * (View.GONE).
 */
public class HousesBossBonusTimer extends CountDownTimer {
    public final HousesCurrentFragment fragment;

    public HousesBossBonusTimer(HousesCurrentFragment fragment, long millisInFuture, long countDownInterval) {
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
