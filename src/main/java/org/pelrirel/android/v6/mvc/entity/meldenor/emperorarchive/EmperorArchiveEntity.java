/*
 * Holds one page of emperor archive entries and a flag telling whether this is the final page.
 * Each entry adapts its own fields to the FlaggedItem interface so generic flagged-item code can
 * read them. The entity and its items are filled through setters and read back through getters
 * with no checks or copying, so arrays and strings stay null until set.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.emperorarchive;

import java.io.Serializable;

import app.model.option.FlaggedItem;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EmperorArchiveEntity extends BaseEntity {
	private static final long serialVersionUID = 3092416882656789720L;
	private EmperorsItem[] emperors;
	/**
	 * Defaults to false, so a page built without calling setLastPage reads as having more pages
	 * after it.
	 */
	private boolean isLastPage;

	public EmperorsItem[] getEmperors() {
		return emperors;
	}

	public void setEmperors(EmperorsItem[] emperors) {
		this.emperors = emperors;
	}

	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public boolean isLastPage() {
		return isLastPage;
	}

	/**
	 * Of the FlaggedItem flags only isRequired depends on data, mirroring the exiled flag; every
	 * other flag is a fixed false.
	 */
	public static class EmperorsItem implements Serializable, FlaggedItem {
		private static final long serialVersionUID = -1230371903716891822L;
		private String birthDate;
		private String dateOfDeath;
		private int id;
		private String img;
		private boolean isExiled;
		private String name;
		private String rarity;

		public void setImg(String img) {
			this.img = img;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRarity(String rarity) {
			this.rarity = rarity;
		}

		public String getBirthDate() {
			return birthDate;
		}

		public String getDateOfDeath() {
			return dateOfDeath;
		}

		@Override
		public boolean isRequired() {
			// An entry built with setExiled(true) reports required here.
			return isExiled;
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
		public String getKey() {
			// The image string doubles as the item key, so two entries that share an image yield
			// the same key.
			return img;
		}

		public void setBirthDate(String birthDate) {
			this.birthDate = birthDate;
		}

		@Override
		public boolean hasPendingGeneralTraining() {
			return false;
		}

		@Override
		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		@Override
		public String getValue() {
			// getValue hands back the rarity text unchanged.
			return rarity;
		}

		@Override
		public boolean isPremium() {
			return false;
		}

		public void setDateOfDeath(String dateOfDeath) {
			this.dateOfDeath = dateOfDeath;
		}

		@Override
		public boolean isFree() {
			return false;
		}

		@Override
		public boolean isLimited() {
			return false;
		}

		public void setExiled(boolean isExiled) {
			this.isExiled = isExiled;
		}

		public void setId(int id) {
			this.id = id;
		}

		@Override
		public boolean isVisible() {
			return false;
		}

		@Override
		public boolean isUsable() {
			return false;
		}

		@Override
		public boolean isDisabled() {
			return false;
		}
	}
}
