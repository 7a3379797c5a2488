/*
 * Holds a village widget's boss data: a boss name, an integer time status, a type code and its
 * display name. The values are written through setters, and only the time status and the type can
 * be read back.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

/**
 * @apiNote This class extends <code>VillageWidget</code>
 */
public class WorldBoss extends VillageWidget {

	private String bossName;
	private int timeStatus;
	private int type;
	private String typeName;

	public WorldBoss() {
		// Sets the inherited hasTimer flag when the object is built, so every instance starts with
		// it true.
		hasTimer = true;
	}

	public int getTimeStatus() {
		return timeStatus;
	}

	public void setBossName(String bossName) {
		this.bossName = bossName;
	}

	public void setTimeStatus(int timeStatus) {
		this.timeStatus = timeStatus;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getType() {
		return type;
	}

}
