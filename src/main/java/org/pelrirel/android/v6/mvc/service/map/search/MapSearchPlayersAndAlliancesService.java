package org.pelrirel.android.v6.mvc.service.map.search;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MapSearchPlayersAndAlliancesService extends AsyncService {

    @ServiceMethod("45100")
    MapSearchPlayersAndAlliancesEntity searchPlayers(@Param("name") String name);

    @ServiceMethod("45101")
    MapSearchPlayersAndAlliancesEntity searchAllaices(@Param("name") String name);

    @ServiceMethod("45102")
    MapSearchPlayersAndAlliancesEntity mapSearchPlayersAndAlliances(@Param("playerName") String playerName);
}
