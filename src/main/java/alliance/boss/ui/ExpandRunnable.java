/*
 * When run, animates the attack tab's expand arrow with the tab's animateArrow, the call
 * ExpandToggleListener makes when the description already has height.
 */
package alliance.boss.ui;

public final class ExpandRunnable implements Runnable {
    public final AllianceBossAttackTab section;

    @Override
    public final void run() {
        AllianceBossAttackTab allianceBossAttackTab = this.section;
        allianceBossAttackTab.animateArrow(allianceBossAttackTab.expandArrow);
    }

    public ExpandRunnable(AllianceBossAttackTab section) {
        this.section = section;
    }
}
