/*
 * TutorialData subclass that adds a boxed Integer array of village arrows; the build, hire, NPC,
 * research, spy and training steps all extend it.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial.steps;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;

public class VillageBuildingTutorialStep extends TutorialData {

	private static final long serialVersionUID = -4055103015419446173L;
	private Integer[] villageArrows;

	public Integer[] getVillageArrows() {
		return villageArrows;
	}

	public void setVillageArrows(Integer[] villageArrows) {
		this.villageArrows = villageArrows;
	}
}
