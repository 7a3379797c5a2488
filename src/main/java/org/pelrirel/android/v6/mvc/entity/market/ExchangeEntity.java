/*
 * Holds one exchange entry: a selling label as a string, a whole-number commission percentage and
 * a long available resource amount. Each field is read and written through a plain getter and
 * setter with no checks, so a field that is never set stays null or zero.
 */
package org.pelrirel.android.v6.mvc.entity.market;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ExchangeEntity extends BaseEntity {
	private static final long serialVersionUID = 6783043477570013687L;
	private String selling;
	private int commissionPercent;
	private long availableResource;

	public long getAvailableResource() {
		return availableResource;
	}

	public int getCommissionPercent() {
		return commissionPercent;
	}

	public String getSelling() {
		return selling;
	}

	public void setAvailableResource(long availableResource) {
		this.availableResource = availableResource;
	}

	public void setCommissionPercent(int commissionPercent) {
		this.commissionPercent = commissionPercent;
	}

	public void setSelling(String selling) {
		this.selling = selling;
	}
}
