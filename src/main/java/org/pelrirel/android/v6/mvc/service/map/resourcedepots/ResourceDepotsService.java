/*
 * Declares the resource-depot calls, each answering with a different entity. They cover the search
 * list, a recall result and a plain RequestResultEntity for a boost.
 */
package org.pelrirel.android.v6.mvc.service.map.resourcedepots;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.ResourceDepotsSearchEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RalsaLioEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RecallResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface ResourceDepotsService extends AsyncService {

    /**
     * type and sort are both ints, sent as separate keys.
     */
    @ServiceMethod("44950")
    ResourceDepotsSearchEntity loadResourceDepots(@Param("type") int type, @Param("sort") int sort);

    @ServiceMethod("44951")
    RecallResultEntity recall(@Param("campId") int campId);

    /**
     * type here is a String, unlike the int type of loadResourceDepots, and it goes with campId
     * and packId.
     */
    @ServiceMethod("44952")
    RequestResultEntity doBoostDiggers(@Param("campId") int campId, @Param("type") String type, @Param("packId") int packId);

    /**
     * Keyed by depotId, while recall and boost use campId.
     */
    @ServiceMethod("44953")
    RalsaLioEntity openRalsaLio(@Param("depotId") int depotId);
}
