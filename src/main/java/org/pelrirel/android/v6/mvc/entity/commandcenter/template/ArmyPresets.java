/*
 * Carries saved army presets as plain serializable beans: an outer object with an active flag, an
 * amount and an array of Preset entries, each holding a string-to-integer configuration map, a
 * formation id and name, cargo, pillage, a position and a preset name. Nothing is computed. Each
 * setter stores the reference it receives, and each getter returns that same reference, so a
 * caller that changes a returned array or map changes this object.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.template;

import java.io.Serializable;
import java.util.HashMap;

public class ArmyPresets implements Serializable {

	/**
	 * Changing this value makes Java serialization reject previously written instances with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -5146640463635612593L;
	/**
	 * This class has no getter for active or amount; each is written only by its setter.
	 */
	private boolean active;
	private int amount;
	/**
	 * Stays null until setArmyPresets runs, so getArmyPresets can return null as well as an empty
	 * array.
	 */
	private Preset[] armyPresets;

	public Preset[] getArmyPresets() {
		return armyPresets;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setArmyPresets(Preset[] armyPresets) {
		this.armyPresets = armyPresets;
	}

	public static class Preset implements Serializable {

		private static final long serialVersionUID = -5218114696607738146L;
		/**
		 * Values are boxed Integer, so get on an absent key returns null, and unboxing that null
		 * into an int throws NullPointerException.
		 */
		private HashMap<String, Integer> armyConfiguration;
		private long cargo;
		private int formation;
		private String formationName;
		private long pillage;
		private int position;
		private String presetName;

		public HashMap<String, Integer> getArmyConfiguration() {
			return armyConfiguration;
		}

		public long getCargo() {
			return cargo;
		}

		public int getFormation() {
			return formation;
		}

		public String getFormationName() {
			return formationName;
		}

		public long getPillage() {
			return pillage;
		}

		public int getPosition() {
			return position;
		}

		public String getPresetName() {
			return presetName;
		}

		public void setArmyConfiguration(
				HashMap<String, Integer> armyConfiguration) {
			this.armyConfiguration = armyConfiguration;
		}

		public void setCargo(long cargo) {
			this.cargo = cargo;
		}

		public void setFormation(int formation) {
			this.formation = formation;
		}

		public void setFormationName(String formationName) {
			this.formationName = formationName;
		}

		public void setPillage(long pillage) {
			this.pillage = pillage;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public void setPresetName(String presetName) {
			this.presetName = presetName;
		}

	}
}
