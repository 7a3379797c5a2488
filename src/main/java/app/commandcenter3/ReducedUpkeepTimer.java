/*
 * Counts down the command center's reduced army upkeep time, rewriting its label on each tick and
 * hiding the label and its message when the time runs out.
 */
package app.commandcenter3;

import app.game.mobile.client.ui.view.commandcenter.CommandCenterFragment;
import android.os.CountDownTimer;
import android.view.View;

import org.pelrirel.android.v6.util.NumberUtils;

public class ReducedUpkeepTimer extends CountDownTimer {

    public final CommandCenterFragment fragment;

    public ReducedUpkeepTimer(CommandCenterFragment fragment, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.reducedArmyUpkeepTimer.setVisibility(View.GONE);
        fragment.reducedArmyUpkeepMsg.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops leftover milliseconds, so 90500 ms left is formatted as 90
        // seconds.
        fragment.reducedArmyUpkeepTimer.setText(NumberUtils.formatDurationDays(millisUntilFinished / 1000, fragment.getActivity()));
    }

}
