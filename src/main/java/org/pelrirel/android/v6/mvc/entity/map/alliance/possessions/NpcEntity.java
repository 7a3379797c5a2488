/*
 * Describes one non-player map target: its id, level, army size, distance, coordinates, an
 * exclusivity flag and a nested set of allowed actions. Like the other map entities in this
 * package it only stores values through setters and returns them through getters. It does no
 * checks, conversion or derivation.
 */
package org.pelrirel.android.v6.mvc.entity.map.alliance.possessions;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class NpcEntity extends BaseEntity {

	private static final long serialVersionUID = 3650763418729764270L;
	/**
	 * The action flags live in a separate object that stays null until setAvailableActions is
	 * called, so callers must check it before reading any flag.
	 */
	private AvailableActions availableActions;
	private int distance;
	private int id;
	/**
	 * The getter for this flag is isExclusive and the setter is setExclusive, following the bean
	 * naming for booleans rather than the field name.
	 */
	private boolean isExclusive;
	private int level;
	private int totalArmyCount;
	private int x;
	private int y;

	public AvailableActions getAvailableActions() {
		return availableActions;
	}

	public boolean isExclusive() {
		return isExclusive;
	}

	public int getTotalArmyCount() {
		return totalArmyCount;
	}

	/**
	 * Each of the five permission flags here has both a getter and a setter, and every flag reads
	 * false until it is set.
	 */
	public static class AvailableActions implements Serializable {
		private static final long serialVersionUID = -2751190398269732549L;
		private boolean canAddBookmark;
		private boolean canAnnex;
		private boolean canAttack;
		private boolean canSpy;
		private boolean canTurnIntoVassal;

		public boolean getCanAddBookmark() {
			return canAddBookmark;
		}

		public boolean getCanAnnex() {
			return canAnnex;
		}

		public boolean getCanAttack() {
			return canAttack;
		}

		public boolean getCanSpy() {
			return canSpy;
		}

		public boolean getCanTurnIntoVassal() {
			return canTurnIntoVassal;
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

	public void setAvailableActions(AvailableActions availableActions) {
		this.availableActions = availableActions;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getDistance() {
		return distance;
	}

	public int getId() {
		return id;
	}

	public int getLevel() {
		return level;
	}

	public void setExclusive(boolean isExclusive) {
		this.isExclusive = isExclusive;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setTotalArmyCount(int totalArmyCount) {
		this.totalArmyCount = totalArmyCount;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}
}
