package app.commandcenter.simulator2;

// slot listener of a skills adapter: owner fragment and side
public class SkillSlotListener implements GeneralsSimulatorFragment.SimulatorAdapter.SlotListener {
    /**
     * True for the left skills list and false for the right one; owner holds both lists.
     */
    public final boolean attacker;
    public final GeneralsSimulatorFragment owner;

    public SkillSlotListener(GeneralsSimulatorFragment owner, boolean attacker) {
        this.owner = owner;
        this.attacker = attacker;
    }
}
