/*
 * VillageBuildingTutorialStep subclass that also tracks one building: its id, a purpose text, and
 * flags for whether construction has started and finished.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial.steps;

public class BuildTutorialStep extends VillageBuildingTutorialStep {

	private static final long serialVersionUID = -4372635129880201695L;
	private int buildingId;
	private String buildingPurpose;
	/**
	 * Both flags default to false and are set independently, since nothing here ties buildFinished
	 * to buildStarted.
	 */
	private boolean buildStarted;
	private boolean buildFinished;

	public int getBuildingId() {
		return buildingId;
	}

	public String getBuildingPurpose() {
		return buildingPurpose;
	}

	public boolean isBuildFinished() {
		return buildFinished;
	}

	public boolean isBuildStarted() {
		return buildStarted;
	}

	public void setBuildFinished(boolean buildFinished) {
		this.buildFinished = buildFinished;
	}

	public void setBuildStarted(boolean buildStarted) {
		this.buildStarted = buildStarted;
	}

	public void setBuildingId(int buildingId) {
		this.buildingId = buildingId;
	}

	public void setBuildingPurpose(String buildingPurpose) {
		this.buildingPurpose = buildingPurpose;
	}
}
