/*
 * Declares the map search calls, every one returning MapSearchByFilterEntity. Most come as a pair
 * of overloads under one id: one takes a single SearchParams and the other an array, and both send
 * it under the params key.
 */
package org.pelrirel.android.v6.mvc.service.map.search;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MapSearchAsyncService extends AsyncService {

    @ServiceMethod("45000")
    MapSearchByFilterEntity loadTradePosts(@Param("type") int type, @Param("params") SearchParams params);

    /**
     * Array overload of the same id. Java picks it when a SearchParams[] is passed, and the single
     * form above otherwise.
     */
    @ServiceMethod("45000")
    MapSearchByFilterEntity loadTradePosts(@Param("type") int type, @Param("params") SearchParams[] params);

    @ServiceMethod("45001")
    MapSearchByFilterEntity loadColonies(@Param("type") int type, @Param("params") SearchParams params);

    @ServiceMethod("45001")
    MapSearchByFilterEntity loadColonies(@Param("type") int type, @Param("params") SearchParams[] params);

    /**
     * Only the array form exists for special resources, so a single SearchParams must be wrapped
     * in a one-element array.
     */
    @ServiceMethod("45002")
    MapSearchByFilterEntity loadSpecialResources(@Param("type") int type, @Param("params") SearchParams[] params);

    @ServiceMethod("45003")
    MapSearchByFilterEntity loadMilitaryPosts(@Param("type") int type, @Param("params") SearchParams params);

    @ServiceMethod("45003")
    MapSearchByFilterEntity loadMilitaryPosts(@Param("type") int type, @Param("params") SearchParams[] params);
}
