/*
 * Holds one diamond count as a serializable value: the count is set only by the constructor, and
 * equality, hash and text form all depend on that count alone.
 */
package org.pelrirel.android.v6.mvc.entity.specialOffers;

import java.io.Serializable;

public final class Diamonds implements Serializable {
	private int amount;

	public Diamonds(int amount) {
		this.amount = amount;
	}

	public final int getAmount() {
		return this.amount;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Diamonds)) {
			return false;
		}
		Diamonds diamonds = (Diamonds) obj;
		return this.amount == diamonds.amount;
	}

	@Override
	public int hashCode() {
		// The count itself serves as the hash, so equal amounts always hash alike; for example, 50
		// diamonds hash to 50.
		return this.amount;
	}

	@Override
	public String toString() {
		return "Diamonds(amount=" + this.amount + ')';
	}
}
