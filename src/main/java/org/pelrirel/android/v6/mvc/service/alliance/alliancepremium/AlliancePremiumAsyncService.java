/*
 * Declares the alliance premium calls. Each is bound by @ServiceMethod to its own code, 1150 to
 * 1155 plus 1124 for sendIntention, and each argument is labeled by a @Param key. The tab loaders
 * and claimRewards each return a tab entity, so a caller can refresh the view from the result.
 */
package org.pelrirel.android.v6.mvc.service.alliance.alliancepremium;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumBonusesTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumDonateTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumGeneralTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumRewardsTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public abstract interface AlliancePremiumAsyncService extends AsyncService {

    /**
     * The general and donate tabs both send the premium kind under the key type.
     */
    @ServiceMethod("1150")
    AlliancePremiumGeneralTabEntity loadGeneralAlliancePremium(@Param("type") int premiumType);

    @ServiceMethod("1151")
    AlliancePremiumBonusesTabEntity loadBonusesTab();

    @ServiceMethod("1152")
    AlliancePremiumDonateTabEntity loadDonateTab(@Param("type") int premiumType);

    @ServiceMethod("1153")
    AlliancePremiumRewardsTabEntity loadRewardsTab();

    /**
     * Returns the same entity type as loadRewardsTab, so the rewards tab can be redrawn from the
     * claim's reply.
     */
    @ServiceMethod("1154")
    AlliancePremiumRewardsTabEntity claimRewards();

    /**
     * The leftTitle argument is sent under the key type, next to userId.
     */
    @ServiceMethod("1155")
    AlliancePremiumPackage getAlliancePremiumPackage(@Param("userId") String userId, @Param("type") int leftTitle);

    @ServiceMethod("1124")
    BaseEntity sendIntention(@Param("intention") String intention,
            @Param("realPrice") PremiumMainAsyncService.RealPrice realPrice);

}
