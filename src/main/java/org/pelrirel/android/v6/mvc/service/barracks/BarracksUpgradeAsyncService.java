package org.pelrirel.android.v6.mvc.service.barracks;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.UpgradeParam;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface BarracksUpgradeAsyncService extends AsyncService {

    @ServiceMethod("9999")
    BarracksUpgradeEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    BarracksUpgradeEntity loadNext();

    @ServiceMethod("41400")
    BarracksUpgradeEntity load(@Param("barrackId") int barrackId);

    @ServiceMethod("41401")
    BarracksUpgradeEntity upgrade(@Param("barrackId") int barrackId, @Param("units") UpgradeParam[] units);
}
