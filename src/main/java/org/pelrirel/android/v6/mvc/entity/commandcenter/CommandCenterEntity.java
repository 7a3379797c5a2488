package org.pelrirel.android.v6.mvc.entity.commandcenter;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Flags and values for the command center screen. Every field except bossBonus is a primitive, so
 * a flag that was never set reads false and a number reads zero. Only getBossBonus can return
 * null.
 */
public class CommandCenterEntity extends BaseEntity {

	private static final long serialVersionUID = -4607027450842966114L;
	/**
	 * Null until setBossBonus is called. Check it before reading the percent or the time left.
	 */
	private BossBonus bossBonus;
	private boolean canTelviDex;
	private long gold;
	private boolean hasArmyPresets;
	private boolean hasBarbarianSearch;
	private boolean hasGold;
	private boolean hasPalace;
	private boolean hasResourceCamps;
	private boolean hasRights;
	/**
	 * The accessors drop the "is" prefix: setArmyRetreatOn writes this field and isArmyRetreatOn
	 * reads it.
	 */
	private boolean isArmyRetreatOn;
	private boolean isCampaignAvailable;
	/**
	 * Stored apart from neededStone. Setting either one never changes the other, and nothing here
	 * checks that they agree.
	 */
	private boolean isNeededStoneAvailable;
	private boolean isFortressBroken;
	private boolean isNomadsInvasion;
	private boolean moveAndRepair;
	private int neededStone;
	private int holdingType;
	private int position;

	/**
	 * @return the hasArmyPresets
	 */
	public boolean hasArmyPresets() {
		return hasArmyPresets;
	}

	/**
	 * @return the hasBarbarianSearch
	 */
	public boolean hasBarbarianSearch() {
		return hasBarbarianSearch;
	}

	/**
	 * @return the hasResourceCamps
	 */
	public boolean hasResourceCamps() {
		return hasResourceCamps;
	}

	/**
	 * @return the isNomadsInvasion
	 */
	public boolean isNomadsInvasion() {
		return isNomadsInvasion;
	}

	/**
	 * @param bossBonus the bossBonus to set
	 */
	public void setBossBonus(BossBonus bossBonus) {
		this.bossBonus = bossBonus;
	}

	/**
	 * @param canTelviDex the canTelviDex to set
	 */
	public void setCanTelviDex(boolean canTelviDex) {
		this.canTelviDex = canTelviDex;
	}

	/**
	 * @param gold the gold to set
	 */
	public void setGold(long gold) {
		this.gold = gold;
	}

	/**
	 * @param hasArmyPresets the hasArmyPresets to set
	 */
	public void setHasArmyPresets(boolean hasArmyPresets) {
		this.hasArmyPresets = hasArmyPresets;
	}

	/**
	 * @param hasBarbarianSearch the hasBarbarianSearch to set
	 */
	public void setHasBarbarianSearch(boolean hasBarbarianSearch) {
		this.hasBarbarianSearch = hasBarbarianSearch;
	}

	/**
	 * @param hasGold the hasGold to set
	 */
	public void setHasGold(boolean hasGold) {
		this.hasGold = hasGold;
	}

	/**
	 * @param hasPalace the hasPalace to set
	 */
	public void setHasPalace(boolean hasPalace) {
		this.hasPalace = hasPalace;
	}

	/**
	 * @param hasResourceCamps the hasResourceCamps to set
	 */
	public void setHasResourceCamps(boolean hasResourceCamps) {
		this.hasResourceCamps = hasResourceCamps;
	}

	/**
	 * @param hasRights the hasRights to set
	 */
	public void setHasRights(boolean hasRights) {
		this.hasRights = hasRights;
	}

	/**
	 * @param holdingType the holdingType to set
	 */
	public void setHoldingType(int holdingType) {
		this.holdingType = holdingType;
	}

	/**
	 * @param isArmyRetreatOn the isArmyRetreatOn to set
	 */
	public void setArmyRetreatOn(boolean isArmyRetreatOn) {
		this.isArmyRetreatOn = isArmyRetreatOn;
	}

	/**
	 * @param isCampaignAvailable the isCampaignAvailable to set
	 */
	public void setCampaignAvailable(boolean isCampaignAvailable) {
		this.isCampaignAvailable = isCampaignAvailable;
	}

	/**
	 * @return the bossBonus
	 */
	public BossBonus getBossBonus() {
		return bossBonus;
	}

	/**
	 * @param isFortressBroken the isFortressBroken to set
	 */
	public void setFortressBroken(boolean isFortressBroken) {
		this.isFortressBroken = isFortressBroken;
	}

	/**
	 * @param isNeededStoneAvailable the isNeededStoneAvailable to set
	 */
	public void setNeededStoneAvailable(boolean isNeededStoneAvailable) {
		this.isNeededStoneAvailable = isNeededStoneAvailable;
	}

	/**
	 * @return the canTelviDex
	 */
	public boolean canTelviDex() {
		return canTelviDex;
	}

	/**
	 * @param moveAndRepair the moveAndRepair to set
	 */
	public void setMoveAndRepair(boolean moveAndRepair) {
		this.moveAndRepair = moveAndRepair;
	}

	/**
	 * @return the gold
	 */
	public long getGold() {
		return gold;
	}

	/**
	 * @param neededStone the neededStone to set
	 */
	public void setNeededStone(int neededStone) {
		this.neededStone = neededStone;
	}

	/**
	 * @return the hasGold
	 */
	public boolean hasGold() {
		return hasGold;
	}

	/**
	 * @return the hasPalace
	 */
	public boolean hasPalace() {
		return hasPalace;
	}

	/**
	 * @param isNomadsInvasion the isNomadsInvasion to set
	 */
	public void setNomadsInvasion(boolean isNomadsInvasion) {
		this.isNomadsInvasion = isNomadsInvasion;
	}

	/**
	 * @param position the position to set
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * @return the hasRights
	 */
	public boolean hasRights() {
		return hasRights;
	}

	/**
	 * @return the holdingType
	 */
	public int getHoldingType() {
		return holdingType;
	}

	/**
	 * @return the isArmyRetreatOn
	 */
	public boolean isArmyRetreatOn() {
		return isArmyRetreatOn;
	}

	/**
	 * @return the isCampaignAvailable
	 */
	public boolean isCampaignAvailable() {
		return isCampaignAvailable;
	}

	/**
	 * @return the isFortressBroken
	 */
	public boolean isFortressBroken() {
		return isFortressBroken;
	}

	/**
	 * @return the isNeededStoneAvailable
	 */
	public boolean isNeededStoneAvailable() {
		return isNeededStoneAvailable;
	}

	/**
	 * @return the moveAndRepair
	 */
	public boolean isMoveAndRepair() {
		return moveAndRepair;
	}

	/**
	 * @return the neededStone
	 */
	public int getNeededStone() {
		return neededStone;
	}

	/**
	 * @return the position
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * Nested value held by the entity. It implements Serializable so the entity can be serialized
	 * with it inside. Both values are zero until set.
	 */
	public static class BossBonus implements Serializable {

		private int bossBonusPercent;
		private long bossBonusTimeLeft;

		/**
		 * @return the bossBonusPercent
		 */
		public int getBossBonusPercent() {
			return bossBonusPercent;
		}

		/**
		 * @return the bossBonusTimeLeft
		 */
		public long getBossBonusTimeLeft() {
			return bossBonusTimeLeft;
		}

		/**
		 * @param bossBonusPercent the bossBonusPercent to set
		 */
		public void setBossBonusPercent(int bossBonusPercent) {
			this.bossBonusPercent = bossBonusPercent;
		}

		/**
		 * @param bossBonusTimeLeft the bossBonusTimeLeft to set
		 */
		public void setBossBonusTimeLeft(long bossBonusTimeLeft) {
			this.bossBonusTimeLeft = bossBonusTimeLeft;
		}
	}
}
