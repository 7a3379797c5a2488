/*
 * Holds the temple chest screen state: available diamonds, chest types with prices, the current
 * and previous step, bonus flags, a reset countdown, items, the selected and won options and a
 * diamond discount. Three nested serializable classes describe a chest price, the option picked
 * and the option won. Every member is a plain setter or getter with no logic, so no setter checks
 * consistency between fields, such as currentStep against previousStep or haveNextStep against
 * currentStep.
 */
package org.pelrirel.android.v6.mvc.entity.temple;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class TempleChestsEntity extends BaseEntity {

	/**
	 * A fixed serialVersionUID keeps the serialized form stable; changing it makes instances
	 * serialized earlier fail to deserialize with InvalidClassException, and the nested classes
	 * carry their own values for the same reason.
	 */
	private static final long serialVersionUID = -6745658314276128081L;

	private int availableDiamonds;
	private ChestTypesItem[] chestTypes;

	/**
	 * A chest type entry with only an int price and no id or type field, so entries are told apart
	 * only by their position in chestTypes.
	 */
	public static class ChestTypesItem implements Serializable {

		private static final long serialVersionUID = -745856523464384407L;

		private int price;

		public void setPrice(int price) {
			this.price = price;
		}

		public int getPrice() {
			return price;
		}
	}

	/**
	 * The reward won; amounts are kept as Strings rather than numbers, so arithmetic on them
	 * requires parsing, which throws NumberFormatException on non-numeric text.
	 */
	public static class WonOption implements Serializable {
		private static final long serialVersionUID = 6978597596853659154L;
		private String amount;
		private String amountBase;
		private String bonusAmount;
		private String type;

		public String getAmount() {
			return amount;
		}

		public String getAmountBase() {
			return amountBase;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setAmountBase(String amountBase) {
			this.amountBase = amountBase;
		}

		public void setBonusAmount(String bonusAmount) {
			this.bonusAmount = bonusAmount;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}

	}

	/**
	 * The option chosen before opening: packId is an int, while maxAmount, like the won amounts,
	 * is a String.
	 */
	public static class SelectedOption implements Serializable {

		private static final long serialVersionUID = 6241284653978275338L;
		private String maxAmount;
		private int packId;
		private String type;

		public String getMaxAmount() {
			return maxAmount;
		}

		public int getPackId() {
			return packId;
		}

		public void setMaxAmount(String maxAmount) {
			this.maxAmount = maxAmount;
		}

		public void setPackId(int packId) {
			this.packId = packId;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}
	}

	private int currentStep;
	private String freeChestInfo;
	/**
	 * Stored by reference and null until setIoItems runs.
	 */
	private ImperialItem[] ioItems;
	private boolean fromBonusStep;
	private boolean haveNextStep;
	/**
	 * The field is named isBonusChest, but its accessors setBonusChest and isBonusChest form the
	 * bean property bonusChest, so tools working from accessor names see that name rather than the
	 * field name.
	 */
	private boolean isBonusChest;
	/**
	 * Returned exactly as stored; nothing here decrements it, so it describes the moment it was
	 * set.
	 */
	private long nextResetTimeLeft;
	private int previousStep;
	private SelectedOption selectedOption;
	/**
	 * The discount type is nested in BuildScreenEntity and reused here for the temple promotion.
	 */
	private BuildScreenEntity.DiamondDiscount templePromotion;
	private WonOption wonOption;

	public void setCurrentStep(int currentStep) {
		this.currentStep = currentStep;
	}

	public void setFreeChestInfo(String freeChestInfo) {
		this.freeChestInfo = freeChestInfo;
	}

	public void setFromBonusStep(boolean fromBonusStep) {
		this.fromBonusStep = fromBonusStep;
	}

	public void setHaveNextStep(boolean haveNextStep) {
		this.haveNextStep = haveNextStep;
	}

	public void setIoItems(ImperialItem[] ioItems) {
		this.ioItems = ioItems;
	}

	public void setBonusChest(boolean isBonusChest) {
		this.isBonusChest = isBonusChest;
	}

	public void setNextResetTimeLeft(long nextResetTimeLeft) {
		this.nextResetTimeLeft = nextResetTimeLeft;
	}

	public void setPreviousStep(int previousStep) {
		this.previousStep = previousStep;
	}

	public void setSelectedOption(SelectedOption selectedOption) {
		this.selectedOption = selectedOption;
	}

	public void setTemplePromotion(BuildScreenEntity.DiamondDiscount templePromotion) {
		this.templePromotion = templePromotion;
	}

	public void setWonOption(WonOption wonOption) {
		this.wonOption = wonOption;
	}

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public ChestTypesItem[] getChestTypes() {
		return chestTypes;
	}

	public int getCurrentStep() {
		return currentStep;
	}

	public String getFreeChestInfo() {
		return freeChestInfo;
	}

	public ImperialItem[] getIoItems() {
		return ioItems;
	}

	public boolean isFromBonusStep() {
		return fromBonusStep;
	}

	public boolean isHaveNextStep() {
		return haveNextStep;
	}

	public boolean isBonusChest() {
		return isBonusChest;
	}

	public long getNextResetTimeLeft() {
		return nextResetTimeLeft;
	}

	public int getPreviousStep() {
		return previousStep;
	}

	public SelectedOption getSelectedOption() {
		return selectedOption;
	}

	public BuildScreenEntity.DiamondDiscount getTemplePromotion() {
		return templePromotion;
	}

	public WonOption getWonOption() {
		return wonOption;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setChestTypes(ChestTypesItem[] chestTypes) {
		this.chestTypes = chestTypes;
	}

}
