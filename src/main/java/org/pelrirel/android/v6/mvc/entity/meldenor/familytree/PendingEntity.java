/*
 * Carries a user name and an array of pending items, exposing the items through
 * ItemsHolder.getItems for generic named-item code. Each item stores an id, image path, name,
 * rarity and exiled and baby flags. It implements NamedItem with only a few live mappings: exiled
 * to required, image path to title, rarity to value. Every other interface flag is fixed, with
 * usable true and the rest false.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.familytree;

import java.io.Serializable;

import app.model.named.NamedItem;
import app.model.named.ItemsHolder;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PendingEntity extends BaseEntity implements ItemsHolder {
	private static final long serialVersionUID = 4781122068765281879L;
	private MeldeNorItem[] meldeNor;
	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setMeldeNor(MeldeNorItem[] meldeNor) {
		this.meldeNor = meldeNor;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Returns the stored array itself, and null until setMeldeNor runs.
	 */
	@Override
	public NamedItem[] getItems() {
		return meldeNor;
	}

	public static class MeldeNorItem implements Serializable, NamedItem {
		private static final long serialVersionUID = -3930381140849614774L;
		private int id;
		private String imgPath;
		private boolean isBaby;
		private boolean isExiled;
		private String name;
		private String rarity;

		/**
		 * isRequired is the only data-driven flag on these items; setExiled(true) makes it true.
		 */
		@Override
		public boolean isRequired() {
			return isExiled;
		}

		@Override
		public String getTitle() {
			// The title is the image path; the display name comes from getName.
			return imgPath;
		}

		@Override
		public boolean isHidden() {
			return false;
		}

		public void setExiled(boolean isExiled) {
			this.isExiled = isExiled;
		}

		@Override
		public boolean isOnMission() {
			return false;
		}

		public void setId(int id) {
			this.id = id;
		}

		@Override
		public boolean hasPendingGeneralTraining() {
			return false;
		}

		public void setImgPath(String imgPath) {
			this.imgPath = imgPath;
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
		public String getValue() {
			return rarity;
		}

		@Override
		public boolean isPremium() {
			return false;
		}

		@Override
		public boolean isFree() {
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
			// Always true, so an item counts as usable even when it is exiled.
			return true;
		}

		@Override
		public boolean isDisabled() {
			return false;
		}

		public void setBaby(boolean isBaby) {
			this.isBaby = isBaby;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRarity(String rarity) {
			this.rarity = rarity;
		}
	}
}
