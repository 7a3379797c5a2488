package org.pelrirel.android.v6.mvc.entity.barracks;

import java.io.Serializable;

/**
 * One unit type in the disband screen: how many the province holds and the per-unit wood, iron and
 * population values.
 */
public final class UnitsItem implements Serializable {
	private String type;
	private String name;
	private int count;
	private double wood;
	private double iron;
	private int population;

	public UnitsItem(String type, String name, int count, double wood, double iron, int population) {
		this.type = type;
		this.name = name;
		this.count = count;
		this.wood = wood;
		this.iron = iron;
		this.population = population;
	}

	public final String getType() {
		return type;
	}

	public final String getName() {
		return name;
	}

	public final int getCount() {
		return count;
	}

	public final double getWood() {
		return wood;
	}

	public final double getIron() {
		return iron;
	}

	public final int getPopulation() {
		return population;
	}
}
