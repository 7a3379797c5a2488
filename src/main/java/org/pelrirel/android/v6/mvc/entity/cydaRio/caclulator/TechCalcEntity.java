/*
 * Carries the inputs of the tech calculator: six single NamedEntity slots and two NamedEntity
 * arrays. Each is filled by its setter and read through the eight overriding TechCalcModel
 * getters. Code typed on TechCalcModel can only read these values, because the setters exist only
 * on this concrete class. Every field starts as null and stays null until its setter runs, so
 * readers must handle null for each slot and for both arrays.
 */
package org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator;

import model.level.NamedEntity;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TechCalcEntity extends BaseEntity implements TechCalcModel {

	private NamedEntity architecture;
	/**
	 * Arrays are kept by reference, so later changes to the caller's array show through
	 * getBuildings and getResearches.
	 */
	private NamedEntity[] buildings;
	private NamedEntity gildOfBuilders;
	private NamedEntity militaryAcademy;
	private NamedEntity militaryUniversity;
	private NamedEntity[] researches;
	private NamedEntity scienceAcademy;
	private NamedEntity university;

	@Override
	public NamedEntity getMilitaryAcademy() {
		return militaryAcademy;
	}

	@Override
	public NamedEntity getGildOfBuilders() {
		return gildOfBuilders;
	}

	@Override
	public NamedEntity[] getResearches() {
		return researches;
	}

	@Override
	public NamedEntity[] getBuildings() {
		return buildings;
	}

	@Override
	public NamedEntity getScienceAcademy() {
		return scienceAcademy;
	}

	public void setArchitecture(NamedEntity architecture) {
		this.architecture = architecture;
	}

	@Override
	public NamedEntity getUniversity() {
		return university;
	}

	@Override
	public NamedEntity getArchitecture() {
		return architecture;
	}

	public void setBuildings(NamedEntity[] buildings) {
		this.buildings = buildings;
	}

	public void setGildOfBuilders(NamedEntity gildOfBuilders) {
		this.gildOfBuilders = gildOfBuilders;
	}

	public void setMilitaryAcademy(NamedEntity militaryAcademy) {
		this.militaryAcademy = militaryAcademy;
	}

	public void setMilitaryUniversity(NamedEntity militaryUniversity) {
		this.militaryUniversity = militaryUniversity;
	}

	public void setResearches(NamedEntity[] researches) {
		this.researches = researches;
	}

	public void setScienceAcademy(NamedEntity scienceAcademy) {
		this.scienceAcademy = scienceAcademy;
	}

	public void setUniversity(NamedEntity university) {
		this.university = university;
	}

	@Override
	public NamedEntity getMilitaryUniversity() {
		return militaryUniversity;
	}
}
