/*
 * Holds the data for the tavern ticket-buying screen: the player's available diamonds and gold, an
 * item field, a reward, the number of tickets sold, and the ticket packs on offer. Every value is
 * set through setters and read back unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.tavern;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class TavernLoadBuyTicketsEntity extends BaseEntity {

	private static final long serialVersionUID = -4668641670452918834L;
	/**
	 * Balances are kept as long while pack prices are int, so a comparison between them widens the
	 * pack price to long.
	 */
	private long availableDiamonds;
	private long availableGold;
	/**
	 * A single ImperialItem, not an array, despite the plural name; null until set.
	 */
	private ImperialItem ioItems;
	private int reward;
	private int soldTickets;
	/**
	 * Null until set; the array is stored and returned by reference.
	 */
	private TicketPack[] ticketPacks;

	/**
	 * One purchasable bundle: a ticket amount and separate diamond, gold and item-count costs,
	 * each 0 until set.
	 */
	public static class TicketPack implements Serializable {
		private static final long serialVersionUID = 9105591158951639436L;
		private int amount;
		private int diamonds;
		private int gold;
		/**
		 * The cost in items, kept as an int count; this class does not tie it to ioItems.
		 */
		private int itemCountCost;

		public int getGold() {
			return this.gold;
		}

		public int getAmount() {
			return this.amount;
		}

		public int getDiamonds() {
			return this.diamonds;
		}

		public int getItemCountCost() {
			return this.itemCountCost;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

		public void setDiamonds(int diamonds) {
			this.diamonds = diamonds;
		}

		public void setGold(int gold) {
			this.gold = gold;
		}

		public void setItemCountCost(int itemCountCost) {
			this.itemCountCost = itemCountCost;
		}
	}

	public long getAvailableDiamonds() {
		return this.availableDiamonds;
	}

	public long getAvailableGold() {
		return this.availableGold;
	}

	public ImperialItem getIoItems() {
		return this.ioItems;
	}

	public int getReward() {
		return this.reward;
	}

	/**
	 * A plain count with no sign check.
	 */
	public int getSoldTickets() {
		return this.soldTickets;
	}

	public TicketPack[] getTicketPacks() {
		return this.ticketPacks;
	}

	public void setAvailableDiamonds(long availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setAvailableGold(long availableGold) {
		this.availableGold = availableGold;
	}

	public void setIoItems(ImperialItem ioItems) {
		this.ioItems = ioItems;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}

	public void setSoldTickets(int soldTickets) {
		this.soldTickets = soldTickets;
	}

	public void setTicketPacks(TicketPack[] ticketPacks) {
		this.ticketPacks = ticketPacks;
	}
}
