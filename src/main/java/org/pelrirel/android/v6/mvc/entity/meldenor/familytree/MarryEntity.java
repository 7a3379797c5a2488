/*
 * Pairs one great person with the people available to marry, and exposes only the available people
 * through ItemsHolder.getItems; the great person is read separately through getGreatPerson. Both
 * nested types store raw flags through setters and implement NamedItem by mapping them: exiled to
 * required, image path to title, heir to free, rarity to value, and the pending general skills,
 * governor training and governor skills flags to visible, limited and disabled. Both report
 * hidden, on mission and premium as false and usable as true.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.familytree;

import java.io.Serializable;

import app.model.named.NamedItem;
import app.model.named.ItemsHolder;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MarryEntity extends BaseEntity implements ItemsHolder {
	private static final long serialVersionUID = 2884579800864474804L;
	private AvailablePeopleForMarriageItem[] availablePeopleForMarriage;
	private GreatPerson greatPerson;

	public GreatPerson getGreatPerson() {
		return greatPerson;
	}

	public void setAvailablePeopleForMarriage(
			AvailablePeopleForMarriageItem[] availablePeopleForMarriage) {
		this.availablePeopleForMarriage = availablePeopleForMarriage;
	}

	public void setGreatPerson(GreatPerson greatPerson) {
		this.greatPerson = greatPerson;
	}

	/**
	 * The great person is not in this array, so code that walks getItems sees only the candidates
	 * and must call getGreatPerson to reach it.
	 */
	@Override
	public NamedItem[] getItems() {
		return availablePeopleForMarriage;
	}

	/**
	 * Unlike court members, these candidates have no mission field and report isOnMission and
	 * isHidden as false whatever their other fields hold.
	 */
	public static class AvailablePeopleForMarriageItem implements Serializable,
			NamedItem {
		private static final long serialVersionUID = 2413098471377368290L;
		private boolean hasPendingGeneralSkills;
		private boolean hasPendingGeneralTraining;
		private boolean hasPendingGovernorSkills;
		private boolean hasPendingGovernorTraining;
		private int id;
		private String imgPath;
		private boolean isBaby;
		private boolean isEmperor;
		private boolean isExiled;
		private boolean isHeir;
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

		public void setImgPath(String imgPath) {
			this.imgPath = imgPath;
		}

		public void setBaby(boolean isBaby) {
			this.isBaby = isBaby;
		}

		public void setEmperor(boolean isEmperor) {
			this.isEmperor = isEmperor;
		}

		public void setHeir(boolean isHeir) {
			this.isHeir = isHeir;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRarity(String rarity) {
			this.rarity = rarity;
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
			// With setHeir(true) a candidate reports free.
			return isHeir;
		}

		@Override
		public String getValue() {
			return rarity;
		}

		@Override
		public boolean isLimited() {
			// isLimited reflects pending governor training; setHasPendingGovernorTraining(true)
			// makes this true while isDisabled stays false unless governor skills are also
			// pending.
			return hasPendingGovernorTraining;
		}

		public void setHasPendingGovernorSkills(
				boolean hasPendingGovernorSkills) {
			this.hasPendingGovernorSkills = hasPendingGovernorSkills;
		}

		/**
		 * The emperor flag is false until setEmperor(true) runs.
		 */
		public boolean isEmperor() {
			return isEmperor;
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
		public boolean isDisabled() {
			return hasPendingGovernorSkills;
		}

		@Override
		public boolean isHidden() {
			return false;
		}

		@Override
		public boolean isOnMission() {
			return false;
		}

		@Override
		public boolean isPremium() {
			return false;
		}

		@Override
		public boolean isUsable() {
			return true;
		}

		public void setId(int id) {
			this.id = id;
		}
	}

	/**
	 * GreatPerson repeats the candidate mapping field for field and adds a gender string set
	 * through setGender.
	 */
	public static class GreatPerson implements Serializable, NamedItem {
		private static final long serialVersionUID = 1880932699603001582L;
		private String gender;
		private boolean hasPendingGeneralSkills;
		private boolean hasPendingGeneralTraining;
		private boolean hasPendingGovernorSkills;
		private boolean hasPendingGovernorTraining;
		private int id;
		private String imgPath;
		private boolean isBaby;
		private boolean isEmperor;
		private boolean isExiled;
		private boolean isHeir;
		private String name;
		private String rarity;

		@Override
		public boolean isRequired() {
			return isExiled;
		}

		@Override
		public String getTitle() {
			// As with the candidates, the title is the image path rather than the name.
			return imgPath;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setImgPath(String imgPath) {
			this.imgPath = imgPath;
		}

		public void setBaby(boolean isBaby) {
			this.isBaby = isBaby;
		}

		public void setEmperor(boolean isEmperor) {
			this.isEmperor = isEmperor;
		}

		public void setHeir(boolean isHeir) {
			this.isHeir = isHeir;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRarity(String rarity) {
			this.rarity = rarity;
		}

		public void setExiled(boolean isExiled) {
			this.isExiled = isExiled;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		@Override
		public boolean hasPendingGeneralTraining() {
			return hasPendingGeneralTraining;
		}

		public void setHasPendingGeneralSkills(boolean hasPendingGeneralSkills) {
			this.hasPendingGeneralSkills = hasPendingGeneralSkills;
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
			return hasPendingGovernorTraining;
		}

		public void setHasPendingGeneralTraining(
				boolean hasPendingGeneralTraining) {
			this.hasPendingGeneralTraining = hasPendingGeneralTraining;
		}

		@Override
		public boolean isVisible() {
			// isVisible follows pending general skills, so it changes with
			// setHasPendingGeneralSkills and not with any visibility field.
			return hasPendingGeneralSkills;
		}

		public void setHasPendingGovernorSkills(
				boolean hasPendingGovernorSkills) {
			this.hasPendingGovernorSkills = hasPendingGovernorSkills;
		}

		@Override
		public boolean isDisabled() {
			// isDisabled mirrors pending governor skills; governor training is reported separately
			// by isLimited.
			return hasPendingGovernorSkills;
		}

		public void setHasPendingGovernorTraining(
				boolean hasPendingGovernorTraining) {
			this.hasPendingGovernorTraining = hasPendingGovernorTraining;
		}

		@Override
		public boolean isHidden() {
			return false;
		}

		@Override
		public boolean isOnMission() {
			return false;
		}

		@Override
		public boolean isPremium() {
			return false;
		}

		@Override
		public boolean isUsable() {
			// Usable is a constant true, so neither the exiled nor the baby flag makes the great
			// person unusable.
			return true;
		}
	}
}
