/*
 * Widget whose only behaviour is tagging itself ALLIANCE_PREMIUM_REWARDS; hasTimer and timeLeft
 * keep their defaults.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public final class AlliancePremiumRewardsWidget extends VillageWidget {

	public AlliancePremiumRewardsWidget() {
		widgetType = Type.ALLIANCE_PREMIUM_REWARDS;
	}
}
