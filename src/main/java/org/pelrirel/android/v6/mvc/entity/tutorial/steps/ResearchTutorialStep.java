/*
 * VillageBuildingTutorialStep subclass that lists research ids as a boxed Integer array plus a
 * purpose text; researchPurpose can be set but has no getter.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial.steps;

public class ResearchTutorialStep extends VillageBuildingTutorialStep {

	private static final long serialVersionUID = 836027131755181536L;
	private Integer[] researchIds;
	private String researchPurpose;

	public Integer[] getResearchIds() {
		return researchIds;
	}

	public void setResearchIds(Integer[] researchIds) {
		this.researchIds = researchIds;
	}

	public void setResearchPurpose(String researchPurpose) {
		this.researchPurpose = researchPurpose;
	}

}
