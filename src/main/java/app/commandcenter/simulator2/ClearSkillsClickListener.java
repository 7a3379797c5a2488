/*
 * Empties one side of the generals simulator when the close button is tapped. It clears that
 * side's general info and skill list on the owning fragment and then rebuilds that side's adapter.
 * The side comes from the adapter's leftSide flag.
 */
package app.commandcenter.simulator2;

import android.view.View;

/**
 * Clears the general and all skills from a simulator slot when the close
 * button on a general item is tapped.
 */
public class ClearSkillsClickListener implements View.OnClickListener {

    public final int position;
    public final GeneralsSimulatorFragment.SimulatorAdapter adapter;

    public ClearSkillsClickListener(GeneralsSimulatorFragment.SimulatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GeneralsSimulatorFragment.SimulatorAdapter.SlotListener listener = adapter.listener;
        // With no slot listener attached, the tap does nothing.
        if (listener != null) {
            boolean leftSide = adapter.leftSide;
            // The cast requires the adapter's listener to be a SkillSlotListener; any other type
            // throws ClassCastException.
            SkillSlotListener slotListener = (SkillSlotListener) listener;
            if (leftSide) {
                slotListener.owner.setAttackerGeneralInfo(null);
                slotListener.owner.getSkills(slotListener.owner.isOwnerAttacker, slotListener.owner.isSwapped).clear();
                // The rebuild comes after the clearing, so the list is redrawn from the emptied
                // data.
                slotListener.owner.rebuildLeftAdapter();
            } else {
                slotListener.owner.setDefenderGeneralInfo(null);
                slotListener.owner.getOpponentSkills(slotListener.owner.isOwnerAttacker, slotListener.owner.isSwapped).clear();
                slotListener.owner.rebuildRightAdapter();
            }
        }
    }
}
