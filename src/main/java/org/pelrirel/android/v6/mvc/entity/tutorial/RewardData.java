/*
 * Serializable description of one tutorial reward, set field by field through setters. It can name
 * a development with its level, an army as a Unit type and count, and a resource by type, name and
 * amount. Getters expose all of these except developmentLevel and resourceName, which can only be
 * written.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial;

import java.io.Serializable;

import org.pelrirel.android.v6.util.Unit;

public class RewardData implements Serializable {

	/**
	 * An explicit version id keeps Java serialization compatibility from depending on a computed
	 * default, so this value needs review whenever the fields change.
	 */
	private static final long serialVersionUID = 9144886667222995410L;
	private int developmentId;
	private int developmentLevel;
	private String description;
	private int armyCount;
	private Unit armyType;
	private int resourceType;
	private String resourceName;
	private int resourceAmount;

	public int getArmyCount() {
		return armyCount;
	}

	public Unit getArmyType() {
		return armyType;
	}

	public String getDescription() {
		return description;
	}

	public int getDevelopmentId() {
		return developmentId;
	}

	public int getResourceAmount() {
		return resourceAmount;
	}

	public int getResourceType() {
		return resourceType;
	}

	public void setArmyCount(int armyCount) {
		this.armyCount = armyCount;
	}

	public void setArmyType(Unit armyType) {
		this.armyType = armyType;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDevelopmentId(int developmentId) {
		this.developmentId = developmentId;
	}

	public void setDevelopmentLevel(int developmentLevel) {
		this.developmentLevel = developmentLevel;
	}

	public void setResourceAmount(int resourceAmount) {
		this.resourceAmount = resourceAmount;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}
}
