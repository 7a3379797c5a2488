package org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryQuotasTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AllianceDiamondsTreasuryQuotasService extends AsyncService {

    @ServiceMethod("40900")
    AllianceDiamondTreasuryQuotasTabEntity load();

    @ServiceMethod("40901")
    AllianceDiamondTreasuryQuotasTabEntity setGlobalQuota(@Param("quota") long quota);

    @ServiceMethod("40902")
    AllianceDiamondTreasuryQuotasTabEntity setPersonalQuota(@Param("playerId") Integer playerId, @Param("quota") long quota);

    @ServiceMethod("40903")
    AllianceDiamondTreasuryQuotasTabEntity resetAll();
}
