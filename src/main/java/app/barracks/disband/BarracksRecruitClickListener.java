/*
 * Handles a tap on a recruitable unit in the barracks recruit view, judging it by values fixed
 * when the listener was built. After the feedback sound and disabling the view, it runs a chain of
 * checks and opens the dialog for the first one that fails: the under-attack rule, then gold (a
 * max amount of zero or less), then wood and iron, then free groups. A trainable unit that passes
 * them all gets its info dialog; any other unit only gets the view enabled again.
 */
package app.barracks.disband;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.build.screen.ConstructionRequirementsFragment;
import app.ui.helpers.BitmapUtils;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView;

public final class BarracksRecruitClickListener implements View.OnClickListener {
    public final BarracksRecruitView recruitView;
    public final boolean restrictedUnderAttack;
    public final BarracksRecruitEntity.GroupsItem.UnitsItem unit;
    public final long maxAmount;
    public final BarracksRecruitEntity.AvailableResources availableResources;
    public final int availableGroups;

    /**
     * All six values are final and set here, so a listener built before the model changes still
     * judges the click by the old max amount, resources and group count.
     */
    public BarracksRecruitClickListener(BarracksRecruitView recruitView, boolean restrictedUnderAttack, BarracksRecruitEntity.GroupsItem.UnitsItem unit, long maxAmount, BarracksRecruitEntity.AvailableResources availableResources, int availableGroups) {
        this.recruitView = recruitView;
        this.restrictedUnderAttack = restrictedUnderAttack;
        this.unit = unit;
        this.maxAmount = maxAmount;
        this.availableResources = availableResources;
        this.availableGroups = availableGroups;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BarracksRecruitView recruitView = this.recruitView;
        boolean restrictedUnderAttack = this.restrictedUnderAttack;
        BarracksRecruitEntity.GroupsItem.UnitsItem unit = this.unit;
        long maxAmount = this.maxAmount;
        BarracksRecruitEntity.AvailableResources availableResources = this.availableResources;
        int availableGroups = this.availableGroups;
        // The click sound plays and the view is disabled before any check, as for the view's own
        // click listeners; the dialogs re-enable it when dismissed, and a unit that can't be
        // trained, which opens none, re-enables it at once.
        recruitView.playSoundFx();
        recruitView.disableRootView();
        boolean emptyRequirements = true;
        BarracksRecruitEntity model = recruitView.model;
        // While under attack such units can only be recruited when they list requirements
        if (model != null && model.isUnderAttack() && restrictedUnderAttack) {
            // emptyRequirements stays true only for a non-null, zero-length array. A null array
            // clears it and is caught by the second branch, so null and empty both give the same
            // error and only a non-empty list gets past this block.
            BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem[] requirements = unit.getRequirements();
            if (!(requirements != null && requirements.length == 0)) {
                emptyRequirements = false;
            }
            if (emptyRequirements) {
                // Returning here skips the gold, resource and group checks below.
                recruitView.showErrorDialogCallback(recruitView.getString(R.string.barracks_recruit_under_attack_error), null);
                return;
            } else if (requirements == null) {
                recruitView.showErrorDialogCallback(recruitView.getString(R.string.barracks_recruit_under_attack_error), null);
                return;
            }
        }
        // Only the first failing check opens a dialog, in this order, so a unit short of both gold
        // and wood reports only the gold.
        if (maxAmount <= 0) {
            recruitView.showMissingGoldDialog(maxAmount);
        } else if (unit.getWood() > availableResources.getWood() || unit.getIron() > availableResources.getIron()) {
            // Each argument is one resource's shortfall, so the resource that is not short can be
            // zero or negative: needing 50 wood with 80 held and 40 iron with 10 held passes -30
            // and 30.
            recruitView.showMissingWoodIronDialog(unit.getWood() - availableResources.getWood(), unit.getIron() - availableResources.getIron());
        } else if (availableGroups == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("layout_r_id", R.layout.dialog_build_screen_missing_requirements);
            // Always true here, since this branch is only reached when availableGroups is 0.
            bundle.putBoolean("has_other_requirements", availableGroups == 0);
            bundle.putString("other_requirements_description", recruitView.getResources().getString(R.string.no_available_groups));
            bundle.putBoolean("is_in_tutorial", recruitView.isInTutorial);
            bundle.putSerializable("item_reqs", unit.getRequirements());
            ConstructionRequirementsFragment constructionRequirementsFragment = AppUtils.createDialogFragmentWithListener(ConstructionRequirementsFragment.class, bundle, null);
            // Results from the requirements dialog go to a RecruitResultListener bound to the same
            // recruit view.
            constructionRequirementsFragment.listener = new RecruitResultListener(recruitView);
            FragmentManager fragmentManager = recruitView.getFragmentManager();
            // Without a fragment manager no dialog is shown; the dialog's tag is the recruit
            // view's class name.
            if (fragmentManager != null) {
                constructionRequirementsFragment.show(fragmentManager, app.ui.helpers.AppUtils.getObjectClassName(recruitView));
            }
        } else if (unit.isCanTrain()) {
            recruitView.showUnitInfoDialog(BitmapUtils.getUnitBackground(recruitView.getActivity(), unit.getId(), false), unit);
        } else {
            // A unit that passes every check but cannot be trained opens no dialog, so the view
            // must be enabled again here.
            recruitView.enableRootView();
        }
    }
}
