/*
 * Festival screen data: the player's gold and diamonds, a list of provinces, and a list of
 * imperial items. Each province carries happiness figures, a price, a time left, an icon type, and
 * started and subscribed flags. All accessors store and return values or array references
 * unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.festivals;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class FestivalsEntity extends BaseEntity {

	private static final long serialVersionUID = -810495835135664646L;
	/**
	 * gold is a long while diamonds is an int, so gold can pass 2147483647 without overflowing.
	 */
	private long gold;
	private int diamonds;
	/**
	 * Both arrays are returned as stored, so a caller that edits an element changes this entity.
	 */
	private ProvincesItem[] provinces;
	private ImperialItem[] imperialItems;

	public int getDiamonds() {
		return diamonds;
	}

	public long getGold() {
		return gold;
	}

	public ImperialItem[] getImperialItems() {
		return imperialItems;
	}

	public ProvincesItem[] getProvinces() {
		return provinces;
	}

	public void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}

	public void setGold(long gold) {
		this.gold = gold;
	}

	public void setImperialItems(ImperialItem[] imperialItems) {
		this.imperialItems = imperialItems;
	}

	public void setProvinces(ProvincesItem[] provinces) {
		this.provinces = provinces;
	}

	/**
	 * Carries its own serialVersionUID, so changing its fields can be versioned apart from the
	 * outer entity.
	 */
	public static class ProvincesItem implements Serializable {
		private static final long serialVersionUID = 2974962437476997750L;
		/**
		 * Bonus, current and max happiness are separate ints; nothing here keeps current within
		 * max or adds the bonus, so any such rule rests with the code that reads them.
		 */
		private int bonusHappiness;
		private int currentHappiness;
		private String name;
		private int id;
		private int maxHappiness;
		private int timeLeft;
		private int price;
		private int iconType;
		private boolean isStarted;
		private boolean isSubscribed;

		public int getBonusHappiness() {
			return bonusHappiness;
		}

		public int getCurrentHappiness() {
			return currentHappiness;
		}

		public int getIconType() {
			return iconType;
		}

		public boolean isSubscribed() {
			return isSubscribed;
		}

		public int getMaxHappiness() {
			return maxHappiness;
		}

		public void setBonusHappiness(int bonusHappiness) {
			this.bonusHappiness = bonusHappiness;
		}

		public void setCurrentHappiness(int currentHappiness) {
			this.currentHappiness = currentHappiness;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public int getPrice() {
			return price;
		}

		public void setIconType(int iconType) {
			this.iconType = iconType;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setStarted(boolean started) {
			isStarted = started;
		}

		public void setSubscribed(boolean subscribed) {
			isSubscribed = subscribed;
		}

		public void setMaxHappiness(int maxHappiness) {
			this.maxHappiness = maxHappiness;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getTimeLeft() {
			return timeLeft;
		}

		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		public void setPrice(int price) {
			this.price = price;
		}
	}
}
