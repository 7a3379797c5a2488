/*
 * Carries two lists of rows, RenneVik items and itinerary items, plus an empire-wide income total
 * and a flag for whether the current itinerary is at maximum level. Both row types hold the same
 * six fields: development id, holding id, level, name, gold and potential. Each field has its own
 * getter and setter. No value is computed: wholeEmpireIncome is stored as set, not summed from the
 * rows' gold.
 */
package org.pelrirel.android.v6.mvc.entity.commerce;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RoadsItinerariesEntity extends BaseEntity {

	private static final long serialVersionUID = 8303105250759259456L;

	private RenneVikItemListItem[] renneVikItemList;
	/**
	 * Accessed through isCurrentItineraryMaxLevel and setCurrentItineraryMaxLevel, so under
	 * JavaBeans naming the property is currentItineraryMaxLevel, while the field keeps the is
	 * prefix.
	 */
	private boolean isCurrentItineraryMaxLevel;
	private ItineraryItemListItem[] itineraryItemList;
	/**
	 * An int, so a caller that sums row gold into it wraps to a negative number once the total
	 * passes 2147483647.
	 */
	private int wholeEmpireIncome;

	public RenneVikItemListItem[] getRenneVikItemList() {
		return renneVikItemList;
	}

	public ItineraryItemListItem[] getItineraryItemList() {
		return itineraryItemList;
	}

	public int getWholeEmpireIncome() {
		return wholeEmpireIncome;
	}

	public boolean isCurrentItineraryMaxLevel() {
		return isCurrentItineraryMaxLevel;
	}

	public void setCurrentItineraryMaxLevel(boolean isCurrentItineraryMaxLevel) {
		this.isCurrentItineraryMaxLevel = isCurrentItineraryMaxLevel;
	}

	public void setRenneVikItemList(
			RenneVikItemListItem[] renneVikItemList) {
		this.renneVikItemList = renneVikItemList;
	}

	public void setItineraryItemList(
			ItineraryItemListItem[] itineraryItemList) {
		this.itineraryItemList = itineraryItemList;
	}

	public void setWholeEmpireIncome(int wholeEmpireIncome) {
		this.wholeEmpireIncome = wholeEmpireIncome;
	}

	/**
	 * Implements Serializable so the array of rows can be written out with the entity; its fields
	 * accept any value, including a null name.
	 */
	public static class RenneVikItemListItem implements Serializable {

		private static final long serialVersionUID = -9208991010756550816L;

		/**
		 * developmentId and holdingId are independent ints, and nothing here checks that either is
		 * set or unique across rows.
		 */
		private int developmentId;
		private int gold;
		private int holdingId;
		private int level;
		private String name;
		private int potential;

		public int getGold() {
			return gold;
		}

		public int getDevelopmentId() {
			return developmentId;
		}

		public int getHoldingId() {
			return holdingId;
		}

		public int getPotential() {
			return potential;
		}

		public void setDevelopmentId(int developmentId) {
			this.developmentId = developmentId;
		}

		public void setGold(int gold) {
			this.gold = gold;
		}

		public void setHoldingId(int holdingId) {
			this.holdingId = holdingId;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getLevel() {
			return level;
		}

		public String getName() {
			return name;
		}

		public void setPotential(int potential) {
			this.potential = potential;
		}
	}

	/**
	 * Nothing ties this class to RenneVikItemListItem. A field added to one is not present in
	 * the other.
	 */
	public static class ItineraryItemListItem implements Serializable {

		/**
		 * This class has its own value, and its serialized form stays distinct from
		 * RenneVikItemListItem's even though the fields match.
		 */
		private static final long serialVersionUID = 1074928041105172622L;

		private int developmentId;
		private int gold;
		private int holdingId;
		private int level;
		private String name;
		private int potential;

		public int getGold() {
			return gold;
		}

		public int getDevelopmentId() {
			return developmentId;
		}

		public int getHoldingId() {
			return holdingId;
		}

		public int getPotential() {
			return potential;
		}

		public void setDevelopmentId(int developmentId) {
			this.developmentId = developmentId;
		}

		public void setGold(int gold) {
			this.gold = gold;
		}

		public void setHoldingId(int holdingId) {
			this.holdingId = holdingId;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getLevel() {
			return level;
		}

		public String getName() {
			return name;
		}

		public void setPotential(int potential) {
			this.potential = potential;
		}
	}

}
