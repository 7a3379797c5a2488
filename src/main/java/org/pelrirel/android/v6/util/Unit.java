/*
 * Enum of troop kinds, each with a short code returned by describe and a tier returned by
 * getUnitType.
 */
package org.pelrirel.android.v6.util;

import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;

public enum Unit implements WheelOfFortuneEntity.Describable {
	LIGHT_SPEARMAN("P1", UnitType.LIGHT), LIGHT_ARCHER("S1", UnitType.LIGHT), LIGHT_SWORDSMAN("M1", UnitType.LIGHT), LIGHT_CAVALRY("K1", UnitType.LIGHT), LIGHT_BATTERING_RAM(
			"C1", UnitType.LIGHT), LIGHT_SPY("KS", UnitType.LIGHT), LIGHT_CART("CT", UnitType.LIGHT), HEAVY_SPEARMAN("P2",
			UnitType.HEAVY), HEAVY_ARCHER("S2", UnitType.HEAVY), HEAVY_SWORDSMAN("M2", UnitType.HEAVY), HEAVY_CAVALRY(
			"K2", UnitType.HEAVY), HEAVY_CATAPULT("C2", UnitType.HEAVY), HEAVY_BALISTA("C4", UnitType.HEAVY), ELITE_SPEARMAN(
			"P3", UnitType.ELITE), ELITE_ARCHER("S3", UnitType.ELITE), ELITE_SWORDSMAN("M3", UnitType.ELITE), ELITE_CAVALRY(
			"K3", UnitType.ELITE), ELITE_TREBUCHET("C3", UnitType.ELITE);

	/**
	 * Tiers group the constants as seven LIGHT, six HEAVY and five ELITE.
	 */
	public static enum UnitType {
		LIGHT, HEAVY, ELITE
	}

	private String code;
	private UnitType type;

	private Unit(String code, UnitType type) {
		this.code = code;
		this.type = type;
	}

	/**
	 * Looks up by code rather than by constant name, ignoring case, so "p1" finds LIGHT_SPEARMAN;
	 * null or unknown codes return null.
	 */
	public static Unit findByCode(String code) {
		for (Unit unit : Unit.values()) {
			if (unit.code.equalsIgnoreCase(code)) {
				return unit;
			}
		}
		return null;
	}

	@Override
	public String describe() {
		return code;
	}

	public UnitType getUnitType() {
		return type;
	}
}
