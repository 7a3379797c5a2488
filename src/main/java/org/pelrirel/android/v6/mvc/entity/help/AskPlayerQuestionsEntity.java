/*
 * Holds one page of a list: the form options, the tickets shown on that page, the current page
 * number and whether it is the last page, all set and read through plain accessors.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AskPlayerQuestionsEntity extends BaseEntity {
	private FormOptionEntity[] formOptions;
	private TicketEntity[] tickets;
	private int currentPage;
	/**
	 * Defaults to false, so isLastPage reports false until setLastPage(true) is called.
	 */
	private boolean isLastPage;

	public FormOptionEntity[] getFormOptions() {
		return formOptions;
	}

	public TicketEntity[] getTickets() {
		return tickets;
	}

	public boolean isLastPage() {
		return isLastPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setFormOptions(FormOptionEntity[] formOptions) {
		this.formOptions = formOptions;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public void setTickets(TicketEntity[] tickets) {
		this.tickets = tickets;
	}
}
