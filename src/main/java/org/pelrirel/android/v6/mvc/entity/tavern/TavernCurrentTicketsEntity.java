/*
 * Holds one page of current tavern tickets plus a flag telling whether it is the last page. Each
 * item exposes its fields through ITickets, so code written against that interface can show
 * current and old tickets alike.
 */
package org.pelrirel.android.v6.mvc.entity.tavern;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TavernCurrentTicketsEntity extends BaseEntity {

	private static final long serialVersionUID = 6777346662465093225L;
	private CurrentTicketsItem[] currentTickets;
	/**
	 * True when no further page follows; false by default until set.
	 */
	private boolean isLastPage;

	/**
	 * Has no win field: its result is fixed in isWinning below.
	 */
	public static class CurrentTicketsItem implements ITickets {
		private static final long serialVersionUID = -577275412526020059L;
		private String date;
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
		 * Always false, whatever the other fields hold, so ITickets code sees every current ticket
		 * as not winning.
		 */
		@Override
		public boolean isWinning() {
			return false;
		}
	}

	/**
	 * Returns the stored array itself, which may be null if it was never set.
	 */
	public CurrentTicketsItem[] getCurrentTickets() {
		return this.currentTickets;
	}

	public void setCurrentTickets(CurrentTicketsItem[] currentTickets) {
		this.currentTickets = currentTickets;
	}

	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public boolean isLastPage() {
		return this.isLastPage;
	}
}
