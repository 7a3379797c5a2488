package org.pelrirel.android.v6.mvc.entity.commandcenter.attack;

import java.io.Serializable;

import app.model.leveled.LeveledItem;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Data for the attack setup screen. Arrays and nested objects stay null until set, while
 * primitives start at false or zero. Getters return the stored arrays themselves, not copies.
 */
public class AttackEntity extends BaseEntity {

	private static final long serialVersionUID = -3628745411443727002L;
	/**
	 * armyOnField and totalArmy are separate arrays. Nothing here keeps their lengths or contents
	 * in step.
	 */
	private ArmyItem[] armyOnField;
	private ArmyItem[] totalArmy;
	private ArmyPresets armyPresets;
	private boolean willLooseFromNPC;
	private boolean generalGainExperience;
	private boolean isInBeginnerProtection;
	private boolean hasPalace;
	/**
	 * Uses the placeholder type nested in DeploymentEntity, so both screens share one item shape.
	 */
	private DeploymentEntity.PlaceholderIoItem[] placeholdersIOItems;
	private FormationsItem[] formations;
	private int availableDiamonds;
	private Bonuses bonuses;
	/**
	 * busynessType and errorType are byte codes. The setters store any value unchanged, and this
	 * class gives the codes no meaning.
	 */
	private byte busynessType;
	private byte errorType;
	private long gold;
	private int holdingType;
	private ImperialItem[] imperialItems;
	private TopGeneral topGeneral;

	/**
	 * @return the totalArmy
	 */
	public ArmyItem[] getTotalArmy() {
		return totalArmy;
	}

	/**
	 * @return the willLooseFromNPC
	 */
	public boolean isWillLooseFromNPC() {
		return willLooseFromNPC;
	}

	/**
	 * @return the isInBeginnerProtection
	 */
	public boolean isInBeginnerProtection() {
		return isInBeginnerProtection;
	}

	/**
	 * @param armyOnField the armyOnField to set
	 */
	public void setArmyOnField(ArmyItem[] armyOnField) {
		this.armyOnField = armyOnField;
	}

	/**
	 * @param armyPresets the armyPresets to set
	 */
	public void setArmyPresets(ArmyPresets armyPresets) {
		this.armyPresets = armyPresets;
	}

	/**
	 * @param availableDiamonds the availableDiamonds to set
	 */
	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	/**
	 * @param bonuses the bonuses to set
	 */
	public void setBonuses(Bonuses bonuses) {
		this.bonuses = bonuses;
	}

	/**
	 * @param busynessType the busynessType to set
	 */
	public void setBusynessType(byte busynessType) {
		this.busynessType = busynessType;
	}

	/**
	 * @param errorType the errorType to set
	 */
	public void setErrorType(byte errorType) {
		this.errorType = errorType;
	}

	/**
	 * @param formations the formations to set
	 */
	public void setFormations(FormationsItem[] formations) {
		this.formations = formations;
	}

	/**
	 * @param generalGainExperience the generalGainExperience to set
	 */
	public void setGeneralGainExperience(boolean generalGainExperience) {
		this.generalGainExperience = generalGainExperience;
	}

	/**
	 * @param gold the gold to set
	 */
	public void setGold(long gold) {
		this.gold = gold;
	}

	/**
	 * @param hasPalace the hasPalace to set
	 */
	public void setHasPalace(boolean hasPalace) {
		this.hasPalace = hasPalace;
	}

	/**
	 * @param holdingType the holdingType to set
	 */
	public void setHoldingType(int holdingType) {
		this.holdingType = holdingType;
	}

	/**
	 * @param imperialItems the imperialItems to set
	 */
	public void setImperialItems(ImperialItem[] imperialItems) {
		this.imperialItems = imperialItems;
	}

	/**
	 * @param isInBeginnerProtection the isInBeginnerProtection to set
	 */
	public void setInBeginnerProtection(boolean isInBeginnerProtection) {
		this.isInBeginnerProtection = isInBeginnerProtection;
	}

	/**
	 * @return the armyOnField
	 */
	public ArmyItem[] getArmyOnField() {
		return armyOnField;
	}

	/**
	 * @param placeholdersIOItems the placeholdersIOItems to set
	 */
	public void setPlaceholdersIOItems(
			DeploymentEntity.PlaceholderIoItem[] placeholdersIOItems) {
		this.placeholdersIOItems = placeholdersIOItems;
	}

	/**
	 * @param topGeneral the topGeneral to set
	 */
	public void setTopGeneral(TopGeneral topGeneral) {
		this.topGeneral = topGeneral;
	}

	/**
	 * @return the armyPresets
	 */
	public ArmyPresets getArmyPresets() {
		return armyPresets;
	}

	/**
	 * @param totalArmy the totalArmy to set
	 */
	public void setTotalArmy(ArmyItem[] totalArmy) {
		this.totalArmy = totalArmy;
	}

	/**
	 * @return the availableDiamonds
	 */
	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	/**
	 * @param willLooseFromNPC the willLooseFromNPC to set
	 */
	public void setWillLooseFromNPC(boolean willLooseFromNPC) {
		this.willLooseFromNPC = willLooseFromNPC;
	}

	/**
	 * @return the bonuses
	 */
	public Bonuses getBonuses() {
		return bonuses;
	}

	/**
	 * @return the busynessType
	 */
	public byte getBusynessType() {
		return busynessType;
	}

	/**
	 * @return the errorType
	 */
	public byte getErrorType() {
		return errorType;
	}

	/**
	 * @return the formations
	 */
	public FormationsItem[] getFormations() {
		return formations;
	}

	/**
	 * @return the generalGainExperience
	 */
	public boolean isGeneralGainExperience() {
		return generalGainExperience;
	}

	/**
	 * @return the gold
	 */
	public long getGold() {
		return gold;
	}

	/**
	 * @return the hasPalace
	 */
	public boolean hasPalace() {
		return hasPalace;
	}

	/**
	 * @return the holdingType
	 */
	public int getHoldingType() {
		return holdingType;
	}

	/**
	 * @return the imperialItems
	 */
	public ImperialItem[] getImperialItems() {
		return imperialItems;
	}

	/**
	 * @return the placeholdersIOItems
	 */
	public DeploymentEntity.PlaceholderIoItem[] getPlaceholdersIOItems() {
		return placeholdersIOItems;
	}

	/**
	 * @return the topGeneral
	 */
	public TopGeneral getTopGeneral() {
		return topGeneral;
	}

	/**
	 * Bonus values as plain ints, each zero until set. Nothing in this class adds them together or
	 * applies them to ArmyItem cargo or pillage.
	 */
	public static class Bonuses implements Serializable {

		private int cargoBonusGeneral;
		private int cargoBonusGovernments;
		private int cargoBonusLevel;
		private int pillageBonus;

		/**
		 * @return the cargoBonusGeneral
		 */
		public int getCargoBonusGeneral() {
			return cargoBonusGeneral;
		}

		/**
		 * @return the cargoBonusGovernments
		 */
		public int getCargoBonusGovernments() {
			return cargoBonusGovernments;
		}

		/**
		 * @return the cargoBonusLevel
		 */
		public int getCargoBonusLevel() {
			return cargoBonusLevel;
		}

		/**
		 * @return the pillageBonus
		 */
		public int getPillageBonus() {
			return pillageBonus;
		}

		/**
		 * @param cargoBonusGeneral the cargoBonusGeneral to set
		 */
		public void setCargoBonusGeneral(int cargoBonusGeneral) {
			this.cargoBonusGeneral = cargoBonusGeneral;
		}

		/**
		 * @param cargoBonusGovernments the cargoBonusGovernments to set
		 */
		public void setCargoBonusGovernments(int cargoBonusGovernments) {
			this.cargoBonusGovernments = cargoBonusGovernments;
		}

		/**
		 * @param cargoBonusLevel the cargoBonusLevel to set
		 */
		public void setCargoBonusLevel(int cargoBonusLevel) {
			this.cargoBonusLevel = cargoBonusLevel;
		}

		/**
		 * @param pillageBonus the pillageBonus to set
		 */
		public void setPillageBonus(int pillageBonus) {
			this.pillageBonus = pillageBonus;
		}
	}

	/**
	 * A formation choice. It holds only an id and a name, and nothing here checks that ids are
	 * unique.
	 */
	public static class FormationsItem implements Serializable {

		private static final long serialVersionUID = 3898942114021800863L;
		private int id;
		private String name;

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

	/**
	 * The top general adapted to LeveledItem. Several interface methods return fixed values, and
	 * others report fields with different names. getTitle gives imgPath, getValue gives rarity,
	 * isFree gives isHeir and isRequired gives isExiled.
	 */
	public static class TopGeneral implements Serializable, LeveledItem {

		private static final long serialVersionUID = -2672330638535424634L;
		private boolean isBaby;
		private boolean isEmperor;
		private boolean isHeir;
		private boolean isExiled;
		private int cargoBonus;
		private int id;
		private int level;
		private int pillageBonus;
		private String rarity;
		private String imgPath;

		/**
		 * The next methods return fixed answers: never hidden, locked, highlighted, premium,
		 * limited, disabled or visible, and always usable.
		 */
		@Override
		public boolean isHidden() {
			return false;
		}

		@Override
		public boolean isLocked() {
			return false;
		}

		/**
		 * Always null, as is getName. Code reading this through LeveledItem must accept a null key
		 * and a null name.
		 */
		@Override
		public String getKey() {
			return null;
		}

		@Override
		public boolean isHighlighted() {
			return false;
		}

		@Override
		public String getName() {
			return null;
		}

		@Override
		public boolean isPremium() {
			return false;
		}

		@Override
		public boolean isLimited() {
			return false;
		}

		@Override
		public boolean isVisible() {
			return false;
		}

		@Override
		public boolean isUsable() {
			return true;
		}

		@Override
		public boolean isDisabled() {
			return false;
		}

		/**
		 * @return the pillageBonus
		 */
		public int getPillageBonus() {
			return pillageBonus;
		}

		/**
		 * @param cargoBonus the cargoBonus to set
		 */
		public void setCargoBonus(int cargoBonus) {
			this.cargoBonus = cargoBonus;
		}

		/**
		 * @param imgPath the imgPath to set
		 */
		public void setImgPath(String imgPath) {
			this.imgPath = imgPath;
		}

		/**
		 * @param isBaby the isBaby to set
		 */
		public void setBaby(boolean isBaby) {
			this.isBaby = isBaby;
		}

		/**
		 * @param isEmperor the isEmperor to set
		 */
		public void setEmperor(boolean isEmperor) {
			this.isEmperor = isEmperor;
		}

		/**
		 * @param isHeir the isHeir to set
		 */
		public void setHeir(boolean isHeir) {
			this.isHeir = isHeir;
		}

		/**
		 * @param level the level to set
		 */
		public void setLevel(int level) {
			this.level = level;
		}

		/**
		 * @param pillageBonus the pillageBonus to set
		 */
		public void setPillageBonus(int pillageBonus) {
			this.pillageBonus = pillageBonus;
		}

		/**
		 * @param rarity the rarity to set
		 */
		public void setRarity(String rarity) {
			this.rarity = rarity;
		}

		/**
		 * @return the imgPath
		 */
		@Override
		public String getTitle() {
			// The title slot carries the image path, not a display name. It is null until
			// setImgPath is called.
			return imgPath;
		}

		/**
		 * @return the isExiled
		 */
		@Override
		public boolean isRequired() {
			// Reports the exiled flag, which is set through setExiled.
			return isExiled;
		}

		/**
		 * @param isExiled the isExiled to set
		 */
		public void setExiled(boolean isExiled) {
			this.isExiled = isExiled;
		}

		/**
		 * @return the id
		 */
		@Override
		public int getId() {
			return id;
		}

		/**
		 * @return the level
		 */
		@Override
		public int getLevel() {
			return level;
		}

		/**
		 * @return the isEmperor
		 */
		public boolean isEmperor() {
			return isEmperor;
		}

		/**
		 * @return the isHeir
		 */
		@Override
		public boolean isFree() {
			// Reports the heir flag, which is set through setHeir.
			return isHeir;
		}

		/**
		 * @return the rarity
		 */
		@Override
		public String getValue() {
			// Reports the rarity string. It is null if setRarity was never called.
			return rarity;
		}

		/**
		 * @param id the id to set
		 */
		public void setId(int id) {
			this.id = id;
		}
	}
}
