/*
 * Handles the upgrade button on the unit upgrade screen, using the slider's value as the number of
 * units to upgrade. A count up to the units per training is upgraded directly; a larger count
 * first shows an info dialog whose DisbandUnitListener carries the count, with UnitDismissListener
 * added to handle its dismissal. A count of zero shows the hire error message instead. Nothing
 * happens while the fragment has no model.
 */
package app.barracks.disband;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeUnitEntity;

import app.animation.flash.AppUtils;
import app.barracks.BarracksUpgradeUnitController;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;

public final class UpgradeUnitClickListener extends AbstractView<BarracksUpgradeUnitEntity, BarracksUpgradeUnitController>.ViewClickListener {
    public final BarracksUpgradeUnitFragment fragment;

    public UpgradeUnitClickListener(BarracksUpgradeUnitFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void handleClick(View v) {
        BarracksUpgradeUnitFragment barracksUpgradeUnitFragment = fragment;
        if (barracksUpgradeUnitFragment.model != null) {
            CustomSlider slider = barracksUpgradeUnitFragment.slider;
            // A missing slider counts as 0 units, which sends the click to the error branch.
            int value = slider == null ? 0 : slider.getValue();
            if (value > 0) {
                CustomSlider currentSlider = barracksUpgradeUnitFragment.slider;
                int currentValue = currentSlider == null ? 0 : currentSlider.getValue();
                BarracksUpgradeUnitEntity model = barracksUpgradeUnitFragment.model;
                Integer unitsPerTraining;
                // A null unitsPerTraining is treated as 0, so any positive count then goes to the
                // dialog. For example, with 10 units per training, 10 upgrades directly and 11
                // opens the multiple-groups message.
                if (currentValue <= ((model == null || (unitsPerTraining = model.getUnitsPerTraining()) == null) ? 0 : unitsPerTraining)) {
                    barracksUpgradeUnitFragment.upgradeUnits(value);
                } else {
                    ButtonDialog newInfoMessageDialog = AppUtils.newInfoMessageDialog(barracksUpgradeUnitFragment.getStringRes(R.string.barracks_upgrade_multiple_groups_msg), new DisbandUnitListener(barracksUpgradeUnitFragment, value));
                    FragmentManager fragmentManager = barracksUpgradeUnitFragment.getFragmentManager();
                    if (fragmentManager != null) {
                        newInfoMessageDialog.show(fragmentManager, "TAG");
                    }
                    // The dismiss listener is added after show is called.
                    newInfoMessageDialog.dismissListeners.add(new UnitDismissListener(fragment));
                }
            } else {
                AbstractView abstractView = barracksUpgradeUnitFragment;
                abstractView.showErrorDialogCallback(barracksUpgradeUnitFragment.getStringRes(R.string.barracks_hire_error_message), null);
            }
        }
    }
}
