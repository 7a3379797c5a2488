/*
 * Holds one barracks training entry as a Serializable value: unit name and type, count, timing,
 * holding, instant-train cost, refunds and action flags. Every field is assigned only in the
 * constructor, and the class has getters but no setters, so no method in it changes an entry after
 * it is built.
 */
package org.pelrirel.android.v6.mvc.entity.barracks;

import java.io.Serializable;

public final class TrainingsItem implements Serializable {

	private int id;
	private String name;
	private String type;
	private int count;
	private int timeLeft;
	private long endTime;
	private String autoMobilizationTime;
	private String holding;
	private int instantCost;
	/**
	 * Unlike instantCost, this is a boxed Integer and may hold null. Assigning getInstantCostOrg()
	 * to an int unboxes it and throws NullPointerException on null.
	 */
	private Integer instantCostOrg;
	private int refundWood;
	private int refundIron;
	private int refundPopulation;
	private boolean canCancel;
	private boolean canInstantTrain;
	private boolean canMobilize;
	private boolean isPending;
	private int holdingType;
	private int holdingNumber;

	/**
	 * The parameter order differs from the field order. The three flags canCancel, canInstantTrain
	 * and canMobilize come before refundWood, refundIron and refundPopulation. For example, the
	 * call (…, instantCostOrg, true, false, true, 10, 20, 5, …) sets canCancel true and refundWood
	 * 10. Several neighbouring parameters share a type, so swapped positional arguments still
	 * compile.
	 */
	public TrainingsItem(int id, String name, String type, int count,
			int timeLeft, long endTime, String autoMobilizationTime,
			String holding, int instantCost, Integer instantCostOrg,
			boolean canCancel, boolean canInstantTrain, boolean canMobilize,
			int refundWood, int refundIron, int refundPopulation,
			boolean isPending, int holdingType, int holdingNumber) {
		super();
		this.id = id;
		this.name = name;
		this.type = type;
		this.count = count;
		this.timeLeft = timeLeft;
		this.endTime = endTime;
		this.autoMobilizationTime = autoMobilizationTime;
		this.holding = holding;
		this.instantCost = instantCost;
		this.instantCostOrg = instantCostOrg;
		this.canCancel = canCancel;
		this.canInstantTrain = canInstantTrain;
		this.canMobilize = canMobilize;
		this.refundWood = refundWood;
		this.refundIron = refundIron;
		this.refundPopulation = refundPopulation;
		this.isPending = isPending;
		this.holdingType = holdingType;
		this.holdingNumber = holdingNumber;
	}

	public final String getAutoMobilizationTime() {
		return autoMobilizationTime;
	}

	public final boolean getCanCancel() {
		return canCancel;
	}

	public final boolean getCanInstantTrain() {
		return canInstantTrain;
	}

	public final boolean getCanMobilize() {
		return canMobilize;
	}

	public final long getEndTime() {
		return endTime;
	}

	public final int getHoldingNumber() {
		return holdingNumber;
	}

	public final int getHoldingType() {
		return holdingType;
	}

	public final int getCount() {
		return count;
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getType() {
		return type;
	}

	public final int getInstantCost() {
		return instantCost;
	}

	public final Integer getInstantCostOrg() {
		return instantCostOrg;
	}

	public final int getRefundIron() {
		return refundIron;
	}

	public final int getRefundPopulation() {
		return refundPopulation;
	}

	public final int getRefundWood() {
		return refundWood;
	}

	public final boolean isPending() {
		return isPending;
	}

	public final int getTimeLeft() {
		return timeLeft;
	}
}
