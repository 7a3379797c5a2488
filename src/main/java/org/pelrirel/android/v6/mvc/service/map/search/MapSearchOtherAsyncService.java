/*
 * Declares the map-search requests with ids 45050 to 45056. Each request is an interface method
 * whose @Param names key the posted arguments. Four filtered searches take the same pair, an int
 * type and a SearchParams array, and return MapSearchByFilterEntity. The players-and-alliances
 * search returns that type too but takes a single string.
 */
package org.pelrirel.android.v6.mvc.service.map.search;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MapSearchOtherAsyncService extends AsyncService {

    /**
     * Looks up a player by name and returns the same entity type that
     * SearchPlayerAsyncService.load returns.
     */
    @ServiceMethod("45050")
    SearchPlayersEntity loadPlayerCoordinates(@Param("name") String name);

    @ServiceMethod("45051")
    MapSearchPlayersEntity mapSearchPlayersView(@Param("playerName") String playerName);

    @ServiceMethod("45052")
    MapSearchByFilterEntity searchAbandoned(@Param("type") int type, @Param("params") SearchParams[] params);

    @ServiceMethod("45053")
    MapSearchByFilterEntity searchByRangeAndDistance(@Param("type") int type, @Param("params") SearchParams[] params);

    @ServiceMethod("45054")
    MapSearchByFilterEntity searchIndependent(@Param("type") int type, @Param("params") SearchParams[] params);

    /**
     * Unlike the other calls returning MapSearchByFilterEntity, this takes no type or params, only
     * one string sent under the key players.
     */
    @ServiceMethod("45055")
    MapSearchByFilterEntity mapSearchPlayersAndAlliances(@Param("players") String players);

    @ServiceMethod("45056")
    MapSearchByFilterEntity searchNomadCamps(@Param("type") int type, @Param("params") SearchParams[] params);
}
