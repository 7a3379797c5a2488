/*
 * Wraps a single SimulatorEntity.GeneralInfo reference, stored as given, so later changes to that
 * object show through getGeneralInfo.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.simulator;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class GeneralInfoEntity extends BaseEntity {
	private SimulatorEntity.GeneralInfo generalInfo;

	public SimulatorEntity.GeneralInfo getGeneralInfo() {
		return generalInfo;
	}

	public void setGeneralInfo(SimulatorEntity.GeneralInfo generalInfo) {
		this.generalInfo = generalInfo;
	}
}
