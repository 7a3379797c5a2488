/*
 * Holds one barbarian camp shown on the map: its identifiers, type names, level, army size,
 * distance, grid position and the actions offered on it. Values go in through setters and come out
 * through getters with no conversion or checks. The nested AvailableActions object carries the
 * permission flags separately. The level is kept as text, while NpcEntity keeps its level as an
 * int.
 */
package org.pelrirel.android.v6.mvc.entity.map.alliance.possessions;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class BarbarianCampEntity extends BaseEntity {

	private static final long serialVersionUID = -6162143830407726524L;
	/**
	 * Nothing creates a default instance, so getAvailableActions returns null until a value is
	 * set, and callers must check for null before reading any flag.
	 */
	private AvailableActions availableActions;
	private int distance;
	private int id;
	private String level;
	/**
	 * The camp has two identifiers, the numeric id and this textual camp id. Their setters fill
	 * them independently, and nothing keeps them in step.
	 */
	private String nomadCampId;
	private String nomadCampTypeName;
	/**
	 * The army size is a plain int with no range check, so a value of 0 is stored and returned
	 * like any other.
	 */
	private int totalArmyCount;
	private String type;
	private int x;
	private int y;

	public void setY(int y) {
		this.y = y;
	}

	public AvailableActions getAvailableActions() {
		return availableActions;
	}

	public String getLevel() {
		return level;
	}

	public String getNomadCampId() {
		return nomadCampId;
	}

	public String getNomadCampTypeName() {
		return nomadCampTypeName;
	}

	public int getTotalArmyCount() {
		return totalArmyCount;
	}

	public int getDistance() {
		return distance;
	}

	public String getType() {
		return type;
	}

	public void setAvailableActions(AvailableActions availableActions) {
		this.availableActions = availableActions;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setNomadCampId(String nomadCampId) {
		this.nomadCampId = nomadCampId;
	}

	public void setNomadCampTypeName(String nomadCampTypeName) {
		this.nomadCampTypeName = nomadCampTypeName;
	}

	public void setTotalArmyCount(int totalArmyCount) {
		this.totalArmyCount = totalArmyCount;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setX(int x) {
		this.x = x;
	}

	/**
	 * Permission flags grouped for one camp. Every flag starts false, so an object whose setters
	 * were never called reports each action as unavailable.
	 */
	public static class AvailableActions implements Serializable {
		private static final long serialVersionUID = -8824362636185343139L;
		private boolean canAddBookmark;
		private boolean canAnnex;
		private boolean canAttack;
		private boolean canSpy;
		private boolean canTurnIntoVassal;

		public boolean getCanAddBookmark() {
			return canAddBookmark;
		}

		public boolean getCanAttack() {
			return canAttack;
		}

		public boolean getCanSpy() {
			return canSpy;
		}

		public void setCanAddBookmark(boolean canAddBookmark) {
			this.canAddBookmark = canAddBookmark;
		}

		public void setCanAnnex(boolean canAnnex) {
			this.canAnnex = canAnnex;
		}

		public void setCanAttack(boolean canAttack) {
			this.canAttack = canAttack;
		}

		public void setCanSpy(boolean canSpy) {
			this.canSpy = canSpy;
		}

		public void setCanTurnIntoVassal(boolean canTurnIntoVassal) {
			this.canTurnIntoVassal = canTurnIntoVassal;
		}
	}

}
