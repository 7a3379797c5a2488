/*
 * Drives a timer shown on the host fragment. Each tick writes the remaining time to the host's
 * timer text and moves two progress values by whole elapsed seconds at the same rate, one rising
 * from the start value and one falling from the end value. When the timer finishes, the host's
 * current view is closed.
 */
package app.ralsalio.dialog;

import android.os.CountDownTimer;

import app.ui.helpers.TimeFormatter;

public class CountdownTicker extends CountDownTimer {
    public final RalsaLioPreviewFragment host;
    public final float startValue;
    public final float endValue;
    public final long totalMillis;
    public final long ratePerSecond;
    public final float firstTarget;
    public final float secondTarget;

    public CountdownTicker(RalsaLioPreviewFragment host, long millisUntilFinished, long countDownInterval,
            long totalMillis, long ratePerSecond, float startValue, float firstTarget, float endValue,
                           float secondTarget) {
        super(millisUntilFinished, countDownInterval);
        this.host = host;
        this.totalMillis = totalMillis;
        this.ratePerSecond = ratePerSecond;
        this.startValue = startValue;
        this.firstTarget = firstTarget;
        this.endValue = endValue;
        this.secondTarget = secondTarget;
    }

    @Override
    public void onFinish() {
        host.closeCurrentView();
    }

    @Override
    public void onTick(long millisUntilFinish) {
        host.timerText.setText(TimeFormatter.formatDuration(millisUntilFinish, true));
        // Integer division drops partial seconds. With totalMillis 60000 and 45500 left, 14
        // seconds have passed, and a rate of 3 gives 42, so the gathered value grows by 42 and the
        // remaining value shrinks by 42.
        long tickedSeconds = (totalMillis - millisUntilFinish) / 1000L;
        long tickedValue = tickedSeconds * ratePerSecond;
        float newGather = startValue + tickedValue;
        host.updateGatherProgress(firstTarget, newGather);
        float newRemaining = endValue - tickedValue;
        host.updateRemainingProgress(secondTarget, newRemaining);
    }
}
