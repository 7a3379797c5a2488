/*
 * Read-only serializable view of the calculator inputs: six single NamedEntity slots and two
 * arrays, with no setters declared.
 */
package org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator;

import java.io.Serializable;

import model.level.NamedEntity;

public interface TechCalcModel extends Serializable {

	NamedEntity getMilitaryAcademy();

	NamedEntity getGildOfBuilders();

	NamedEntity[] getResearches();

	NamedEntity[] getBuildings();

	NamedEntity getScienceAcademy();

	NamedEntity getUniversity();

	NamedEntity getArchitecture();
	
	NamedEntity getMilitaryUniversity();
}
