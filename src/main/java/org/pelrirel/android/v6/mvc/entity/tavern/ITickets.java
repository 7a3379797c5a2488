/*
 * Common read view of a tavern ticket (date, price, type, code and win flag), shared by current
 * and old ticket items.
 */
package org.pelrirel.android.v6.mvc.entity.tavern;

import java.io.Serializable;

public interface ITickets extends Serializable {
	String getDate();

	int getPrice();

	int getType();

	String getTicketCode();

	boolean isWinning();
}
