package org.pelrirel.android.v6.mvc.service.settings.solbelia;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaInviteEntity;
import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaLogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface SolbeliaInviteAsyncService extends AsyncService {

    @ServiceMethod("49050")
    SolbeliaInviteEntity loadSolbeliaInvite();

    @ServiceMethod("49051")
    SolbeliaInviteEntity sendInvitation(@Param("playerId") int playerId, @Param("rightsMode") int rightsMode);
}
