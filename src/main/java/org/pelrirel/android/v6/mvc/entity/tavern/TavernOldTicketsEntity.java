/*
 * Holds one page of past tavern tickets plus a last-page flag. Each past ticket, unlike a current
 * one, stores its own win flag, so isWinning reports real results through ITickets.
 */
package org.pelrirel.android.v6.mvc.entity.tavern;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TavernOldTicketsEntity extends BaseEntity {

	private static final long serialVersionUID = 6415394449083774246L;
	/**
	 * True when this page is the last one; false by default.
	 */
	private boolean isLastPage;
	private OldTicketsItem[] oldTickets;

	public static class OldTicketsItem implements ITickets {
		private static final long serialVersionUID = -9077092188707805426L;
		private String date;
		/**
		 * Stored per ticket and false until setWinning is called.
		 */
		private boolean isWinning;
		private int price;
		private String ticketCode;
		private int type;

		@Override
		public String getTicketCode() {
			return this.ticketCode;
		}

		public void setDate(String date) {
			this.date = date;
		}

		/**
		 * The setter is named setWinning while the field is isWinning; bean tooling that maps
		 * names must follow these accessor names.
		 */
		public void setWinning(boolean isWinning) {
			this.isWinning = isWinning;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		public void setTicketCode(String ticketCode) {
			this.ticketCode = ticketCode;
		}

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public int getPrice() {
			return this.price;
		}

		@Override
		public int getType() {
			return this.type;
		}

		@Override
		public String getDate() {
			return this.date;
		}

		/**
		 * Returns the stored flag rather than a fixed value, unlike current tickets.
		 */
		@Override
		public boolean isWinning() {
			return this.isWinning;
		}
	}

	/**
	 * The stored array itself, or null if never set.
	 */
	public OldTicketsItem[] getOldTickets() {
		return this.oldTickets;
	}

	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public void setOldTickets(OldTicketsItem[] oldTickets) {
		this.oldTickets = oldTickets;
	}

	public boolean isLastPage() {
		return this.isLastPage;
	}
}
