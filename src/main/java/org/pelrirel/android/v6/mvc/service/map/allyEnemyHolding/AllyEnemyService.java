package org.pelrirel.android.v6.mvc.service.map.allyEnemyHolding;

import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.entity.map.holdingsAllyEnemy.AllyEnemyHoldingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AllyEnemyService extends AsyncService {

    @ServiceMethod("44650")
    AllyEnemyHoldingsEntity load(@Param("holdingId") String holdingId, @Param("x") int x, @Param("y") int y);

    @ServiceMethod("44651")
    AllianceInviteEntity sendInvitation(@Param("userId") int userId);
}
