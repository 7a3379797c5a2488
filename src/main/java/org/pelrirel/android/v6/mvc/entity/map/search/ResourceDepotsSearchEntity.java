/*
 * Holds the result of a depot search: an array of RalsaLio entries and a CityInfo pair of integer
 * coordinates, each stored inside a BaseEntity subclass. Both nested types implement Serializable,
 * so an instance can be serialized together with its nested data. Every value is kept exactly as
 * set, with no validation or derived state.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ResourceDepotsSearchEntity extends BaseEntity {

	private static final long serialVersionUID = -8365004110584246517L;

	/**
	 * The array reference is stored and returned as is, so an element changed after setCamps shows
	 * through getCamps; null is accepted and returned unchanged.
	 */
	private RalsaLio[] camps;
	private CityInfo cityInfo;

	public RalsaLio[] getCamps() {
		return camps;
	}

	public void setCamps(RalsaLio[] camps) {
		this.camps = camps;
	}

	public void setCityInfo(CityInfo cityInfo) {
		this.cityInfo = cityInfo;
	}

	public static class CityInfo implements Serializable {
		private int x;
		private int y;

		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}
	}

	/**
	 * Each entry keeps maxArmyAmount and realAmount as separate longs with no check that one stays
	 * within the other; busynessType is a byte, so it holds only -128..127.
	 */
	public static class RalsaLio implements Serializable {
		private int distance;
		private int id;
		private int level;
		private long maxArmyAmount;
		private String name;
		private long realAmount;
		private int type;
		private boolean isUnderAttack;
		private byte busynessType;
		private boolean canRecall;

		public boolean isCanRecall() {
			return canRecall;
		}

		public byte getBusynessType() {
			return busynessType;
		}

		public long getMaxArmyAmount() {
			return maxArmyAmount;
		}

		public long getRealAmount() {
			return realAmount;
		}

		public boolean isUnderAttack() {
			return isUnderAttack;
		}

		public void setBusynessType(byte i) {
			this.busynessType = i;
		}

		public int getDistance() {
			return distance;
		}

		public void setCanRecall(boolean b) {
			canRecall = b;
		}

		public int getId() {
			return id;
		}

		public int getLevel() {
			return level;
		}

		public String getName() {
			return name;
		}

		public int getType() {
			return type;
		}

		public void setDistance(int distance) {
			this.distance = distance;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setMaxArmyAmount(long l) {
			maxArmyAmount = l;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRealAmount(long l) {
			realAmount = l;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setUnderAttack(boolean isUnderAttack) {
			this.isUnderAttack = isUnderAttack;
		}

	}
}
