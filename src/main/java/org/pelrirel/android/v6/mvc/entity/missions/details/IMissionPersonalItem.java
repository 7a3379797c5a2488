/*
 * Extends the mission row with detail availability, fast-end and fast-return options and prices,
 * unit count, item list, endpoint ids and a string form of the id.
 */
package org.pelrirel.android.v6.mvc.entity.missions.details;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.missions.IMissionItem;

public interface IMissionPersonalItem extends IMissionItem {
	boolean isDetailsAvailable();

	boolean canFastEnd();

	String getBoosterWarning();

	int getFastReturnPrice();

	int getUnitCount();

	ImperialItem[] getIoItems();

	int getFromId();

	String getIdString();

	int getDiamondPrice();

	int getToId();

	boolean canFastReturn();
}
