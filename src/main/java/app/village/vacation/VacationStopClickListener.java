/*
 * Handles the stop button: plays the click sound, locks the view's layout and asks its controller
 * to leave vacation.
 */
package app.village.vacation;

import android.view.View;

public class VacationStopClickListener implements View.OnClickListener {

    public final VacationModeView vmv;

    public VacationStopClickListener(final VacationModeView vmv) {
        this.vmv = vmv;
    }

    @Override
    public void onClick(final View v) {
        vmv.playSoundFx();
        vmv.disableLayout();
        vmv.controller.leaveVacation();
    }
}
