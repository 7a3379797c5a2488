/*
 * VillageBuildingTutorialStep subclass whose units map pairs a String key with an Integer count
 * and is returned by reference.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial.steps;

import java.util.Map;

public class TrainingTutorialStep extends VillageBuildingTutorialStep {

	private static final long serialVersionUID = 2278714721716105253L;
	private Map<String, Integer> units;

	public Map<String, Integer> getUnits() {
		return units;
	}

	public void setUnits(Map<String, Integer> units) {
		this.units = units;
	}

}
