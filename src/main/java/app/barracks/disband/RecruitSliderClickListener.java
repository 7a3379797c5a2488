/*
 * Handles the recruit action of BarracksRecruitUnitFragment. It reads the slider's unit count and
 * either calls hireUnits at once or builds an info dialog whose text may include a penalty figure.
 * That figure is derived from the unit's population, the available population and any additional
 * happiness penalty. The dialog gets a HireDialogResultListener for its buttons and a
 * RecruitUnitDismissListener among its dismiss listeners, both bound to the same fragment.
 */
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

public final class RecruitSliderClickListener extends AbstractView<BarracksRecruitUnitEntity, BarracksRecruitController>.ViewClickListener {
    public final BarracksRecruitUnitFragment fragment;

    public RecruitSliderClickListener(BarracksRecruitUnitFragment barracksRecruitUnitFragment) {
        // The qualified super call binds this inner listener to the fragment as its enclosing
        // AbstractView instance.
        barracksRecruitUnitFragment.super();
        this.fragment = barracksRecruitUnitFragment;
    }

    @Override
    public void handleClick(View view) {
        String group;
        String message;
        BarracksRecruitUnitFragment barracksRecruitUnitFragment = this.fragment;
        if (barracksRecruitUnitFragment.model == null) {
            return;
        }
        CustomSlider customSlider = barracksRecruitUnitFragment.unitSlider;
        int value = customSlider == null ? 0 : customSlider.getValue();
        BarracksRecruitUnitEntity recruitUnitEntity = barracksRecruitUnitFragment.model;
        Integer unitsPerTraining = recruitUnitEntity == null ? null : recruitUnitEntity.getUnitsPerTraining();
        int maxUnits = unitsPerTraining == null ? 0 : unitsPerTraining.intValue();
        boolean hireDirectly = false;
        // Hires directly only when the count fits in one training and isConfirmationsEnabled is
        // true. With 10 units per training, 8 units hire at once while 12 open the dialog; a
        // missing per-training size counts as 0.
        if (value <= maxUnits && OtherSettingsFragment.isConfirmationsEnabled()) {
            hireDirectly = true;
        }
        if (hireDirectly) {
            this.fragment.hireUnits();
            return;
        }
        BarracksRecruitUnitFragment recruitFragment = this.fragment;
        CustomSlider dialogSlider = recruitFragment.unitSlider;
        int chosenUnits = dialogSlider == null ? 0 : dialogSlider.getValue();
        BarracksRecruitUnitEntity recruitEntity = recruitFragment.model;
        if (recruitEntity == null) {
            return;
        }
        BarracksRecruitEntity.GroupsItem.UnitsItem unit = recruitEntity.getUnit();
        // Scaled by 200 before the integer division below; a unit population of 2, 10 units and
        // 4000 available gives 2*10*200/4000 = 1.
        int population = unit == null ? 0 : unit.getPopulation() * chosenUnits * 200;
        BarracksRecruitEntity.AvailableResources availableResources = recruitEntity.getAvailableResources();
        int availablePopulation = availableResources == null ? 0 : availableResources.getPopulation();
        // With no available population the figure starts at 0 instead of dividing by zero.
        int penaltyFigure = availablePopulation == 0 ? 0 : population / availablePopulation;
        int additionalHappinessPenalty = recruitEntity.getAdditionalHappinessPenalty();
        if (additionalHappinessPenalty != 0) {
            // The penalty applies once per started training group.
            Integer perTraining = recruitEntity.getUnitsPerTraining();
            // Float division then ceiling counts started groups: 25 units at 10 per training gives
            // 3, so a penalty of -2 adds 6.
            int trainings = (int) Math.ceil(chosenUnits / (perTraining == null ? 0.0f : perTraining.intValue()));
            penaltyFigure += Math.abs(additionalHappinessPenalty) * trainings;
        }
        BarracksRecruitEntity.GroupsItem.UnitsItem idUnit = recruitEntity.getUnit();
        if (idUnit == null) {
            group = null;
        } else {
            group = idUnit.getId();
        }
        // The count-bearing message is used only for a positive figure, a barrack_id other than
        // 25, a unit id other than "CT", and a happiness penalty.
        if (penaltyFigure <= 0 || recruitFragment.params.getInt("barrack_id") == 25 || "CT".equals(group) || !recruitEntity.getHasHappinessPenalty()) {
            message = recruitFragment.getStringRes(R.string.barracks_recruit_upgrade_multiple_groups_msg_2);
        } else {
            String messageFormat = recruitFragment.getStringRes(R.string.barracks_recruit_upgrade_multiple_groups_msg);
            Object[] messageArgs = {Integer.valueOf(penaltyFigure)};
            // The penalty figure is the single format argument.
            message = BundleFactory.format(messageArgs, 1, messageFormat, "format(format, *args)");
        }
        ButtonDialog newInfoMessageDialog = AppUtils.newInfoMessageDialog(message, new HireDialogResultListener(recruitFragment));
        FragmentManager fragmentManager = recruitFragment.getFragmentManager();
        if (fragmentManager != null) {
            // Without a fragment manager the dialog is not shown, though the dismiss listener is
            // still added below.
            newInfoMessageDialog.show(fragmentManager, "TAG");
        }
        newInfoMessageDialog.dismissListeners.add(new RecruitUnitDismissListener(recruitFragment));
    }
}
