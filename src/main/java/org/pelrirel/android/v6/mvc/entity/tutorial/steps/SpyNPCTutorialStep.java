/*
 * VillageBuildingTutorialStep subclass tied to one NPCData, with flags for a mission having been
 * sent and having arrived; every field here is written only through setters.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial.steps;

import org.pelrirel.android.v6.mvc.entity.tutorial.NPCData;

public class SpyNPCTutorialStep extends VillageBuildingTutorialStep {

	private static final long serialVersionUID = 6704038439677126552L;
	private boolean missionSent;
	private boolean missionArrived;
	private NPCData npc;

	public void setMissionArrived(boolean missionArrived) {
		this.missionArrived = missionArrived;
	}

	public void setMissionSent(boolean missionSent) {
		this.missionSent = missionSent;
	}

	public void setNpc(NPCData npc) {
		this.npc = npc;
	}

}
