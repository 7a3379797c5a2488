/*
 * Holds the player's own market offers as an array of OffersItem. Each item names where it came
 * from and carries an id, a profit, a remaining time, a cancel flag and a nested Resource with
 * amount, price and type. Values are stored and returned as given; the entity reads nothing from
 * the nested items itself.
 */
package org.pelrirel.android.v6.mvc.entity.market;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MyOffersEntity extends BaseEntity {
	private static final long serialVersionUID = 8439336872606802874L;
	private boolean hasTradeBan;
	private OffersItem[] offers;

	/**
	 * Returns the stored array itself; it stays null until setOffers is called.
	 */
	public OffersItem[] getOffers() {
		return offers;
	}

	public void setHasTradeBan(boolean hasTradeBan) {
		this.hasTradeBan = hasTradeBan;
	}

	public void setOffers(OffersItem[] offers) {
		this.offers = offers;
	}

	public static class OffersItem implements Serializable {
		private static final long serialVersionUID = 3825615591673056084L;
		private boolean canCancel;
		private String fromHolding;
		private String id;
		private Resource resource;
		private long profit;
		private int timeLeft;

		/**
		 * The cancel flag is taken as given; this class does not derive it from timeLeft or from
		 * any other field.
		 */
		public boolean getCanCancel() {
			return canCancel;
		}

		public String getFromHolding() {
			return fromHolding;
		}

		public String getId() {
			return id;
		}

		public long getProfit() {
			return profit;
		}

		public Resource getResource() {
			return resource;
		}

		public void setCanCancel(boolean canCancel) {
			this.canCancel = canCancel;
		}

		public void setFromHolding(String fromHolding) {
			this.fromHolding = fromHolding;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setProfit(long profit) {
			this.profit = profit;
		}

		public void setResource(Resource resource) {
			this.resource = resource;
		}

		public int getTimeLeft() {
			return timeLeft;
		}

		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		/**
		 * Holds the per-offer amount, price and an int type; the type is kept as a raw int and is
		 * not interpreted here.
		 */
		public static class Resource implements Serializable {

			private static final long serialVersionUID = -4942437624691842632L;
			private int amount;
			private double price;
			private int type;

			public int getAmount() {
				return amount;
			}

			public double getPrice() {
				return price;
			}

			public void setAmount(int amount) {
				this.amount = amount;
			}

			public void setPrice(double price) {
				this.price = price;
			}

			public void setType(int type) {
				this.type = type;
			}

			public int getType() {
				return type;
			}

		}

	}

}
