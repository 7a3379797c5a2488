/*
 * VillageBuildingTutorialStep subclass that carries a map from a String key to an Integer worker
 * count; the getter returns the stored map itself.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial.steps;

import java.util.Map;

public class HireTutorialStep extends VillageBuildingTutorialStep {

	private static final long serialVersionUID = 2970485411874480477L;
	private Map<String, Integer> requiredWorkers;

	public Map<String, Integer> getRequiredWorkers() {
		return requiredWorkers;
	}

	public void setRequiredWorkers(Map<String, Integer> requiredWorkers) {
		this.requiredWorkers = requiredWorkers;
	}

}
