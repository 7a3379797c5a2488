package org.pelrirel.android.v6.mvc.service.map.search;

import org.pelrirel.android.v6.mvc.entity.map.search.SearchPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface SearchPlayerAsyncService extends AsyncService {

    @ServiceMethod("45350")
    SearchPlayersEntity load(@Param("playerName") String playerName);
}
