package org.pelrirel.android.v6.mvc.entity.commandcenter.attack;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Target details for the second attack step. name, avatarUrl, attackInfo and holdings stay null
 * until set, and the numbers stay zero.
 */
public class AttackStep2Entity extends BaseEntity {

	private static final long serialVersionUID = 4082430563561265520L;
	private AttackInfo attackInfo;
	private HoldingsItem[] holdings;
	private String name;
	private String avatarUrl;
	private int honor;
	private int points;
	private boolean hasDynastyMarriage;
	/**
	 * The accessors drop the "is" prefix: setEntitySet writes this field and isEntitySet reads it.
	 * It reads false until set.
	 */
	private boolean isEntitySet;

	/**
	 * @return the attackInfo
	 */
	public AttackInfo getAttackInfo() {
		return attackInfo;
	}

	/**
	 * @return the avatarUrl
	 */
	public String getAvatarUrl() {
		return avatarUrl;
	}

	/**
	 * @return the hasDynastyMarriage
	 */
	public boolean hasDynastyMarriage() {
		return hasDynastyMarriage;
	}

	/**
	 * @return the holdings
	 */
	public HoldingsItem[] getHoldings() {
		return holdings;
	}

	/**
	 * @return the honor
	 */
	public int getHonor() {
		return honor;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the points
	 */
	public int getPoints() {
		return points;
	}

	/**
	 * @return the isEntitySet
	 */
	public boolean isEntitySet() {
		return isEntitySet;
	}

	/**
	 * @param attackInfo the attackInfo to set
	 */
	public void setAttackInfo(AttackInfo attackInfo) {
		this.attackInfo = attackInfo;
	}

	/**
	 * @param avatarUrl the avatarUrl to set
	 */
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	/**
	 * @param hasDynastyMarriage the hasDynastyMarriage to set
	 */
	public void setHasDynastyMarriage(boolean hasDynastyMarriage) {
		this.hasDynastyMarriage = hasDynastyMarriage;
	}

	/**
	 * @param holdings the holdings to set
	 */
	public void setHoldings(HoldingsItem[] holdings) {
		this.holdings = holdings;
	}

	/**
	 * @param honor the honor to set
	 */
	public void setHonor(int honor) {
		this.honor = honor;
	}

	/**
	 * @param isEntitySet the isEntitySet to set
	 */
	public void setEntitySet(boolean isEntitySet) {
		this.isEntitySet = isEntitySet;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param points the points to set
	 */
	public void setPoints(int points) {
		this.points = points;
	}

	/**
	 * Attack figures for the chosen target. pointsRange is the only double field. All others are
	 * int or boolean and start at zero or false.
	 */
	public static class AttackInfo implements Serializable {

		private static final long serialVersionUID = 5794350355985879L;
		private boolean isInBeginnerProtection;
		private boolean inWar;
		private int armyMorale;
		private int attack;
		private int pillageHonor;
		private int distance;
		private int travelTime;
		/**
		 * Kept as a double so that fractional values survive. Copying it into an int field would
		 * cut off the fraction, for example 1.5 becomes 1.
		 */
		private double pointsRange;

		/**
		 * @return the armyMorale
		 */
		public int getArmyMorale() {
			return armyMorale;
		}

		/**
		 * @return the attack
		 */
		public int getAttack() {
			return attack;
		}

		/**
		 * @return the isInBeginnerProtection
		 */
		public boolean isInBeginnerProtection() {
			return isInBeginnerProtection;
		}

		/**
		 * @return the inWar
		 */
		public boolean isInWar() {
			return inWar;
		}

		/**
		 * @return the pillageHonor
		 */
		public int getPillageHonor() {
			return pillageHonor;
		}

		/**
		 * @return the pointsRange
		 */
		public double getPointsRange() {
			return pointsRange;
		}

		/**
		 * @return the distance
		 */
		public int getDistance() {
			return distance;
		}

		/**
		 * @return the travelTime
		 */
		public int getTravelTime() {
			return travelTime;
		}

		/**
		 * @param armyMorale the armyMorale to set
		 */
		public void setArmyMorale(int armyMorale) {
			this.armyMorale = armyMorale;
		}

		/**
		 * @param attack the attack to set
		 */
		public void setAttack(int attack) {
			this.attack = attack;
		}

		/**
		 * @param distance the distance to set
		 */
		public void setDistance(int distance) {
			this.distance = distance;
		}

		/**
		 * @param isInBeginnerProtection the isInBeginnerProtection to set
		 */
		public void setInBeginnerProtection(boolean isInBeginnerProtection) {
			this.isInBeginnerProtection = isInBeginnerProtection;
		}

		/**
		 * @param inWar the inWar to set
		 */
		public void setInWar(boolean inWar) {
			this.inWar = inWar;
		}

		/**
		 * @param pillageHonor the pillageHonor to set
		 */
		public void setPillageHonor(int pillageHonor) {
			this.pillageHonor = pillageHonor;
		}

		/**
		 * @param pointsRange the pointsRange to set
		 */
		public void setPointsRange(double pointsRange) {
			this.pointsRange = pointsRange;
		}

		/**
		 * @param travelTime the travelTime to set
		 */
		public void setTravelTime(int travelTime) {
			this.travelTime = travelTime;
		}
	}

	/**
	 * One target holding. id and typeId are separate values, and setting one never changes the
	 * other.
	 */
	public static class HoldingsItem implements Serializable {

		private static final long serialVersionUID = -4852453605173524807L;
		private int id;
		private int typeId;
		private String name;

		/**
		 * @return the typeId
		 */
		public int getTypeId() {
			return typeId;
		}

		/**
		 * @param id the id to set
		 */
		public void setId(int id) {
			this.id = id;
		}

		/**
		 * @param name the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * @param typeId the typeId to set
		 */
		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}

		/**
		 * @return the id
		 */
		public int getId() {
			return id;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}
	}
}
