/*
 * Routes the clicks of five footer buttons by view id. Select commits the slider value as the
 * picked unit's campaign count. Cancel just closes the unit editor. All fills every unit's count,
 * and reset zeroes every unit. Next validates the choice and then donates, either directly or
 * through a confirmation dialog. After commit, all and reset, the enabled state of the all and
 * reset buttons is derived from the campaign counts on the fragment's armies.
 */
package ui.commandcenter.quanera;

import android.os.Bundle;
import android.view.View;

import app.ui.list.AbstractView;
import app.ui.settings.OtherSettingsFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.donate.QuaneRaEntity;

/**
 * Handles the footer buttons of QuaneRaFragment. All state is read from and written to the
 * fragment's army items.
 */
public class QuaneRaClickListener extends AbstractView<QuaneRaEntity, quanera.QuaneRaFragment>.ViewClickListener {
    public final QuaneRaFragment fragment;

    public QuaneRaClickListener(QuaneRaFragment fragment) {
        // Qualified superclass constructor call: ViewClickListener is an inner class of
        // AbstractView, so the fragment is supplied as its enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.select:
                // Relies on selectedUnit having been set by the fragment's onItemClick before the
                // unit footer and this button were shown.
                fragment.selectedUnit.setCampaignCount(fragment.slider.getValue());
                fragment.selectedUnit.setSelected(false);
                fragment.armyAdapter.notifyDataSetChanged();
                fragment.updateFooter();
                fragment.enableRootView();
                // All is disabled only when every unit is fully picked. For example, 5/5 and 3/3
                // disable it, but 5/5 and 2/3 keep it enabled.
                boolean allSelected = true;
                for (int i = 0; i < fragment.armies.length; i++) {
                    if (fragment.armies[i].getCampaignCount() != fragment.armies[i].getCount()) {
                        allSelected = false;
                        break;
                    }
                }
                if (allSelected) {
                    fragment.allButton.setEnabled(false);
                } else {
                    fragment.allButton.setEnabled(true);
                }
                if (anyUnitChosen()) {
                    fragment.resetButton.setEnabled(true);
                } else {
                    fragment.resetButton.setEnabled(false);
                }
                break;

            // Campaign counts stay as they were; only the highlight and footer are reset.
            case R.id.cancel:
                fragment.selectedUnit.setSelected(false);
                fragment.armyAdapter.notifyDataSetChanged();
                fragment.updateFooter();
                fragment.enableRootView();
                break;

            // Selection flags are left as they are; only the counts change.
            case R.id.all:
                for (int i = 0; i < fragment.armies.length; i++) {
                    fragment.armies[i].setCampaignCount(fragment.armies[i].getCount());
                }
                fragment.armyAdapter.notifyDataSetChanged();
                fragment.allButton.setEnabled(false);
                fragment.resetButton.setEnabled(true);
                fragment.enableRootView();
                break;

            // Also clears every selected flag, so no unit stays highlighted.
            case R.id.reset_seleced:
                for (int i = 0; i < fragment.armies.length; i++) {
                    fragment.armies[i].setSelected(false);
                    fragment.armies[i].setCampaignCount(0);
                }
                fragment.armyAdapter.notifyDataSetChanged();
                fragment.allButton.setEnabled(true);
                fragment.resetButton.setEnabled(false);
                fragment.enableRootView();
                break;

            case R.id.next:
                // A fresh Bundle has no holdingId, so donateSelectedArmy would then send a null
                // holding id.
                if (fragment.params == null) {
                    fragment.params = new Bundle();
                }
                // This checks that at least one unit was chosen. If confirmations are on,
                // the donation happens later in onDialogNegative.
                if (anyUnitChosen()) {
                    if (OtherSettingsFragment.isConfirmationsEnabled()) {
                        String message = fragment.getStringRes(R.string.donate_army_confirmation);
                        fragment.showConfirmationDialog(message, null);
                    } else {
                        fragment.donateSelectedArmy();
                    }
                } else {
                    // Nothing is picked, so a notice is shown and no request is made.
                    String message = fragment.getStringRes(R.string.move_army_no_slected_units);
                    fragment.showNoticeDialog(message);
                }
                break;

        }
    }

    /** True when some unit's campaign count is above zero. */
    private boolean anyUnitChosen() {
        // Needs armies to be set; an empty array yields false.
        for (int i = 0; i < fragment.armies.length; i++) {
            if (fragment.armies[i].getCampaignCount() > 0) {
                return true;
            }
        }
        return false;
    }
}
