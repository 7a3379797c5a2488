/*
 * Runnable posted on the fragment's Handler that reads and decrements the fragment's
 * remainingSeconds on each run and writes the remaining time into timeLeftView.
 * CouncilOfPrincipalsFragment starts it in refreshContent and removes it on pause, dismiss and
 * close.
 */
package app.ui.settings;

import app.settings2.CouncilCallback;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.CouncilOfPrincipalsAsyncService;

/**
 * Counts the time to the next council down once a minute and reloads the
 * council when the time has run out.
 */
public class CouncilCountdown implements Runnable {
    public final CouncilOfPrincipalsFragment fragment;

    public CouncilCountdown(CouncilOfPrincipalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Hours and minutes are taken before the decrement; 3725 seconds shows as "01 : 02".
        int hours = fragment.remainingSeconds / 3600;
        int minutes = fragment.remainingSeconds % 3600 / 60;
        // Once the count is below zero the council is reloaded and any pending posts of this task
        // are removed.
        if (fragment.remainingSeconds < 0) {
            CouncilOfPrincipalsAsyncService service =
                    AsyncServiceFactory.createAsyncService(
                            CouncilOfPrincipalsAsyncService.class,
                            new CouncilCallback(fragment.controller, fragment.controller.callback));
            service.loadCouncil();
            fragment.handler.removeCallbacks(CouncilCountdown.this);
        }
        fragment.remainingSeconds -= 60;

        // Java division truncates toward zero, so -30 seconds still gives 0 minutes and "00 : 00"
        // is shown.
        if (minutes >= 0) {
            String timeLeft = LocaleHelper.format("%02d : %02d", hours, minutes);
            String forecast = fragment.getStringRes(R.string.council_next_move);
            fragment.timeLeftView.setText(forecast + ": " + timeLeft);
        }
        // With 30 seconds left, the count drops to -30 and the task is posted after 30000 ms; that
        // run reloads the council, drops to -90 and is not posted again.
        if (fragment.remainingSeconds >= 0) {
            fragment.handler.postDelayed(CouncilCountdown.this, 60000);
        } else if (fragment.remainingSeconds + 60 >= 0) {
            fragment.handler.postDelayed(CouncilCountdown.this, (fragment.remainingSeconds + 60) * 1000);
        }
    }
}
