/*
 * Wraps an array of SimulatorEntity.Simulation records. The array reference is shared with
 * callers, so writing into the returned array changes this entity's contents.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.simulator;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SimulationEntity extends BaseEntity {
	private static final long serialVersionUID = 7789606375773993343L;

	private SimulatorEntity.Simulation[] simulations;

	public SimulatorEntity.Simulation[] getSimulations() {
		return simulations;
	}

	public void setSimulations(SimulatorEntity.Simulation[] simulations) {
		this.simulations = simulations;
	}
}
