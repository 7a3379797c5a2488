/*
 * Holds one record made of an id, a claim flag, a remaining time and an array of CydeNex pairs.
 * Each pair is a type string with an amount. Every value goes in and comes out through plain
 * setters and getters, with no checks or copies.
 */
package org.pelrirel.android.v6.mvc.entity.cydeNex;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CydeNexEntity extends BaseEntity {

	private static final long serialVersionUID = 1346665826801647916L;
	private int cydeNexId;
	/**
	 * Starts false, like any boolean field, until setCanCalim(true) runs.
	 */
	private boolean canCalim;
	private CydeNex[] obviRia;
	private long timeLeft;
	
	public static class CydeNex implements Serializable {

		private static final long serialVersionUID = 9176030932796330723L;
		private String type;
		private long amount;

		public long getAmount() {
			return amount;
		}

		public void setAmount(long amount) {
			this.amount = amount;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}

		/**
		 * Joins the type and the amount with one space, so type "x" with amount 5 gives "x 5". A
		 * type that was never set prints as "null 5".
		 */
		@Override
		public String toString() {
			return type + " " + amount;
		}
	}

	public int getCydeNexId() {
		return cydeNexId;
	}

	/**
	 * Returns the stored array itself, so changes made through it show in this entity. It is null
	 * until setObviRia runs.
	 */
	public CydeNex[] getObviRia() {
		return obviRia;
	}

	public long getTimeLeft() {
		return timeLeft;
	}

	public void setCanCalim(boolean canCalim) {
		this.canCalim = canCalim;
	}

	public void setCydeNexId(int cydeNexId) {
		this.cydeNexId = cydeNexId;
	}

	public void setObviRia(CydeNex[] obviRia) {
		this.obviRia = obviRia;
	}

	public void setTimeLeft(long time) {
		this.timeLeft = time;
	}

}
