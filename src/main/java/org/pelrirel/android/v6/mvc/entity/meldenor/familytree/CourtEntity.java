/*
 * Carries a user name and an array of court members, and exposes the members through
 * ItemsHolder.getItems so generic named-item code can walk them. Each member keeps its raw flags
 * in fields set one by one, and its NamedItem methods map those fields onto the interface's names:
 * exiled becomes required, baby becomes hidden, heir becomes free, and the pending general skills,
 * governor training and governor skills flags become visible, limited and disabled. isUsable and
 * isPremium are constants.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.familytree;

import java.io.Serializable;

import app.model.named.NamedItem;
import app.model.named.ItemsHolder;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CourtEntity extends BaseEntity implements ItemsHolder {
	private static final long serialVersionUID = -7498547308766065717L;
	private CourtMembersItem[] courtMembers;
	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setCourtMembers(CourtMembersItem[] courtMembers) {
		this.courtMembers = courtMembers;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Returns the stored member array itself, widened to NamedItem[]; it is null until
	 * setCourtMembers runs, and changes made through the array show in this entity.
	 */
	@Override
	public NamedItem[] getItems() {
		return courtMembers;
	}

	public static class CourtMembersItem implements Serializable, NamedItem {
		private static final long serialVersionUID = 1544067926911070985L;
		private boolean hasPendingGeneralSkills;
		private boolean hasPendingGeneralTraining;
		private boolean hasPendingGovernorSkills;
		private boolean hasPendingGovernorTraining;
		private int id;
		private String imgPath;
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
			// The title is the image path, not the member's name; getName supplies the name.
			return imgPath;
		}

		@Override
		public boolean isHidden() {
			return isBaby;
		}

		public void setImgPath(String imgPath) {
			this.imgPath = imgPath;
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
		public boolean isUsable() {
			// Every court member reports usable regardless of its flags.
			return true;
		}

		@Override
		public boolean isPremium() {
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
			// For example, setHeir(true) makes isFree return true.
			return isHeir;
		}

		@Override
		public String getValue() {
			return rarity;
		}

		@Override
		public boolean isLimited() {
			return hasPendingGovernorTraining;
		}

		public void setHasPendingGovernorSkills(
				boolean hasPendingGovernorSkills) {
			this.hasPendingGovernorSkills = hasPendingGovernorSkills;
		}

		@Override
		public boolean isVisible() {
			// Stays false until setHasPendingGeneralSkills(true) runs.
			return hasPendingGeneralSkills;
		}

		public void setHasPendingGovernorTraining(
				boolean hasPendingGovernorTraining) {
			this.hasPendingGovernorTraining = hasPendingGovernorTraining;
		}

		@Override
		public boolean isDisabled() {
			// isDisabled reads the pending governor skills flag, not a separate disabled state.
			return hasPendingGovernorSkills;
		}

		public void setId(int id) {
			this.id = id;
		}
	}
}
