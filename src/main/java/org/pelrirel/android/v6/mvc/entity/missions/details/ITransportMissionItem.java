/*
 * Mission row for transports, adding carried gold and resources, a return option and numeric
 * endpoint ids to the base contract.
 */
package org.pelrirel.android.v6.mvc.entity.missions.details;

import org.pelrirel.android.v6.mvc.entity.missions.IMissionItem;

public interface ITransportMissionItem extends IMissionItem {

	int getGold();

	boolean canReturn();

	int getFromId();

	int getToId();

	@Override
	int getTimeLeft();

	MissionsPersonalEntity.TransportMissionsItem.Resources getResources();

}
