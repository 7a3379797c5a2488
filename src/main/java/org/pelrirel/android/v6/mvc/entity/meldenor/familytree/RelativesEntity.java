/*
 * Holds a user name and an array of relatives. Unlike the court, pending and marry entities it
 * does not implement ItemsHolder, so callers read the array through getRelatives. Each relative
 * implements NamedItem the way Person does for most flags: exiled as required, baby as hidden,
 * heir as free, alive as usable, image path as title and rarity as value. The pending general
 * skills, governor training and governor skills flags read as visible, limited and disabled, while
 * premium is fixed false.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.familytree;

import java.io.Serializable;

import app.model.named.NamedItem;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RelativesEntity extends BaseEntity {
	private static final long serialVersionUID = 5551452030612829968L;
	private RelativesItem[] relatives;
	private String userName;

	/**
	 * Returns the stored array itself, typed as RelativesItem rather than NamedItem; null until
	 * setRelatives runs.
	 */
	public RelativesItem[] getRelatives() {
		return relatives;
	}

	public String getUserName() {
		return userName;
	}

	public void setRelatives(RelativesItem[] relatives) {
		this.relatives = relatives;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public static class RelativesItem implements Serializable, NamedItem {
		private static final long serialVersionUID = -5155200703300223829L;
		private boolean hasPendingGeneralSkills;
		private boolean hasPendingGeneralTraining;
		private boolean hasPendingGovernorSkills;
		private boolean hasPendingGovernorTraining;
		private int id;
		private String imgPath;
		private boolean isAlive;
		private boolean isBaby;
		private boolean isExiled;
		private boolean isHeir;
		private boolean isOnMission;
		private String name;
		private String rarity;

		@Override
		public boolean isRequired() {
			return isExiled;
		}

		@Override
		public String getTitle() {
			return imgPath;
		}

		@Override
		public boolean isHidden() {
			// setBaby(true) makes this return true.
			return isBaby;
		}

		public void setImgPath(String imgPath) {
			this.imgPath = imgPath;
		}

		public void setAlive(boolean isAlive) {
			this.isAlive = isAlive;
		}

		public void setBaby(boolean isBaby) {
			this.isBaby = isBaby;
		}

		public void setHeir(boolean isHeir) {
			this.isHeir = isHeir;
		}

		public void setOnMission(boolean isOnMission) {
			this.isOnMission = isOnMission;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRarity(String rarity) {
			this.rarity = rarity;
		}

		@Override
		public boolean isOnMission() {
			return isOnMission;
		}

		@Override
		public boolean isPremium() {
			// Premium is always false for relatives, unlike Person, whose premium follows its
			// married-to-emperor flag.
			return false;
		}

		public void setExiled(boolean isExiled) {
			this.isExiled = isExiled;
		}

		public void setHasPendingGeneralSkills(boolean hasPendingGeneralSkills) {
			this.hasPendingGeneralSkills = hasPendingGeneralSkills;
		}

		@Override
		public boolean hasPendingGeneralTraining() {
			return hasPendingGeneralTraining;
		}

		public void setHasPendingGeneralTraining(
				boolean hasPendingGeneralTraining) {
			this.hasPendingGeneralTraining = hasPendingGeneralTraining;
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean isFree() {
			return isHeir;
		}

		@Override
		public String getValue() {
			return rarity;
		}

		@Override
		public boolean isLimited() {
			// A relative with only setHasPendingGovernorTraining(true) reports limited but not
			// disabled.
			return hasPendingGovernorTraining;
		}

		public void setHasPendingGovernorSkills(
				boolean hasPendingGovernorSkills) {
			this.hasPendingGovernorSkills = hasPendingGovernorSkills;
		}

		@Override
		public boolean isVisible() {
			return hasPendingGeneralSkills;
		}

		public void setHasPendingGovernorTraining(
				boolean hasPendingGovernorTraining) {
			this.hasPendingGovernorTraining = hasPendingGovernorTraining;
		}

		@Override
		public boolean isUsable() {
			// Usable exactly when alive; since isAlive starts false, a relative built without
			// setAlive(true) reports unusable.
			return isAlive;
		}

		@Override
		public boolean isDisabled() {
			return hasPendingGovernorSkills;
		}

		public void setId(int id) {
			this.id = id;
		}
	}
}
