/*
 * Holds one source unit of a barracks upgrade: an id, wood and iron amounts, and a maximum
 * available count, all fixed in the constructor. It also holds unit stats that are set afterwards
 * and exposed through DetailsInfo. GroupsItem.UnitsItem keeps an array of these entries.
 */
package org.pelrirel.android.v6.mvc.entity.barracks;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import app.model.details.DetailsInfo;

public final class SourceUnitsItem implements Serializable, DetailsInfo {

	private String id;
	private long wood;
	private long iron;
	private int maxAvailable;
	// details
	private String name;
	private String description;
	private int attack;
	private double speed;
	private double pillageStrength;
	private double upkeep;
	private int carryingCapacity;
	private int hitPoints;

	/**
	 * Only id is null-checked, and it throws if null. The stat fields keep Java defaults (null
	 * text, zero numbers) until their setters run.
	 */
	public SourceUnitsItem(String id, long wood, long iron, int maxAvailable) {
		Intrinsics.checkNotNullParameter(id, "id");
		this.id = id;
		this.wood = wood;
		this.iron = iron;
		this.maxAvailable = maxAvailable;
	}

	public final long getWood() {
		return wood;
	}

	public final long getIron() {
		return iron;
	}

	public final String getId() {
		return id;
	}

	public final int getMaxAvailable() {
		return maxAvailable;
	}

	public final void setAttack(final int attack) {
		this.attack = attack;
	}

	public final void setCarryingCapacity(final int carryingCapacity) {
		this.carryingCapacity = carryingCapacity;
	}

	public final void setDescription(final String description) {
		this.description = description;
	}

	public final void setHitPoints(final int hitPoints) {
		this.hitPoints = hitPoints;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getName() {
		return name;
	}

	public final void setPillageStrength(final double pillageStrength) {
		this.pillageStrength = pillageStrength;
	}

	public final void setSpeed(final double speed) {
		this.speed = speed;
	}

	public final void setUpkeep(final double upkeep) {
		this.upkeep = upkeep;
	}

	/**
	 * Same DetailsInfo mapping as GroupsItem.UnitsItem: getMinLevel gives attack, getScaleX speed,
	 * getScaleY pillageStrength, getRadius upkeep, getWidth carryingCapacity, getHeight hitPoints,
	 * and getTags returns null.
	 */
	@Override
	public int getMinLevel() {
		return attack;
	}

	@Override
	public double getScaleX() {
		return speed;
	}

	@Override
	public double getScaleY() {
		return pillageStrength;
	}

	@Override
	public double getRadius() {
		return upkeep;
	}

	@Override
	public int getWidth() {
		return carryingCapacity;
	}

	@Override
	public int getHeight() {
		return hitPoints;
	}

	@Override
	public Serializable[] getTags() {
		return null;
	}
}
