/*
 * Holds the data for sending spies at a province target: the espionage levels, the target
 * holdings, the spy count and the owning user. A caller fills it through the setters and reads it
 * through the ISendSpies getters. This variant stores a user and no alliance data.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SendSpiesProvinceEntity extends BaseEntity implements ISendSpies {
	private static final long serialVersionUID = 6950488596983216050L;
	private int espionageLevel;
	private int espionageLevelOwn;
	private int espionageLevelEmperor;
	private int espionageLevelAlliance;
	/**
	 * The array is stored and returned by reference, not copied, so later changes by the caller
	 * show through getHoldings.
	 */
	private HoldingItem[] holdings;
	private int spyCount;
	private SpyUser user;

	public void setEspionageLevel(int espionageLevel) {
		this.espionageLevel = espionageLevel;
	}

	@Override
	public int getEspionageLevelOwn() {
		return espionageLevelOwn;
	}

	public void setEspionageLevelAlliance(int espionageLevelAlliance) {
		this.espionageLevelAlliance = espionageLevelAlliance;
	}

	@Override
	public int getEspionageLevelEmperor() {
		return espionageLevelEmperor;
	}

	@Override
	public int getEspionageLevelAlliance() {
		return espionageLevelAlliance;
	}

	public void setEspionageLevelOwn(int espionageLevelOwn) {
		this.espionageLevelOwn = espionageLevelOwn;
	}

	public void setEspionageLevelEmperor(int espionageLevelEmperor) {
		this.espionageLevelEmperor = espionageLevelEmperor;
	}

	public void setHoldings(HoldingItem[] holdings) {
		this.holdings = holdings;
	}

	@Override
	public HoldingItem[] getHoldings() {
		return holdings;
	}

	@Override
	public SpyAlliance getSpyAlliance() {
		// No alliance fields exist in this variant, so this always returns null. The rally point
		// variant does the reverse: it returns an alliance and no user.
		return null;
	}

	@Override
	public SpyUser getSpyUser() {
		return user;
	}

	@Override
	public int getSpyCount() {
		return spyCount;
	}

	public void setSpyCount(int spyCount) {
		this.spyCount = spyCount;
	}

	public void setUser(SpyUser user) {
		this.user = user;
	}

}
