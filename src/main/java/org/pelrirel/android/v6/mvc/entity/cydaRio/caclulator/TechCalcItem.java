/*
 * Serializable NamedEntity value holding an id, name, purpose, current level and maximum level,
 * each filled by a setter and read through the interface getters.
 */
package org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator;

import java.io.Serializable;

import model.level.NamedEntity;

public class TechCalcItem implements Serializable, NamedEntity {

	/**
	 * The setters accept any int, so currentLevel can exceed maxLevel or be negative; nothing here
	 * ties the two together.
	 */
	private int currentLevel;
	private int id;
	private int maxLevel;
	private String name;
	private String purpose;

	@Override
	public int getCurrentLevel() {
		return currentLevel;
	}

	@Override
	public String getPurpose() {
		return purpose;
	}

	@Override
	public int getMaxLevel() {
		return maxLevel;
	}

	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

}
