package org.pelrirel.android.v6.mvc.service.map.resourcedepots;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.ResourceDepotsSearchEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RalsaLioEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface ResourceDepotsService extends AsyncService {

    @ServiceMethod("44950")
    ResourceDepotsSearchEntity loadResourceDepots(@Param("id") int id, @Param("x") int x);

    @ServiceMethod("44951")
    ResourceDepotsSearchEntity recall(@Param("campId") int campId);

    @ServiceMethod("44952")
    RalsaLioEntity openRalsaLio(@Param("depotId") int depotId);

    @ServiceMethod("44953")
    RequestResultEntity doBoostDiggers(@Param("campId") int campId, @Param("type") String type, @Param("packId") int packId);
}
