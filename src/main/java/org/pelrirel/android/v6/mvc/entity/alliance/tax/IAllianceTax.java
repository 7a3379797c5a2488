/*
 * Shared read view of four resource tax percentages plus an optional date.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.tax;

import java.io.Serializable;

public interface IAllianceTax extends Serializable {
	int getIronPercent();

	int getWoodPercent();

	String getDateTime();

	int getGoldPercent();

	int getStonePercent();
}
