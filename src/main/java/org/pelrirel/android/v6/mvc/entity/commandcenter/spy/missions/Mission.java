/*
 * Immutable value that pairs a total army count with a time left. equals, hashCode and toString
 * are all built from both fields.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions;

import java.io.Serializable;

public final class Mission implements Serializable {
	private final int totalArmyCount;
	private final long timeLeft;

	public Mission(int totalArmyCount, long timeLeft) {
		super();
		this.totalArmyCount = totalArmyCount;
		this.timeLeft = timeLeft;
	}

	public final int getTotalArmyCount() {
		return totalArmyCount;
	}

	public final long getTimeLeft() {
		return timeLeft;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		// instanceof is false for null, so this check also rejects null.
		if (!(other instanceof Mission))
			return false;
		Mission that = (Mission) other;
		if (this.totalArmyCount != that.totalArmyCount) {
			return false;
		}
		return this.timeLeft == that.timeLeft;
	}

	@Override
	public int hashCode() {
		int result = totalArmyCount;
		// Combines the two fields with the usual multiplier of 31. For example, count 2 and
		// timeLeft 5 give 2 * 31 + 5 = 67, because Long's hash of a small non-negative value
		// equals the value itself.
		result = result * 31 + (Long.valueOf(timeLeft)).hashCode();
		return result;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("Mission(totalArmyCount=")
				.append(totalArmyCount).append(", timeLeft=")
				.append(timeLeft).append(')').toString();
	}

}
