/*
 * Holds one alliance member's forces: the user name, an array of army entries and an array of
 * trainings. Army entries implement IUnits, so code written against that interface can read their
 * count and type; their selection methods keep no state. Training entries add a province, a
 * pending flag and a time left beside name, count and type.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.members;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.IUnits;

public class AllianceMemberAmiesEntity extends BaseEntity {
	private static final long serialVersionUID = -1131175530809061370L;
	private ArmyItem[] army;
	private TrainingsItem[] trainings;
	private String userName;

	public ArmyItem[] getArmy() {
		return army;
	}

	public TrainingsItem[] getTrainings() {
		return trainings;
	}

	public String getUserName() {
		return userName;
	}

	public void setArmy(ArmyItem[] army) {
		this.army = army;
	}

	public void setTrainings(TrainingsItem[] trainings) {
		this.trainings = trainings;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Training type is an int code, while ArmyItem keeps its type as a String, so the two cannot
	 * be compared directly.
	 */
	public static class TrainingsItem implements Serializable {
		private static final long serialVersionUID = 4904890515217989634L;
		private int count;
		private boolean isPending;
		private String name;
		private String province;
		/**
		 * Time left is an int with no unit fixed here; it stays 0 until setTimeLeft is called.
		 */
		private int timeLeft;
		private int type;

		public boolean isPending() {
			return isPending;
		}

		public String getProvince() {
			return province;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public void setPending(boolean isPending) {
			this.isPending = isPending;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getCount() {
			return count;
		}

		public String getName() {
			return name;
		}

		public int getType() {
			return type;
		}
		
		public int getTimeLeft() {
			return timeLeft;
		}
		
		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}
	}
	
	/**
	 * Combat and cost stats are plain values from setters; speed, pillage strength and upkeep are
	 * double, while attack, hit points and carrying capacity are int.
	 */
	public static class ArmyItem implements Serializable, IUnits {
		private static final long serialVersionUID = -5934355669618370530L;
		private int attack;
		private int carryingCapacity;
		private int count;
		private String description;
		private int hitPoints;
		private String name;
		private double pillageStrength;
		private double speed;
		private String type;
		private double upkeep;
		
		public int getAttack() {
			return attack;
		}

		public int getCarryingCapacity() {
			return carryingCapacity;
		}

		public String getDescription() {
			return description;
		}

		public int getHitPoints() {
			return hitPoints;
		}

		public double getPillageStrength() {
			return pillageStrength;
		}

		public double getSpeed() {
			return speed;
		}
		
		public double getUpkeep() {
			return upkeep;
		}

		@Override
		public int getCount() {
			return count;
		}
		
		public String getName() {
			return name;
		}

		/**
		 * getCount and getType implement IUnits, so interface users see the same count and type
		 * fields set here.
		 */
		@Override
		public String getType() {
			return type;
		}

		public void setAttack(int attack) {
			this.attack = attack;
		}

		public void setCarryingCapacity(int carryingCapacity) {
			this.carryingCapacity = carryingCapacity;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setHitPoints(int hitPoints) {
			this.hitPoints = hitPoints;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPillageStrength(double pillageStrength) {
			this.pillageStrength = pillageStrength;
		}

		public void setSpeed(double speed) {
			this.speed = speed;
		}

		public void setType(String type) {
			this.type = type;
		}
		
		public void setUpkeep(double upkeep) {
			this.upkeep = upkeep;
		}

		/**
		 * The value passed in is dropped: no field records selection.
		 */
		@Override
		public void setSelected(boolean value) {}

		/**
		 * Always reports false, whatever setSelected was given, so an army entry can never show as
		 * selected through IUnits.
		 */
		@Override
		public boolean isSelected() {
			return false;
		}
	}
}
