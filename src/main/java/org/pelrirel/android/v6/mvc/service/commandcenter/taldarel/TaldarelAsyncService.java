package org.pelrirel.android.v6.mvc.service.commandcenter.taldarel;

import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelHistoryEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface TaldarelAsyncService extends AsyncService {

    @ServiceMethod("42650")
    TaldarelHistoryEntity capitulateHistoryLoad();

    @ServiceMethod("42651")
    TaldarelEntity capitulate(@Param("playerId") int playerId);

    @ServiceMethod("42652")
    TaldarelEntity capitulateLoad();
}
