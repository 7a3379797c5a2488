package org.pelrirel.android.v6.mvc.service.map.allyEnemyHolding;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.map.holdingsAllyEnemy.AllyEnemyHoldingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface AllyEnemyService extends AsyncService {

    @ServiceMethod("44650")
    AllyEnemyHoldingsEntity load(@Param("holdingId") String holdingId, @Param("x") int x, @Param("y") int y);

    @ServiceMethod("44651")
    RequestResultEntity sendInvitation(@Param("userId") int userId);
}
