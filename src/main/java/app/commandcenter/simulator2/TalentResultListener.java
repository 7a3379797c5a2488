/*
 * Applies the skill picks from the choose-skills dialog to one side's stored skill list, then
 * rebuilds that side's list and dismisses the dialog.
 */
package app.commandcenter.simulator2;

import android.os.Bundle;

import java.util.List;

import app.ui.dialog.ButtonDialog;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ChooseTalentItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.SkillsModel;

 // handle talents selected as a result of user selection
 public class TalentResultListener implements ButtonDialog.ButtonListener {
    public final GeneralsSimulatorFragment owner;
    public final boolean attacker;

    public TalentResultListener(GeneralsSimulatorFragment owner, boolean attacker) {
        this.owner = owner;
        this.attacker = attacker;
    }

     @Override
     public void onButtonClick(ButtonDialog dialog, Bundle result, int btnType) {
         // Only button type 111 changes skills; the dialog is dismissed for any button.
         if (btnType == 111) {
             List<ChooseTalentItem> choosenItems = (List<ChooseTalentItem>) result.getSerializable("choose_talent_result");
             if (choosenItems != null) {
                 List<SkillsModel> skills = attacker ? owner.getSkills(owner.isOwnerAttacker, owner.isSwapped) : owner.getOpponentSkills(owner.isOwnerAttacker, owner.isSwapped);
                 // Measured once before the loop: when the side started empty, every selected
                 // skill is added without a contains check.
                 boolean emptyModel = skills.size() == 0;

                 for (ChooseTalentItem talent : choosenItems) {
                     String id = talent.getType();

                     if (talent.isSelected()) {
                         // New skills are made from the owner's definition for the id, with no
                         // level or talent chosen, and are appended after the existing ones.
                         if (emptyModel || !skills.contains(new SkillsModel(id))) {
                             SimulatorEntity.GeneralSkill skill = owner.getGeneralSkills().get(id);
                             skills.add(new SkillsModel(skill, null, null));
                         }
                     } else {
                         // Removal passes a model built from the id alone to contains and remove.
                         SkillsModel temp = new SkillsModel(id);
                         if (!emptyModel && skills.contains(temp)) {
                             skills.remove(temp);
                         }
                     }
                 }
             }

             // The list is rebuilt even when no picks came back.
             if (attacker)
                 owner.rebuildLeftAdapter();
             else
                 owner.rebuildRightAdapter();
         }
         dialog.dismiss();
     }
 }
