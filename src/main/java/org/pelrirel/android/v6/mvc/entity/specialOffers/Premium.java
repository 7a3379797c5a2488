/*
 * Pairs a premium title with its period as a serializable value; both strings must be non-null,
 * and equality, hash and text form use the two together.
 */
package org.pelrirel.android.v6.mvc.entity.specialOffers;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Premium implements Serializable {
	private String title;
	private String period;

	public Premium(String title, String period) {
		// Kotlin's null checks throw at once on a null title or period, which lets hashCode call
		// methods on both fields without guarding.
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(period, "period");
		this.title = title;
		this.period = period;
	}

	public final String getPeriod() {
		return this.period;
	}

	public final String getTitle() {
		return this.title;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Premium)) {
			return false;
		}
		Premium premium = (Premium) obj;
		// Two premiums are equal only when both title and period match.
		return Intrinsics.areEqual(this.title, premium.title) && Intrinsics.areEqual(this.period, premium.period);
	}

	@Override
	public int hashCode() {
		// Computed as period hash plus 31 times title hash, consistent with equals; for example, a
		// title hashing to 1 and a period hashing to 2 give 2 + 31 = 33.
		return this.period.hashCode() + (this.title.hashCode() * 31);
	}

	@Override
	public String toString() {
		return "Premium(title=" + this.title + ", period=" + this.period + ')';
	}
}
