/*
 * Holds an int side value, one SimulatorEntity.ArmyInfo and a string-to-integer parameter map.
 * Each is stored and returned by reference through plain setters and getters, with no checks or
 * copies.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.simulator;

import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ArmyInfoEntity extends BaseEntity {
	private int side;
	private SimulatorEntity.ArmyInfo armyInfo;
	private HashMap<String, Integer> parameters;

	public SimulatorEntity.ArmyInfo getArmyInfo() {
		return armyInfo;
	}

	public HashMap<String, Integer> getParameters() {
		return parameters;
	}

	public int getSide() {
		return side;
	}

	public void setArmyInfo(SimulatorEntity.ArmyInfo armyInfo) {
		this.armyInfo = armyInfo;
	}

	public void setParameters(HashMap<String, Integer> parameters) {
		this.parameters = parameters;
	}

	public void setSide(int side) {
		this.side = side;
	}
}
