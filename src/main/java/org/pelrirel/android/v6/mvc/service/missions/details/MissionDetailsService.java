package org.pelrirel.android.v6.mvc.service.missions.details;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface MissionDetailsService extends AsyncService {

    @ServiceMethod("46700")
    MissionDetailsEntity cancelMission(@Param("id") int id, @Param("tab") String tab, @Param("isReturning") boolean isReturning);

    @ServiceMethod("46701")
    MissionDetailsEntity infiltrateSpies(@Param("spyMissionId") int spyMissionId);

    @ServiceMethod("46702")
    MissionDetailsEntity useItem(@Param("item") ImperialItem item, @Param("isUse") boolean isUse, @Param("oldParams") MissionsPersonalService.OldParams oldParams);
}
