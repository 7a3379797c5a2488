/*
 * Removes one skill from a side when the close button of its row is tapped, then gives the adapter
 * a new list of the general followed by the remaining skills.
 */
package app.commandcenter.simulator2;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.SkillsModel;

public class SkillRemoveClickListener implements View.OnClickListener {
        public final GeneralsSimulatorFragment.SimulatorAdapter holder;
        public final int position;

        public SkillRemoveClickListener(GeneralsSimulatorFragment.SimulatorAdapter holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (holder.listener != null) {
                boolean leftSide = holder.leftSide;
                SkillSlotListener slotListener = (SkillSlotListener) holder.listener;
                // the first slot holds the commander, skills follow it
                int index = position - 1;
                // Position 0, the general row, is ignored.
                if (index >= 0) {
                    ArrayList list = new ArrayList<>();
                    if (leftSide) {
                        GeneralsSimulatorFragment owner = slotListener.owner;
                        List<SkillsModel> skills = owner.getSkills(owner.isOwnerAttacker, owner.isSwapped);
                        // An index past the end removes nothing, but the list is still rebuilt.
                        if (index < skills.size()) {
                            skills.remove(index);
                        }
                        list.add(owner.getGeneralInfo(owner.isOwnerAttacker, owner.isSwapped));
                        list.addAll(skills);
                    } else {
                        GeneralsSimulatorFragment owner = slotListener.owner;
                        List<SkillsModel> skills = owner.getOpponentSkills(owner.isOwnerAttacker, owner.isSwapped);
                        if (index < skills.size()) {
                            skills.remove(index);
                        }
                        list.add(owner.getOpponentGeneralInfo(owner.isOwnerAttacker, owner.isSwapped));
                        list.addAll(skills);
                    }
                    // The adapter receives a fresh list, just as rebuildLeftAdapter would build
                    // it.
                    holder.items = list;
                    holder.notifyItemRemoved(position);
                    // Rows after the removed one are rebound so that their click listeners pick up
                    // the new positions. For example, with a general and three skills, tapping
                    // position 2 removes skill index 1, leaves three rows and rebinds one row
                    // starting at position 2.
                    holder.notifyItemRangeChanged(position, holder.getItemCount() - position);
                }
            }
        }
    }
