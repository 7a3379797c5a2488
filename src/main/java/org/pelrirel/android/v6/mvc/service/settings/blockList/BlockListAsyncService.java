package org.pelrirel.android.v6.mvc.service.settings.blockList;

import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface BlockListAsyncService extends AsyncService {

    @ServiceMethod("48900")
    BlockListEntity deleteBlockedPlayer(@Param("playerId") int playerId);

    @ServiceMethod("48901")
    BlockListEntity loadBlockList();
}
