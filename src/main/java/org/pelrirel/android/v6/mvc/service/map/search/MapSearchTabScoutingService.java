package org.pelrirel.android.v6.mvc.service.map.search;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MapSearchTabScoutingService extends AsyncService {

    @ServiceMethod("45300")
    MapSearchTabScoutingEntity mapScouting();

    @ServiceMethod("45301")
    MapSearchByFilterEntity loadRallyPointEnemy(@Param("type") int type, @Param("params") SearchParams[] params);
}
