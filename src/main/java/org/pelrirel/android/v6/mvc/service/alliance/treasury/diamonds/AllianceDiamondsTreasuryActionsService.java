/*
 * Declares the diamond treasury calls, and every method posts its @ServiceMethod id with its
 * @Param values. load, draw and donate answer with the same actions-tab entity, so the reply to a
 * draw or a donation has the same shape as the initial load.
 */
package org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryActionsTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryDiamondLogEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryTotalEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AllianceDiamondsTreasuryActionsService extends AsyncService {

    @ServiceMethod("40850")
    AllianceDiamondTreasuryActionsTabEntity load();

    /**
     * page is posted as given, and no bound is checked here.
     */
    @ServiceMethod("40851")
    AllianceDiamondTreasuryDiamondLogEntity loadDiamondsLog(@Param("page") int page);

    @ServiceMethod("40852")
    AllianceDiamondTreasuryTotalEntity loadTotal();

    /**
     * count is posted unchanged, and nothing here keeps it positive.
     */
    @ServiceMethod("40853")
    AllianceDiamondTreasuryActionsTabEntity draw(@Param("count") int count);

    /**
     * anonymous is posted next to count as a boolean.
     */
    @ServiceMethod("40854")
    AllianceDiamondTreasuryActionsTabEntity donate(@Param("count") int count, @Param("anonymous") boolean anonymous);
}
