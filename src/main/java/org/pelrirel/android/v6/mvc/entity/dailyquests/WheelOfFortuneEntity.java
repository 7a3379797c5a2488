/*
 * Holds the wheel of fortune state: prize sectors, chests, spin counters, costs, remaining
 * diamonds and permission flags. copyFromSpin merges a WheelOfFortuneSpinEntity result into this
 * object, so the state after a spin is refreshed in place, and only the fields it names change.
 * PrizeType.fromString turns text into an enum constant. WheelPrize holds its reward through the
 * Describable interface, so any type that can describe itself can fill that field.
 */
package org.pelrirel.android.v6.mvc.entity.dailyquests;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class WheelOfFortuneEntity extends BaseEntity {

	/**
	 * After copyFromSpin this field refers to the same ClaimBonus object as the spin entity.
	 */
	private ClaimBonus claimBonus;
	private Chest[] chests;
	private WheelPrize[] wheelPrizes;
	private long timeLeft;
	private int spinPointsPerDay;
	private int spinsLeft;
	private int currentSector;
	private int dailyBonus;
	/**
	 * diamondsLeft is a long, while the cost fields are ints.
	 */
	private long diamondsLeft;
	private int generateCost;
	private int respinCost;
	private int spinPoints;
	private boolean canGenerate;
	private boolean canRespin;
	private boolean canSpin;
	private boolean canClaim;
	private boolean canClaimDouble;
	private boolean canDiscardCustom;
	/**
	 * Uses boxed Integer elements, so an entry may be null, and unboxing such an entry throws
	 * NullPointerException.
	 */
	private Integer[] discardCustomCost;
	private String description;
	private int claimDoubleCost;

	public long getTimeLeft() {
		return timeLeft;
	}

	public WheelPrize[] getWheelPrizes() {
		return wheelPrizes;
	}

	public void setCanClaim(boolean canClaim) {
		this.canClaim = canClaim;
	}

	public void setCanClaimDouble(boolean canClaimDouble) {
		this.canClaimDouble = canClaimDouble;
	}

	public void setCanDiscardCustom(boolean canDiscardCustom) {
		this.canDiscardCustom = canDiscardCustom;
	}

	public void setCanGenerate(boolean canGenerate) {
		this.canGenerate = canGenerate;
	}

	public void setCanRespin(boolean canRespin) {
		this.canRespin = canRespin;
	}

	public void setCanSpin(boolean canSpin) {
		this.canSpin = canSpin;
	}

	public void setChests(Chest[] chests) {
		this.chests = chests;
	}

	public void setClaimBonus(ClaimBonus claimBonus) {
		this.claimBonus = claimBonus;
	}

	public void setClaimDoubleCost(int claimDoubleCost) {
		this.claimDoubleCost = claimDoubleCost;
	}

	public void setCurrentSector(int currentSector) {
		this.currentSector = currentSector;
	}

	public void setDailyBonus(int dailyBonus) {
		this.dailyBonus = dailyBonus;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiamondsLeft(long diamondsLeft) {
		this.diamondsLeft = diamondsLeft;
	}

	public void setDiscardCustomCost(Integer[] discardCustomCost) {
		this.discardCustomCost = discardCustomCost;
	}

	public boolean getCanClaim() {
		return canClaim;
	}

	public void setGenerateCost(int generateCost) {
		this.generateCost = generateCost;
	}

	public void setRespinCost(int respingCost) {
		this.respinCost = respingCost;
	}

	public boolean getCanGenerate() {
		return canGenerate;
	}

	public void setSpinPoints(int spinPoints) {
		this.spinPoints = spinPoints;
	}

	public boolean getCanRespin() {
		return canRespin;
	}

	public void setSpinPointsPerDay(int spinPointsPerDay) {
		this.spinPointsPerDay = spinPointsPerDay;
	}

	public boolean getCanSpin() {
		return canSpin;
	}

	public Chest[] getChests() {
		return chests;
	}

	public void setSpinsLeft(int spinsLeft) {
		this.spinsLeft = spinsLeft;
	}

	public void setTimeLeft(long timeLeft) {
		this.timeLeft = timeLeft;
	}

	public void setWheelPrizes(WheelPrize[] wheelPrizes) {
		this.wheelPrizes = wheelPrizes;
	}

	public ClaimBonus getClaimBonus() {
		return claimBonus;
	}

	/**
	 * Copies nine values from spinEntity. win becomes currentSector and spinCount becomes
	 * spinsLeft, while the diamonds, respin, generate, spin points, claim bonus and double-claim
	 * values keep their names. timeLeft, canSpin, canClaim, chests, wheelPrizes, description and
	 * the discard fields keep their old values, and the spin's reward is not stored. A null
	 * spinEntity throws NullPointerException at the first read.
	 */
	public void copyFromSpin(WheelOfFortuneSpinEntity spinEntity) {
		// A spin with win 3 leaves getCurrentSector() returning 3.
		currentSector = spinEntity.getWin();
		spinsLeft = spinEntity.getSpinCount();
		diamondsLeft = spinEntity.getDiamondsLeft();
		canRespin = spinEntity.getCanRespin();
		spinPoints = spinEntity.getSpinPoints();
		canGenerate = spinEntity.getCanGenerate();
		// Only the reference is copied, so both entities now hold one ClaimBonus, and a change
		// made through either one shows in the other.
		claimBonus = spinEntity.getClaimBonus();
		canClaimDouble = spinEntity.getCanClaimDouble();
		claimDoubleCost = spinEntity.getClaimDoubleCost();
	}

	public int getCurrentSector() {
		return currentSector;
	}

	public int getDailyBonus() {
		return dailyBonus;
	}

	public long getDiamondsLeft() {
		return diamondsLeft;
	}

	public int getGenerateCost() {
		return generateCost;
	}

	public int getRespinCost() {
		return respinCost;
	}

	public int getSpinPoints() {
		return spinPoints;
	}

	public int getSpinPointsPerDay() {
		return spinPointsPerDay;
	}

	public int getSpinsLeft() {
		return spinsLeft;
	}

	/**
	 * multiplier stays 0 and isAvailable stays false until set.
	 */
	public static class ClaimBonus implements Serializable {
		private boolean isAvailable;
		private int multiplier;

		public int getMultiplier() {
			return multiplier;
		}

		public boolean isAvailable() {
			return isAvailable;
		}

		public void setAvailable(boolean isAvailable) {
			this.isAvailable = isAvailable;
		}

		public void setMultiplier(int multiplier) {
			this.multiplier = multiplier;
		}
	}

	public interface Describable {
		String describe();
	}

	public enum PrizeType {
		ARMY, RESOURCES, DIAMONDS;

		/**
		 * Compares text with each constant's name, ignoring case, so "diamonds" and "Diamonds"
		 * both yield DIAMONDS. Unknown text and null both return null, because
		 * equalsIgnoreCase(null) is false, so callers must null-check. Spaces are not trimmed, so
		 * " ARMY" also gives null.
		 */
		public static PrizeType fromString(String text) {
			PrizeType[] prizes = PrizeType.values();
			for (PrizeType prize : prizes) {
				if (prize.toString().equalsIgnoreCase(text)) {
					return prize;
				}
			}

			return null;
		}
	}

	/**
	 * Uses the same categoryId and hours pair as the chest types in DailyQuestsEntity.
	 */
	public static class Chest implements Serializable {
		private int hours;
		private int categoryId;
		private int bonusId;

		public int getCategoryId() {
			return categoryId;
		}

		public int getHours() {
			return hours;
		}

		public void setBonusId(int bonusId) {
			this.bonusId = bonusId;
		}

		public void setCategoryId(int categoryId) {
			this.categoryId = categoryId;
		}

		public void setHours(int hours) {
			this.hours = hours;
		}
	}

	/**
	 * amount is a long and hours is a float, so fractional durations such as 0.5 can be stored.
	 * description and reward are set independently of each other.
	 */
	public static class WheelPrize implements Serializable {
		private PrizeType type;
		private long amount;
		private boolean isDisabled;
		private float hours;
		private String description;
		private Describable reward;

		public long getAmount() {
			return amount;
		}

		public String getDescription() {
			return description;
		}

		public float getHours() {
			return hours;
		}

		public Describable getReward() {
			return reward;
		}

		public PrizeType getType() {
			return type;
		}

		public boolean isDisabled() {
			return isDisabled;
		}

		public void setAmount(long amount) {
			this.amount = amount;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setDisabled(boolean isDisabled) {
			this.isDisabled = isDisabled;
		}

		public void setHours(float hours) {
			this.hours = hours;
		}

		public void setReward(Describable reward) {
			this.reward = reward;
		}

		public void setType(PrizeType type) {
			this.type = type;
		}
	}
}
