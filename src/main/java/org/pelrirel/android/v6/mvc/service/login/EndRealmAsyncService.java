package org.pelrirel.android.v6.mvc.service.login;

import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface EndRealmAsyncService extends AsyncService {

    @ServiceMethod("44000")
    EndRealmEntity load(@Param("playerId") int playerId);

    @ServiceMethod("44001")
    EndRealmEntity loadBabysatEndRealm(@Param("id") int id, @Param("playerId") int playerId, @Param("realmId") int realmId, @Param("playerName") String playerName);
}
