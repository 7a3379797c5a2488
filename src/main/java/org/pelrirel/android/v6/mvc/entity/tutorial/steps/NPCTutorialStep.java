/*
 * VillageBuildingTutorialStep subclass tied to one NPCData, with independent flags for an attack
 * in progress, a report being available and mobilization being done.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial.steps;

import org.pelrirel.android.v6.mvc.entity.tutorial.NPCData;

public class NPCTutorialStep extends VillageBuildingTutorialStep {

	private static final long serialVersionUID = -4407258418453353111L;
	private boolean attackIsGoing;
	private boolean reportAvailable;

	private boolean mobilizationDone;

	/**
	 * Held by reference and returned as-is by getNpc; it stays null until setNpc is called.
	 */
	private NPCData npc;

	public NPCData getNpc() {
		return npc;
	}

	public boolean isAttackIsGoing() {
		return attackIsGoing;
	}

	public boolean isMobilizationDone() {
		return mobilizationDone;
	}

	public boolean isReportAvailable() {
		return reportAvailable;
	}

	public void setAttackIsGoing(boolean attackIsGoing) {
		this.attackIsGoing = attackIsGoing;
	}

	public void setMobilizationDone(boolean mobilizationDone) {
		this.mobilizationDone = mobilizationDone;
	}

	public void setNpc(NPCData npc) {
		this.npc = npc;
	}

	public void setReportAvailable(boolean reportAvailable) {
		this.reportAvailable = reportAvailable;
	}
}
