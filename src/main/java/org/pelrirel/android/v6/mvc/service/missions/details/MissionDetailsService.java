/*
 * Declares three server calls on a single mission: cancelling it, using an item on it, and
 * infiltrating spies for a spy mission. useItem borrows OldParams from MissionsPersonalService, so
 * both services describe the target mission with the same holder.
 */
package org.pelrirel.android.v6.mvc.service.missions.details;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionCancelEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MissionDetailsService extends AsyncService {

    /**
     * Takes tab and isReturning beside the id, and its result is a MissionCancelEntity rather than
     * the details entity.
     */
    @ServiceMethod("46700")
    MissionCancelEntity cancelMission(@Param("id") int id, @Param("tab") String tab, @Param("isReturning") boolean isReturning);

    /**
     * Same parameter list as MissionsPersonalService.useItem, but with id 46701 and a
     * MissionDetailsEntity result instead of a MissionsPersonalEntity.
     */
    @ServiceMethod("46701")
    MissionDetailsEntity useItem(@Param("item") ImperialItem item, @Param("isUse") boolean isUse, @Param("oldParams") MissionsPersonalService.OldParams oldParams);

    @ServiceMethod("46702")
    EspionageCastleEntity infiltrateSpies(@Param("spyMissionId") int spyMissionId);
}
