/*
 * Handles a click in vacation mode by playing a sound, disabling the fragment's layout, then
 * asking the fragment's controller to leave vacation.
 */
package app.village.vacation;

import android.view.View;

public class VacationButtonListener implements View.OnClickListener {

    public final VacationModeFragment fragment;

    public VacationButtonListener(VacationModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.playSoundFx();
        fragment.disableLayout();
        fragment.controller.leaveVacation();
    }
}
