package org.pelrirel.android.v6.mvc.service.evderix;

import org.pelrirel.android.v6.mvc.entity.evderix.EvderixPurchaseEntity;
import org.pelrirel.android.v6.mvc.entity.evderix.EvderixUpgradeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface EvderixAsyncService extends AsyncService {

    @ServiceMethod("43550")
    EvderixPurchaseEntity loadPurchase();

    @ServiceMethod("43551")
    EvderixUpgradeEntity upgradeExpirableToken(@Param("type") int type, @Param("useDiamonds") boolean useDiamonds);

    @ServiceMethod("43552")
    EvderixUpgradeEntity upgradeToken(@Param("type") int type);

    @ServiceMethod("43553")
    EvderixUpgradeEntity loadUpgrade();

    @ServiceMethod("43554")
    EvderixPurchaseEntity buyToken();
}
