/*
 * Describes one spy mission: the target holding and its position, the spy state and count, and
 * when the travel ends. Equality and hashing use only missionId, so two instances with the same
 * missionId count as one mission in sets and maps even when their other fields differ.
 * setTravelTime turns a duration into an end time on the SystemClock.elapsedRealtime clock.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import android.os.SystemClock;

import java.io.Serializable;

public class SpyMission implements Serializable {
	private static final long serialVersionUID = -7887889590158003204L;
	private int id;
	private String name;
	private int holdingId;
	private int holdingLastReport;
	private String holdingName;
	private int holdingType;
	private int missionId;
	private int posX;
	private int posY;
	private int spyState;
	private int spyCount;
	private long travelTime;
	/**
	 * Milliseconds on the elapsedRealtime clock, which counts from boot, so the value only means
	 * something on the same device within the same boot. Zero means no end time was set.
	 */
	private long travelTimeEnd;

	/**
	 * Treats travelTime as seconds, because it is multiplied by 1000 before being added to the
	 * millisecond clock.
	 */
	public void setTravelTime(long travelTime) {
		this.travelTime = travelTime;
		if (this.travelTime > 0) {
			// Adds half a second to the current time. For example, at elapsedRealtime 10,000 ms
			// and travelTime 30, travelTimeEnd becomes 10,000 + 500 + 30,000 = 40,500.
			long endTime = SystemClock.elapsedRealtime() + 500L;
			travelTimeEnd = endTime + this.travelTime * 1000L;
		} else {
			// A zero or negative duration stores 0 instead of a clock time.
			travelTimeEnd = 0;
		}
	}

	public int getHoldingLastReport() {
		return holdingLastReport;
	}

	public int getHoldingId() {
		return holdingId;
	}

	public String getHoldingName() {
		return holdingName;
	}

	public int getHoldingType() {
		return holdingType;
	}

	public int getMissionId() {
		return missionId;
	}

	public int getPosX() {
		return posX;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof SpyMission) {
			SpyMission s = (SpyMission) o;
			// Only missionId is compared; id, name, the holding fields and the travel times are
			// ignored.
			return this.missionId == s.missionId;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Returns missionId directly, matching equals, which also looks only at missionId.
		return missionId;
	}

	public int getPosY() {
		return posY;
	}

	public int getSpyState() {
		return spyState;
	}

	public int getSpyCount() {
		return spyCount;
	}

	public long getTravelTime() {
		return travelTime;
	}

	public long getTravelTimeEnd() {
		return travelTimeEnd;
	}

	public void setHoldingId(int holdingId) {
		this.holdingId = holdingId;
	}

	public void setHoldingLastReport(int holdingLastReport) {
		this.holdingLastReport = holdingLastReport;
	}

	public void setHoldingName(String holdingName) {
		this.holdingName = holdingName;
	}

	public void setHoldingType(int holdingType) {
		this.holdingType = holdingType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMissionId(int missionId) {
		this.missionId = missionId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosX(int posX) {
		this.posX = posX;
	}

	public void setPosY(int posY) {
		this.posY = posY;
	}

	public void setSpyCount(int spyCount) {
		this.spyCount = spyCount;
	}

	public void setSpyState(int spyState) {
		this.spyState = spyState;
	}
}
