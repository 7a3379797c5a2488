/*
 * Bundles two ArmyItem lists, the ArmyPresets, the available formations and two slot counters into
 * one entity that is filled and read through setters and getters. Formation is a nested id and
 * name pair. TemplatesListEntity carries the presets and the two counters without the lists.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.template;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;

public class TemplateEntity extends BaseEntity {

	/**
	 * Part of the serialized form; changing it breaks reading instances written with the old
	 * value.
	 */
	private static final long serialVersionUID = -2968909620657790881L;
	/**
	 * armyOnField and totalArmy are separate lists of the same element type, and nothing here
	 * keeps them in step.
	 */
	private ArrayList<ArmyItem> armyOnField;
	private ArmyPresets armyPresets;
	private ArrayList<Formation> formations;
	/**
	 * Both counters default to 0 and nothing links them, so freeSlots can be set above maxPresets
	 * or below zero.
	 */
	private int freeSlots;
	private int maxPresets;
	private ArrayList<ArmyItem> totalArmy;

	public ArrayList<ArmyItem> getArmyOnField() {
		return armyOnField;
	}

	public ArmyPresets getArmyPresets() {
		return armyPresets;
	}

	public ArrayList<Formation> getFormations() {
		return formations;
	}

	public int getFreeSlots() {
		return freeSlots;
	}

	public int getMaxPresets() {
		return maxPresets;
	}

	public ArrayList<ArmyItem> getTotalArmy() {
		return totalArmy;
	}

	public void setArmyOnField(ArrayList<ArmyItem> armyOnField) {
		this.armyOnField = armyOnField;
	}

	public void setArmyPresets(ArmyPresets armyPresets) {
		this.armyPresets = armyPresets;
	}

	public void setFormations(ArrayList<Formation> formations) {
		this.formations = formations;
	}

	public void setFreeSlots(int freeSlots) {
		this.freeSlots = freeSlots;
	}

	public void setMaxPresets(int maxPresets) {
		this.maxPresets = maxPresets;
	}

	public void setTotalArmy(ArrayList<ArmyItem> totalArmy) {
		this.totalArmy = totalArmy;
	}

	/**
	 * Implements Serializable because an ArrayList can only be serialized when its elements are;
	 * id and name accept any value.
	 */
	public static class Formation implements Serializable {

		private static final long serialVersionUID = 7744979690884296716L;
		private int id;
		private String name;

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}
		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
