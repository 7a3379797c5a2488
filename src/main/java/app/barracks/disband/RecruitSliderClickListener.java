package app.barracks.disband;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUnitEntity;

import app.animation.flash.AppUtils;
import app.barracks.BarracksRecruitController;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;
import app.ui.settings.OtherSettingsFragment;
import app.util.BundleFactory;

/**
 * Recruit button handler: hires straight away, or first shows a confirmation dialog with the
 * resulting population figure.
 */
public final class RecruitSliderClickListener extends AbstractView<BarracksRecruitUnitEntity, BarracksRecruitController>.ViewClickListener {
    public final BarracksRecruitUnitFragment fragment;

    public RecruitSliderClickListener(BarracksRecruitUnitFragment barracksRecruitUnitFragment) {
        // Qualified super call binds this inner listener to the fragment as its enclosing
        // AbstractView instance.
        barracksRecruitUnitFragment.super();
        this.fragment = barracksRecruitUnitFragment;
    }

    @Override
    public void handleClick(View view) {
        String group;
        String obj;
        BarracksRecruitUnitFragment barracksRecruitUnitFragment = this.fragment;
        if (barracksRecruitUnitFragment.model == null) {
            return;
        }
        CustomSlider customSlider = barracksRecruitUnitFragment.unitSlider;
        // A missing slider counts as zero units.
        int value = customSlider == null ? 0 : customSlider.getValue();
        BarracksRecruitUnitEntity recruitUnitEntity = barracksRecruitUnitFragment.model;
        Integer unitsPerTraining = recruitUnitEntity == null ? null : recruitUnitEntity.getUnitsPerTraining();
        int maxUnits = unitsPerTraining == null ? 0 : unitsPerTraining.intValue();
        boolean z = false;
        // Hires without a dialog only when the chosen amount fits in one training group and
        // confirmations are enabled.
        if (value <= maxUnits && OtherSettingsFragment.isConfirmationsEnabled()) {
            z = true;
        }
        if (z) {
            this.fragment.hireUnits();
            return;
        }
        BarracksRecruitUnitFragment barracksRecruitUnitFragment2 = this.fragment;
        CustomSlider customSlider2 = barracksRecruitUnitFragment2.unitSlider;
        int value2 = customSlider2 == null ? 0 : customSlider2.getValue();
        BarracksRecruitUnitEntity recruitUnitEntity2 = barracksRecruitUnitFragment2.model;
        if (recruitUnitEntity2 == null) {
            return;
        }
        BarracksRecruitEntity.GroupsItem.UnitsItem unit = recruitUnitEntity2.getUnit();
        // Example: population 2 per unit, 50 units, 4000 available gives 2*50*200 = 20000, then
        // 20000 / 4000 = 5.
        int population = unit == null ? 0 : unit.getPopulation() * value2 * 200;
        BarracksRecruitEntity.AvailableResources availableResources = recruitUnitEntity2.getAvailableResources();
        int availablePopulation = availableResources == null ? 0 : availableResources.getPopulation();
        int population2 = availablePopulation == 0 ? 0 : population / availablePopulation;
        int additionalHappinessPenalty = recruitUnitEntity2.getAdditionalHappinessPenalty();
        if (additionalHappinessPenalty != 0) {
            // The penalty applies once per started training group.
            Integer unitsPerTraining2 = recruitUnitEntity2.getUnitsPerTraining();
            // The float divisor keeps the fraction so ceil rounds up: 50 units at 20 per training
            // is 2.5, which becomes 3. With a penalty of -2 that adds 6.
            int trainings = (int) Math.ceil(value2 / (unitsPerTraining2 == null ? 0.0f : unitsPerTraining2.intValue()));
            population2 += Math.abs(additionalHappinessPenalty) * trainings;
        }
        BarracksRecruitEntity.GroupsItem.UnitsItem unit2 = recruitUnitEntity2.getUnit();
        if (unit2 == null) {
            group = null;
        } else {
            group = unit2.getId();
        }
        // The count-bearing message is used only for a positive figure, a barrack_id other than
        // 25, a unit id other than "CT", and a happiness penalty.
        if (population2 <= 0 || barracksRecruitUnitFragment2.params.getInt("barrack_id") == 25 || "CT".equals(group) || !recruitUnitEntity2.getHasHappinessPenalty()) {
            obj = barracksRecruitUnitFragment2.getStringRes(R.string.barracks_recruit_upgrade_multiple_groups_msg_2);
        } else {
            String stringRes = barracksRecruitUnitFragment2.getStringRes(R.string.barracks_recruit_upgrade_multiple_groups_msg);
            Object[] objArr = {Integer.valueOf(population2)};
            obj = BundleFactory.format(objArr, 1, stringRes, "format(format, *args)");
        }
        ButtonDialog newInfoMessageDialog = AppUtils.newInfoMessageDialog(obj, new HireDialogResultListener(barracksRecruitUnitFragment2));
        FragmentManager fragmentManager = barracksRecruitUnitFragment2.getFragmentManager();
        if (fragmentManager != null) {
            newInfoMessageDialog.show(fragmentManager, "TAG");
        }
        // The dismiss listener is attached even when there was no fragment manager and the dialog
        // was never shown.
        newInfoMessageDialog.dismissListeners.add(new RecruitUnitDismissListener(barracksRecruitUnitFragment2));
    }
}
