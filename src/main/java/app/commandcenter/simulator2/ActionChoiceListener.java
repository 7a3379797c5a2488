/*
 * Applies one entry picked from the generals tab's actions dialog to the skills of one side of a
 * GeneralsSimulatorFragment. The side flag picks which list is read: true means the owner's
 * getSkills list and the left adapter, and false means getOpponentSkills and the right adapter.
 * Codes 4 to 6 edit that stored skill list in place and then rebuild the side's adapter, because
 * the rebuild methods give the adapters a fresh copy of the list. Code 7 asks the simulator
 * service to place a general instead.
 */
package app.commandcenter.simulator2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.ButtonDialog;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.SkillsModel;

// handle the action chosen for one side's skills
public class ActionChoiceListener implements ButtonDialog.ButtonListener {
    /**
     * True for the left list; it selects both the skill list that is edited and the adapter that
     * is rebuilt.
     */
    public final boolean attacker;
    public final GeneralsSimulatorFragment owner;

    public ActionChoiceListener(GeneralsSimulatorFragment owner, boolean attacker) {
        this.owner = owner;
        this.attacker = attacker;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle result, int btnType) {
        // Only button type 111 is acted on; any other button leaves the skills unchanged.
        if (btnType == 111) {
            int action = result.getInt("choosen_action");
            switch (action) {
                case 4: {
                    List<SkillsModel> skills = attacker ? owner.getSkills(owner.isOwnerAttacker, owner.isSwapped) : owner.getOpponentSkills(owner.isOwnerAttacker, owner.isSwapped);
                    // show all skills
                    List<SkillsModel> displayItems = skills;
                    SimulatorEntity.GeneralSkill[] generalSkills = owner.model.getParameters().getGeneralSkills();
                    ArrayList<SkillsModel> list = new ArrayList<>();
                    // Every general skill from the parameters gets a row, in parameter order.
                    // Where indexOf finds an equal model already on the side, that existing object
                    // is kept, so its chosen level and talent survive; otherwise a blank model is
                    // added.
                    for(SimulatorEntity.GeneralSkill skill : generalSkills) {
                        SkillsModel item = new SkillsModel(skill, null, null);
                        int i = displayItems.indexOf(item);
                        if(i != -1) {
                            item = displayItems.get(i);
                        }
                        list.add(item);
                    }
                    // The new list is built first and copied in only afterwards, because clearing
                    // earlier would empty the very list that indexOf searches.
                    displayItems.clear();
                    displayItems.addAll(list);
                    if (attacker)
                        owner.rebuildLeftAdapter();
                    else
                        owner.rebuildRightAdapter();

                    break;
                }
                case 5: {
                    // remove all skills
                    List<SkillsModel> skills = attacker ? owner.getSkills(owner.isOwnerAttacker, owner.isSwapped) : owner.getOpponentSkills(owner.isOwnerAttacker, owner.isSwapped);
                    // The stored list itself is cleared, not a copy, so the removal is still there
                    // when the adapter is rebuilt from it.
                    skills.clear();
                    if (attacker)
                        owner.rebuildLeftAdapter();
                    else
                        owner.rebuildRightAdapter();
                    break;
                }
                case 6: {
                    // clear skill levels
                    List<SkillsModel> models = attacker ? owner.getSkills(owner.isOwnerAttacker, owner.isSwapped) : owner.getOpponentSkills(owner.isOwnerAttacker, owner.isSwapped);
                    for (SkillsModel skillsModel : models) {
                        // Only the selected level and talent are reset and the skills stay on the
                        // side, so the adapter then shows '-' in both counts.
                        skillsModel.setSelectedLevel(null);
                        skillsModel.setSelectedTalentInfo(null);
                    }

                    if (attacker)
                        owner.rebuildLeftAdapter();
                    else
                        owner.rebuildRightAdapter();

                    break;
                }
                case 7: {
                    // request the general selection
                    Bundle bundle = new Bundle();
                    // GeneralsSimulatorFragment.onResult reads this same key from its response
                    // bundle to choose the side that gets a loaded general.
                    bundle.putBoolean("choosen_general_for_left_side", attacker);
                    int sideTabIndex = owner.getSideTabIndex(attacker);
                    owner.controller.getSimulatorService(bundle).putGeneral(sideTabIndex);
                    break;
                }
            }
        }
    }
}
