/*
 * Holds the data for sending spies at a rally point target, which is tied to an alliance rather
 * than a user. The alliance arrives as three separate values (id, name, points), which
 * getSpyAlliance later combines into one SpyAlliance. getSpyUser always returns null here.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SendSpiesRallyPointEntity extends BaseEntity implements
		ISendSpies {
	private static final long serialVersionUID = 2041832620085793493L;
	private int espionageLevel;
	private int espionageLevelOwn;
	private int espionageLevelEmperor;
	private int espionageLevelAlliance;
	private int allianceId;
	private String allianceName;
	private long alliancePoints;
	/**
	 * Cache built from allianceId, allianceName and alliancePoints on the first getSpyAlliance
	 * call. It stays null until that call.
	 */
	private SpyAlliance alliance;
	private HoldingItem[] holdings;
	private int spyCount;

	public void setAllianceId(int allianceId) {
		this.allianceId = allianceId;
	}

	public void setAllianceName(String allianceName) {
		this.allianceName = allianceName;
	}

	public void setAlliancePoints(long alliancePoints) {
		this.alliancePoints = alliancePoints;
	}

	public void setEspionageLevel(int espionageLevel) {
		this.espionageLevel = espionageLevel;
	}

	public void setEspionageLevelAlliance(int espionageLevelAlliance) {
		this.espionageLevelAlliance = espionageLevelAlliance;
	}

	public void setEspionageLevelEmperor(int espionageLevelEmperor) {
		this.espionageLevelEmperor = espionageLevelEmperor;
	}

	public void setEspionageLevelOwn(int espionageLevelOwn) {
		this.espionageLevelOwn = espionageLevelOwn;
	}

	@Override
	public HoldingItem[] getHoldings() {
		return holdings;
	}

	public void setHoldings(HoldingItem[] holdings) {
		this.holdings = holdings;
	}

	@Override
	public SpyAlliance getSpyAlliance() {
		// The SpyAlliance is built once and then reused, so the alliance setters must run before
		// the first call. For example, calling setAllianceName after getSpyAlliance leaves the old
		// name in the returned object.
		if (alliance == null) {
			alliance = new SpyAlliance(allianceId, allianceName,
					alliancePoints);
		}
		return alliance;
	}

	@Override
	public SpyUser getSpyUser() {
		// No user is stored in this variant, so this always returns null. The province variant
		// returns its user here instead.
		return null;
	}

	@Override
	public int getEspionageLevelAlliance() {
		return espionageLevelAlliance;
	}

	@Override
	public int getEspionageLevelEmperor() {
		return espionageLevelEmperor;
	}

	@Override
	public int getEspionageLevelOwn() {
		return espionageLevelOwn;
	}

	@Override
	public int getSpyCount() {
		return spyCount;
	}

	public void setSpyCount(int spyCount) {
		this.spyCount = spyCount;
	}

}
