/*
 * Drives a once-a-second training progress display whose state lives in the owning
 * GeneralGovernorTabView. Each run derives elapsed seconds from the owner's total and remaining
 * time, shows a whole percentage and sets the seek bar to the elapsed value. It then counts the
 * remaining time down by one and reposts itself on the handler while that value stays
 * non-negative.
 */
package app.meldenor.profile3;

import android.os.Handler;

import app.ui.helpers.LocaleHelper;

public class CountdownTicker implements Runnable {

    public final Handler handler;
    public final GeneralGovernorTabView owner;

    public CountdownTicker(GeneralGovernorTabView owner, Handler countdownHandler) {
        this.owner = owner;
        this.handler = countdownHandler;
    }

    @Override
    public void run() {
        GeneralGovernorTabView owner = this.owner;
        double progress = owner.trainingTotal - owner.trainingSecondsLeft;
        double totalTime = owner.trainingTotal;
        // The percentage truncates: a total of 3600 with 900 left gives 2700 elapsed and 75%. The
        // clamps pull out-of-range results, such as more time left than the total, back into 0 to
        // 100.
        int percent = (int) (progress / totalTime * 100);
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 100) {
            percent = 100;
        }
        String progressString = LocaleHelper.format("%d", percent) + '%';
        owner.trainingPercentText.setText(progressString);
        owner.trainingSeekBar.setProgress((int) progress);

        // Decrementing after drawing means the run that starts at 0 left shows the full total. The
        // count then falls to -1 and no further post is made.
        --owner.trainingSecondsLeft;
        if (owner.trainingSecondsLeft >= 0) {
            handler.postDelayed(this, 1000);
        }
    }
}
