/*
 * Declares the server calls for the player's own, an ally's and the alliance's mission lists, for
 * mission details, for finishing missions early and for using an item on a mission. OldParams is
 * the one concrete class here. It is Serializable and carries the mission id as a String, while
 * the other calls take mission ids as int.
 */
package org.pelrirel.android.v6.mvc.service.missions.details;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllyEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MissionsPersonalService extends AsyncService {

    /**
     * Id of the mission the used item applies to.
     */
    public static class OldParams implements Serializable {
        /**
         * Held as a String even though loadMissionDetails and loadAllyMissionDetails take int ids,
         * so an int id must be turned into text to build one.
         */
        private String missionId;

        /**
         * No no-argument constructor is declared, so every instance starts with the mission id
         * given here, which may still be null.
         */
        public OldParams(String missionId) {
            this.missionId = missionId;
        }

        public String getMissionId() {
            return missionId;
        }

        public void setMissionId(String missionId) {
            this.missionId = missionId;
        }
    }

    @ServiceMethod("46750")
    MissionsPersonalEntity finishNowMission(@Param("id") int id, @Param("tab") String tab);

    @ServiceMethod("46751")
    MissionsPersonalEntity loadPersonalMissions();

    @ServiceMethod("46752")
    MissionDetailsEntity loadAllyMissionDetails(@Param("userId") int userId, @Param("missionId") int missionId);

    @ServiceMethod("46753")
    MissionsAllyEntity loadAllyMissions(@Param("userId") int userId);

    /**
     * Unlike finishNowMission, which takes id and tab, this takes missionId and a String kRegion.
     * Both return MissionsPersonalEntity.
     */
    @ServiceMethod("46754")
    MissionsPersonalEntity finishNowReturingMission(@Param("missionId") int missionId, @Param("kRegion") String kRegion);

    @ServiceMethod("46755")
    MissionDetailsEntity loadMissionDetails(@Param("id") int id);

    /**
     * Same parameter list as MissionDetailsService.useItem, but with id 46756 and a
     * MissionsPersonalEntity result.
     */
    @ServiceMethod("46756")
    MissionsPersonalEntity useItem(@Param("item") ImperialItem item, @Param("isUse") boolean isUse, @Param("oldParams") OldParams oldParams);

    @ServiceMethod("46757")
    MissionsAllianceEntity loadAllianceMissions();
}
