/*
 * Enum of resource kinds, each carrying a lowercase code that describe returns.
 */
package org.pelrirel.android.v6.util;

import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;

public enum ResourceType implements WheelOfFortuneEntity.Describable {
	IRON("iron"), WOOD("wood"), STONE("stone"), GOLD("gold"), DIAMOND("diamond"), POPULATION("population");

	private String code;

	private ResourceType(String code) {
		this.code = code;
	}

	/**
	 * Matches the constant name, not the code, ignoring case; null or unknown names return null.
	 */
	public static ResourceType findByName(String name) {
		for (ResourceType resourceType : ResourceType.values()) {
			if (resourceType.toString().equalsIgnoreCase(name)) {
				return resourceType;
			}
		}
		return null;
	}

	@Override
	public String describe() {
		return code;
	}

}
