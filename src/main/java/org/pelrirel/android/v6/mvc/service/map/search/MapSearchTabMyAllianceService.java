package org.pelrirel.android.v6.mvc.service.map.search;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MapSearchTabMyAllianceService extends AsyncService {

    @ServiceMethod("45250")
    MapSearchTabMyAllianceEntity myAlliance();

    @ServiceMethod("45251")
    MapSearchByFilterEntity myAllianceHoldings(@Param("type") int type, @Param("params") SearchParams params);
}
