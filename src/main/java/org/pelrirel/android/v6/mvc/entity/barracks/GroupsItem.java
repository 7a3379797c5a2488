/*
 * Describes one group of units in the barracks recruit-and-upgrade view, answering
 * BarracksRecruitUpgradeEntity's group interface. The group carries training counts (available,
 * maximum, units per training), unit counts and an array of UnitsItem. Each UnitsItem pairs
 * upgrade data (limits, resource sufficiency, training time, the SourceUnitsItem entries it can be
 * built from) with unit stats exposed through DetailsInfo. GroupsItem has no constructor of its
 * own, so every group value starts at zero or null and is filled by its setters before the
 * interface getters read it back. UnitsItem takes its upgrade data in its constructor and its
 * stats later through setters.
 */
package org.pelrirel.android.v6.mvc.entity.barracks;

import app.model.details.DetailsInfo;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class GroupsItem implements BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup {

	/**
	 * Null until setUnits runs. getUnits and getUnitItems both return this same array, not a copy,
	 * so a change made through either result shows in the group.
	 */
	private UnitsItem[] units;
	private int availableTrainings;
	private int unitsPerTraining;
	private int availableUnits;
	private int maxTrainings;
	private int maxUnits;

	@Override
	public int getAvailableTrainings() {
		return availableTrainings;
	}

	@Override
	public int getMaxTrainings() {
		return maxTrainings;
	}

	/**
	 * Java array covariance lets a UnitsItem[] be returned as the interface's item array. Because
	 * it is still the same UnitsItem[] underneath, storing any other item implementation into the
	 * returned array throws ArrayStoreException.
	 */
	@Override
	public BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup.BarracksRecruitUpgradeUnitGroupItem[] getUnitItems() {
		return units;
	}

	@Override
	public int getUnitsPerTraining() {
		return unitsPerTraining;
	}

	public UnitsItem[] getUnits() {
		return units;
	}

	public final void setAvailableTrainings(final int availableTrainings) {
		this.availableTrainings = availableTrainings;
	}

	public final void setAvailableUnits(final int availableUnits) {
		this.availableUnits = availableUnits;
	}

	public final void setMaxTrainings(final int maxTrainings) {
		this.maxTrainings = maxTrainings;
	}

	public final void setMaxUnits(final int maxUnits) {
		this.maxUnits = maxUnits;
	}

	/**
	 * Intrinsics.checkNotNullParameter throws on a null array, so units can go from null to an
	 * array but never back to null through this setter.
	 */
	public final void setUnits(final UnitsItem[] units) {
		Intrinsics.checkNotNullParameter(units, "units");
		this.units = units;
	}

	public final void setUnitsPerTraining(final int unitsPerTraining) {
		this.unitsPerTraining = unitsPerTraining;
	}

	@Override
	public int getMaxUnits() {
		return maxUnits;
	}

	@Override
	public int getAvailableUnits() {
		return availableUnits;
	}

	/**
	 * The constructor fills only the upgrade data and does no null checks. The stats (name,
	 * description, attack, speed and the rest) stay null or zero until their setters are called.
	 */
	public static final class UnitsItem implements
			BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup.BarracksRecruitUpgradeUnitGroupItem, DetailsInfo {
		private String id;
		private int maxToUpgrade;
		private int maxFromProvince;
		private boolean canUpgrade;
		private boolean isSufficientResources;
		private Integer[] insufficientResourceTypes;
		private float trainingTimePerGroup;
		private SourceUnitsItem[] sourceUnits;
		// details
		private String name;
		private String description;
		private int attack;
		private double speed;
		private double pillageStrength;
		private double upkeep;
		private int carryingCapacity;
		private int hitPoints;

		public UnitsItem(String id, boolean canUpgrade, boolean isSufficientResources, Integer[] insufficientResourceTypes,
						 int maxToUpgrade, int maxFromProvince, float trainingTimePerGroup, SourceUnitsItem[] sourceUnits) {
			this.id = id;
			this.canUpgrade = canUpgrade;
			this.isSufficientResources = isSufficientResources;
			this.insufficientResourceTypes = insufficientResourceTypes;
			this.maxToUpgrade = maxToUpgrade;
			this.maxFromProvince = maxFromProvince;
			this.trainingTimePerGroup = trainingTimePerGroup;
			this.sourceUnits = sourceUnits;
		}

		public final void setSpeed(double speed) {
			this.speed = speed;
		}

		public final void setUpkeep(double upkeep) {
			this.upkeep = upkeep;
		}

		public final boolean getCanUpgrade() {
			return canUpgrade;
		}

		public final String getId() {
			return id;
		}

		public final Integer[] getInsufficientResourceTypes() {
			return insufficientResourceTypes;
		}

		public final int getMaxFromProvince() {
			return maxFromProvince;
		}

		public final int getMaxToUpgrade() {
			return maxToUpgrade;
		}

		public final SourceUnitsItem[] getSourceUnits() {
			return sourceUnits;
		}

		public final float getTrainingTimePerGroup() {
			return trainingTimePerGroup;
		}

		@Override
		public String getDescription() {
			return description;
		}

		@Override
		public String getName() {
			return name;
		}

		public final boolean isSufficientResources() {
			return isSufficientResources;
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

		/**
		 * The DetailsInfo getters are read under other names: getMinLevel returns attack,
		 * getScaleX speed, getScaleY pillageStrength, getRadius upkeep, getWidth carryingCapacity
		 * and getHeight hitPoints. getTags returns null in every case. Changing one of these
		 * returns changes what any DetailsInfo reader shows for that stat.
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

		public final void setPillageStrength(final double pillageStrength) {
			this.pillageStrength = pillageStrength;
		}
	}
}
