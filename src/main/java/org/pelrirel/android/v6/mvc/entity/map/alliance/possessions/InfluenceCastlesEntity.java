/*
 * Carries the result of an influence query: an array of castles, each tagged with its alliance,
 * color, coordinates and influence figures, plus a flag for the lords of the realm mode and an
 * integer time left for it. The outer object only wraps the array and the two scalar values. Each
 * CastlesItem is an independent record, and the array reference is stored and returned unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.map.alliance.possessions;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class InfluenceCastlesEntity extends BaseEntity {

	private static final long serialVersionUID = 639956026374355117L;
	/**
	 * This is null until setCastles is called, so callers that iterate over it need a null check;
	 * an empty array simply means there are no castles.
	 */
	private CastlesItem[] castles;
	private boolean isLordsOfTheRealmActivated;
	/**
	 * No unit is applied to this remaining time here; it is whatever integer the setter received,
	 * and 0 by default.
	 */
	private int lordOfTheRealmTimeLeft;

	public CastlesItem[] getCastles() {
		return castles;
	}

	public boolean isLordsOfTheRealmActivated() {
		return isLordsOfTheRealmActivated;
	}

	public int getLordOfTheRealmTimeLeft() {
		return lordOfTheRealmTimeLeft;
	}

	public static class CastlesItem implements Serializable {

		private static final long serialVersionUID = 4833179420094030612L;
		private int allianceId;
		private String allianceName;
		private boolean canAttack;
		private boolean canSpy;
		private String color;
		/**
		 * The castle id is held as a string, while allianceId is an int, so the two cannot be
		 * compared or swapped without a conversion.
		 */
		private String id;
		/**
		 * The castle's influence and its alliance's total influence are stored side by side as
		 * doubles, and no ratio is computed here. A caller that wants the castle's share divides
		 * one by the other, for example 12.5 out of 50.0 gives 0.25, and must guard against a
		 * total of 0.0.
		 */
		private double influence;
		private double totalAllianceInfluence;
		private int x;
		private int y;

		public boolean getCanAttack() {
			return canAttack;
		}

		public int getAllianceId() {
			return allianceId;
		}

		public String getAllianceName() {
			return allianceName;
		}

		public boolean getCanSpy() {
			return canSpy;
		}

		public String getColor() {
			return color;
		}

		public String getId() {
			return id;
		}

		public double getInfluence() {
			return influence;
		}

		public int getY() {
			return y;
		}

		public double getTotalAllianceInfluence() {
			return totalAllianceInfluence;
		}

		public void setAllianceId(int allianceId) {
			this.allianceId = allianceId;
		}

		public void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
		}

		public void setCanAttack(boolean canAttack) {
			this.canAttack = canAttack;
		}

		public void setCanSpy(boolean canSpy) {
			this.canSpy = canSpy;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setInfluence(double influence) {
			this.influence = influence;
		}

		public void setTotalAllianceInfluence(double totalAllianceInfluence) {
			this.totalAllianceInfluence = totalAllianceInfluence;
		}

		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}

		public int getX() {
			return x;
		}
	}

	public void setCastles(CastlesItem[] castles) {
		this.castles = castles;
	}

	public void setLordsOfTheRealmActivated(boolean isLordsOfTheRealmActivated) {
		this.isLordsOfTheRealmActivated = isLordsOfTheRealmActivated;
	}

	public void setLordOfTheRealmTimeLeft(int lordOfTheRealmTimeLeft) {
		this.lordOfTheRealmTimeLeft = lordOfTheRealmTimeLeft;
	}
}
