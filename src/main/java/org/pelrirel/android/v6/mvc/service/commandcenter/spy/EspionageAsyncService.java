/*
 * Declares espionage calls: loading spy reports on players, alliances, barbarian camps, nomad
 * camps and NPC holdings, infiltrating and retreating spies, and mass spying on many holdings.
 * Each kind of result has its own entity type, so every callback must match its call.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageNPCEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.InfiltrateSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionagePlayerEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatAllSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatSpiesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface EspionageAsyncService extends AsyncService {

    /**
     * Each Log variant has its own id and an isLog flag, separate from its plain load: barbarian
     * camp 42400/42401, alliance 42403/42409, NPC 42405/42413, player 42410/42411.
     */
    @ServiceMethod("42400")
    EspionageNPCEntity loadEspionageBarbarianCampLog(@Param("id") int id, @Param("holdingId") int holdingId, @Param("isLog") boolean isLog);

    /**
     * Needs both id and holdingId, unlike the other plain loads, which take a single id.
     */
    @ServiceMethod("42401")
    EspionageNPCEntity loadEspionageBarbarianCamp(@Param("id") int id, @Param("holdingId") int holdingId);

    @ServiceMethod("42402")
    InfiltrateSpiesEntity infiltrateSpies(@Param("missionId") int missionId);

    @ServiceMethod("42403")
    EspionageAllianceEntity loadEspionageAllianceLog(@Param("targetId") int targetId, @Param("isLog") boolean isLog);

    @ServiceMethod("42404")
    RetreatSpiesEntity retreatSpies(@Param("missionId") int missionId);

    /**
     * Keyed by holdingId, while loadEspionageNPC takes a targetId.
     */
    @ServiceMethod("42405")
    EspionageNPCEntity loadEspionageNPCLog(@Param("holdingId") int holdingId, @Param("isLog") boolean isLog);

    @ServiceMethod("42406")
    EspionageEntity loadEspionageNomadCamp(@Param("targetId") int targetId);

    /**
     * holdingIds lists the chosen holdings, and all is a separate flag; both travel in the same
     * call.
     */
    @ServiceMethod("42407")
    MassEspionageAllianceEntity spyAlliance(@Param("ownerId") int ownerId, @Param("holdingIds") int[] holdingIds, @Param("all") boolean all);

    /**
     * Takes the same ownerId and holdingIds as the spy calls, but without the all flag.
     */
    @ServiceMethod("42408")
    RetreatAllSpiesEntity retreatAll(@Param("ownerId") int ownerId, @Param("holdingIds") int[] holdingIds);

    @ServiceMethod("42409")
    EspionageAllianceEntity loadEspionageAlliance(@Param("targetId") int targetId);

    @ServiceMethod("42410")
    EspionageEntity loadEspionagePlayerLog(@Param("id") int id, @Param("isLog") boolean isLog);

    @ServiceMethod("42411")
    EspionageEntity loadEspionagePlayer(@Param("id") int id);

    @ServiceMethod("42412")
    MassEspionagePlayerEntity spyPlayer(@Param("ownerId") int ownerId, @Param("holdingIds") int[] holdingIds, @Param("all") boolean all);

    @ServiceMethod("42413")
    EspionageNPCEntity loadEspionageNPC(@Param("targetId") int targetId);
}
