/*
 * Disables the root view and plays a sound, then checks the captured source unit in a fixed order.
 * Non-positive remaining time shows the missing-gold dialog. Too little wood or iron shows the
 * shortfall dialog. Mode 0 shows a requirements dialog with the no-available-groups text. Any
 * other mode shows the under-attack error. A null unit stops after the sound.
 */
package app.barracks.disband;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.barracks.AvailableResources;
import org.pelrirel.android.v6.mvc.entity.barracks.SourceUnitsItem;
import org.pelrirel.android.v6.mvc.view.barracks.BarracksUpgradeView;

import app.animation.flash.AppUtils;
import app.build.screen.ConstructionRequirementsFragment;
import app.ui.dialog.TransparentDialogFragment;
import app.util.BundleFactory;

public final class UpgradeClickListener implements View.OnClickListener {
    public final BarracksUpgradeView view;
    public final SourceUnitsItem unit;
    public final long remainingTime;
    public final AvailableResources resources;
    public final int mode;

    public UpgradeClickListener(BarracksUpgradeView view, SourceUnitsItem sourceUnitsItem,
        long remainingTime, AvailableResources availableResources, int mode) {
        this.view = view;
        this.unit = sourceUnitsItem;
        this.remainingTime = remainingTime;
        this.resources = availableResources;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        BarracksUpgradeView view = this.view;
        SourceUnitsItem unit = this.unit;
        long remainingTime = this.remainingTime;
        AvailableResources resources = this.resources;
        int mode = this.mode;
        // The root view is disabled before any check, so this also happens for a null unit, where
        // no dialog follows.
        view.disableRootView();
        view.playSoundFx();
        if (unit != null) {
            // The remaining time goes to the gold dialog unchanged, so 0 or a negative value
            // reaches it as is.
            if (remainingTime <= 0) {
                view.showMissingGoldDialog(remainingTime);
            } else if (unit.getWood() > resources.getWood() || unit.getIron() > resources.getIron()) {
                view.showMissingWoodIronDialog(unit.getWood() - resources.getWood(), unit.getIron() - resources.getIron());
            } else if (mode == 0) {
                Bundle bundle = BundleFactory.createBundle("layout_r_id", R.layout.dialog_build_screen_missing_requirements);
                // Inside this branch mode is 0, so has_other_requirements is always true.
                bundle.putBoolean("has_other_requirements", mode == 0);
                bundle.putString("other_requirements_description", view.getResources().getString(R.string.no_available_groups));
                bundle.putBoolean("is_in_tutorial", view.isInTutorial);
                TransparentDialogFragment dialog = AppUtils.createDialogFragmentWithListener(ConstructionRequirementsFragment.class, bundle, null);
                FragmentManager fm = view.getFragmentManager();
                if (fm != null) {
                    // The tag is the view's class name as returned by the helper.
                    dialog.show(fm, app.ui.helpers.AppUtils.getObjectClassName(view));
                }
            } else {
                view.showErrorDialogWithCallback(view.getString(R.string.barracks_recruit_under_attack_error), null);
            }

        }
    }
}
