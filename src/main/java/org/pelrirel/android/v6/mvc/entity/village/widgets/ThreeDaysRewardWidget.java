/*
 * Widget for the three-days reward, tagged THREE_DAYS_REWARD with hasTimer set true. It holds
 * claim and timer-elapsed flags, an integer rewardsStatus and three info texts. It also holds a
 * Reward made of a Diamond (amount plus expiration time) and an array of ImperialItem. The nested
 * classes are static and Serializable, and each is filled only through its setters.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class ThreeDaysRewardWidget extends VillageWidget {

	public static class Diamond implements Serializable {
		private int    amount;
		/**
		 * Stored and returned unchanged; no unit or conversion is applied here.
		 */
		private long expirationTime;

		public int getAmount() {
			return amount;
		}

		public long getExpirationTime() {
			return expirationTime;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

		public void setExpirationTime(long expirationTime) {
			this.expirationTime = expirationTime;
		}
	}

	public static class InfoTexts implements Serializable {
		private String infoText1, infoText2, infoText3;

		public String getInfoText1() {
			return infoText1;
		}

		public String getInfoText2() {
			return infoText2;
		}

		public String getInfoText3() {
			return infoText3;
		}

		public void setInfoText1(String infoText1) {
			this.infoText1 = infoText1;
		}

		public void setInfoText2(String infoText2) {
			this.infoText2 = infoText2;
		}

		public void setInfoText3(String infoText3) {
			this.infoText3 = infoText3;
		}
	}

	public static class Reward implements Serializable {
		private Diamond        diamondReward;
		/**
		 * The array is stored by reference, so later changes to its elements show through
		 * getIoItems.
		 */
		private ImperialItem[] ioItems;

		public Diamond getDiamondReward() {
			return diamondReward;
		}

		public void setDiamondReward(Diamond diamondReward) {
			this.diamondReward = diamondReward;
		}

		public void setIoItems(ImperialItem[] ioItems) {
			this.ioItems = ioItems;
		}

		public ImperialItem[] getIoItems() {
			return ioItems;
		}
	}

	private boolean  isClaimed, timerElapsed;
	private InfoTexts infoTexts;
	private Reward    reward;
	/**
	 * A plain int with no constants defined here, so its meaning comes entirely from whoever sets
	 * it.
	 */
	private int       rewardsStatus;

	public ThreeDaysRewardWidget() {
		widgetType = Type.THREE_DAYS_REWARD;
		// The flag is set in the constructor rather than by overriding hasTimer(). Unlike
		// HolidayEvent, writing the public field can still turn it off.
		hasTimer = true;
	}

	public InfoTexts getInfoTexts() {
		return infoTexts;
	}

	public Reward getReward() {
		return reward;
	}

	public int getRewardsStatus() {
		return rewardsStatus;
	}

	public boolean isClaimed() {
		return isClaimed;
	}

	public boolean isTimerElapsed() {
		return timerElapsed;
	}

	public void setClaimed(boolean isClaimed) {
		this.isClaimed = isClaimed;
	}

	public void setInfoTexts(InfoTexts infoTexts) {
		this.infoTexts = infoTexts;
	}

	public void setReward(Reward reward) {
		this.reward = reward;
	}

	public void setRewardsStatus(int rewardsStatus) {
		this.rewardsStatus = rewardsStatus;
	}

	public void setTimerElapsed(boolean timerElapsed) {
		this.timerElapsed = timerElapsed;
	}
}
