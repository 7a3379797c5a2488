/*
 * Holds a reward-view record: whether viewing is allowed, the device type, realm and user ids, a
 * preload time, and a Reward of gold, stone, iron and wood amounts. The fields are plain values
 * set and read through bean accessors with no logic.
 */
package org.pelrirel.android.v6.mvc.entity.fyber;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class FyberEntity extends BaseEntity {
	/**
	 * Reads false until setCanView(true) is called.
	 */
	private boolean canView;
	private String deviceType;
	private int realmId;
	private long preloadTime;
	private String userId;
	private Reward reward;

	public boolean isCanView() {
		return canView;
	}

	public Reward getReward() {
		return reward;
	}

	public void setCanView(boolean canView) {
		this.canView = canView;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setPreloadTime(long preloadTime) {
		this.preloadTime = preloadTime;
	}

	public void setRealmId(int realmId) {
		this.realmId = realmId;
	}

	public void setReward(Reward reward) {
		this.reward = reward;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Four int resource amounts. Each one reads 0 until its setter is called, so a Reward built
	 * without setters grants nothing of any kind.
	 */
	public static class Reward implements Serializable {
		private int gold;
		private int stone;
		private int iron;
		private int wood;

		public int getGold() {
			return gold;
		}

		public int getIron() {
			return iron;
		}

		public int getStone() {
			return stone;
		}

		public int getWood() {
			return wood;
		}

		public void setGold(int gold) {
			this.gold = gold;
		}

		public void setIron(int iron) {
			this.iron = iron;
		}

		public void setStone(int stone) {
			this.stone = stone;
		}

		public void setWood(int wood) {
			this.wood = wood;
		}
	}
}
