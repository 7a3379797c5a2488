package org.pelrirel.android.v6.mvc.entity.commandcenter.attack;

import java.io.Serializable;

import app.model.leveled.LeveledItem;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Generals offered for an attack. The array is returned exactly as stored and is null until set.
 */
public class AttackGeneralEntity extends BaseEntity {

	private static final long serialVersionUID = 3727196872931900884L;
	private GeneralsItem[] generals;

	/**
	 * @return the generals
	 */
	public GeneralsItem[] getGenerals() {
		return generals;
	}

	/**
	 * @param generals the generals to set
	 */
	public void setGenerals(GeneralsItem[] generals) {
		this.generals = generals;
	}

	/**
	 * Same LeveledItem mapping as AttackEntity.TopGeneral: getTitle gives imgPath, getValue gives
	 * rarity, isFree gives isHeir and isRequired gives isExiled.
	 */
	public static class GeneralsItem implements Serializable, LeveledItem {

		private static final long serialVersionUID = 909432528364810137L;
		private boolean isBaby;
		private boolean isEmperor;
		private boolean isGovernor;
		private boolean isHeir;
		private boolean isExiled;
		private int level;
		private int id;
		/**
		 * Kept as a String, exactly as received. Nothing here parses it or turns it into a number.
		 */
		private String governorInAttackLosses;
		private String imgPath;
		private String rarity;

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
		 * Always null, as is getName. LeveledItem consumers must handle a null key and a null name
		 * here.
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
		 * @param isGovernor the isGovernor to set
		 */
		public void setGovernor(boolean isGovernor) {
			this.isGovernor = isGovernor;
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
		 * @param rarity the rarity to set
		 */
		public void setRarity(String rarity) {
			this.rarity = rarity;
		}

		/**
		 * @return the governorInAttackLosses
		 */
		public String getGovernorInAttackLosses() {
			return governorInAttackLosses;
		}

		/**
		 * @return the isGovernor
		 */
		public boolean isGovernor() {
			return isGovernor;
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
			return isHeir;
		}

		/**
		 * @return the rarity
		 */
		@Override
		public String getValue() {
			return rarity;
		}

		/**
		 * @param governorInAttackLosses the governorInAttackLosses to set
		 */
		public void setGovernorInAttackLosses(String governorInAttackLosses) {
			this.governorInAttackLosses = governorInAttackLosses;
		}

		/**
		 * @return the imgPath
		 */
		@Override
		public String getTitle() {
			// The title slot returns the image path. It is null until setImgPath runs.
			return imgPath;
		}

		/**
		 * @return the isExiled
		 */
		@Override
		public boolean isRequired() {
			return isExiled;
		}

		/**
		 * @param id the id to set
		 */
		public void setId(int id) {
			this.id = id;
		}

		/**
		 * @param imgPath the imgPath to set
		 */
		public void setImgPath(String imgPath) {
			this.imgPath = imgPath;
		}
	}
}
