/*
 * Countdown callback that closes the fragment's current view once the timer expires.
 */
package app.ui.governments;

import app.countdown.CountdownTextTimer;

public class DismissListener implements CountdownTextTimer.CountdownCallback {
    public final GovernmentsFragment dialog;

    public DismissListener(GovernmentsFragment dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onExpired() {
        dialog.closeCurrentView();
    }
}
