/*
 * Groups the values describing one elvetor state: the army items, the available diamonds, whether
 * curing is possible, the selected filter, a DescriptionInfo, a CalculationInfo, a TotalInfo and a
 * message for when there is no army to heal. All of them are set once by the constructor and
 * exposed only by getters, so changing any value needs a new instance.
 */
package org.pelrirel.android.v6.mvc.entity.elvetor;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity;

public final class ElvetorEntity extends BaseEntity {
	/**
	 * The constructor stores this array by reference without copying, so later changes made
	 * through the caller's array or through getArmy show up in this entity.
	 */
	private PelveTorArmyEntity.ArmyItem[] army;
	/**
	 * The boxed Long and Boolean fields can hold null, and unboxing a null getAvailableDiamonds or
	 * getCanCure result into a primitive throws NullPointerException.
	 */
	private Long availableDiamonds;
	private Boolean canCure;
	private CalculationInfo calculationInfo;
	private DescriptionInfo descriptionInfo;
	private String noArmyToHealMessage;
	private String selectedFilter;
	private TotalInfo totalInfo;

	public ElvetorEntity(PelveTorArmyEntity.ArmyItem[] armyItems, Long availableDiamonds,
			Boolean canCure, String selectedFilter, DescriptionInfo descriptionInfo, CalculationInfo calculationInfo,
			TotalInfo totalInfo, String noArmyToHealMessage) {
		this.army = armyItems;
		this.availableDiamonds = availableDiamonds;
		this.canCure = canCure;
		this.selectedFilter = selectedFilter;
		this.descriptionInfo = descriptionInfo;
		this.calculationInfo = calculationInfo;
		this.totalInfo = totalInfo;
		this.noArmyToHealMessage = noArmyToHealMessage;
	}

	public final PelveTorArmyEntity.ArmyItem[] getArmy() {
		return this.army;
	}

	public final Long getAvailableDiamonds() {
		return this.availableDiamonds;
	}

	public final CalculationInfo getCalculationInfo() {
		return this.calculationInfo;
	}

	public final Boolean getCanCure() {
		return this.canCure;
	}

	public final DescriptionInfo getDescriptionInfo() {
		return this.descriptionInfo;
	}

	public final String getNoArmyToHealMessage() {
		return this.noArmyToHealMessage;
	}

	public final String getSelectedFilter() {
		return this.selectedFilter;
	}

	public final TotalInfo getTotalInfo() {
		return this.totalInfo;
	}
}
