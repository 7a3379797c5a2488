/*
 * Holds the spy missions tab data for one holding number: missions going out and missions coming
 * back, each as an array of Mission. The arrays are kept as passed in and returned directly, so
 * callers share them with this object. equals, hashCode and toString cover all three fields.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions;

import java.util.Arrays;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class SpyMissionsTabEntity extends BaseEntity {

	private final int holdingNumber;
	private final Mission[] goingMissions;
	private final Mission[] returningMissions;

	public SpyMissionsTabEntity(int holdingNumber, Mission[] goingMissions,
			Mission[] returningMissions) {
		super();
		this.holdingNumber = holdingNumber;
		this.goingMissions = goingMissions;
		this.returningMissions = returningMissions;
	}

	public final int getHoldingNumber() {
		return holdingNumber;
	}

	public final Mission[] getGoingMissions() {
		return goingMissions;
	}

	public final Mission[] getReturningMissions() {
		return returningMissions;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof SpyMissionsTabEntity))
			return false;
		SpyMissionsTabEntity that = (SpyMissionsTabEntity) other;
		if (this.holdingNumber != that.holdingNumber) {
			return false;
		}
		// the mission arrays are compared by reference, not by content
		if (this.goingMissions != that.goingMissions) {
			return false;
		}
		return this.returningMissions == that.returningMissions;
	}

	@Override
	public int hashCode() {
		int result = holdingNumber;
		// A null array adds 0 to the hash. Otherwise Arrays.hashCode folds in each Mission's own
		// hashCode, so this part depends on the contents of the array.
		result = result * 31
				+ (goingMissions == null ? 0 : Arrays.hashCode(goingMissions));
		result = result
				* 31
				+ (returningMissions == null ? 0 : Arrays
						.hashCode(returningMissions));
		return result;
	}

	@Override
	public String toString() {
		// Arrays.toString prints each Mission through its own toString, and prints "null" for a
		// null array.
		return new StringBuilder().append("SpyMissionsTabEntity(holdingNumber=")
				.append(holdingNumber).append(", goingMissions=")
				.append(Arrays.toString(goingMissions))
				.append(", returningMissions=")
				.append(Arrays.toString(returningMissions)).append(')')
				.toString();
	}

}
