/*
 * Result of disbanding units: the unit array and the province population, both fixed by the
 * constructor and exposed through getters only.
 */
package org.pelrirel.android.v6.mvc.entity.barracks;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class BarracksDisbandEntity extends BaseEntity {
	private UnitsItem[] units;
	private int provincePopulation;
	
	public BarracksDisbandEntity(UnitsItem[] units, int provincePopulation) {
		this.units = units;
		this.provincePopulation = provincePopulation;
	}

	public final int getProvincePopulation() {
		return provincePopulation;
	}

	public final UnitsItem[] getUnits() {
		return units;
	}
}
