/*
 * Declares nine world boss server calls with ids 50000 to 50008, in order. They load boss,
 * alliance, player and rank data and the scouting and MeldeNor screens, and they send scouts or
 * MeldeNor with optional items. Six answers parse into WorldBossEntity, the two MeldeNor calls use
 * SendMeldeNorEntity, and loadScoutingAttack uses ScoutingAttackEntity.
 */
package org.pelrirel.android.v6.mvc.service.worldboss;

import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.worldboss.ScoutingAttackEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.SendMeldeNorEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface WorldBossAsyncService extends AsyncService {

    /**
     * items is a HashMap from one integer to another, the same type that
     * sendMeldeNorToEternalCastle takes; finishNow and count go in the same request.
     */
    @ServiceMethod("50000")
    WorldBossEntity sendScoutsToTower(@Param("targetType") int targetType, @Param("finishNow") boolean finishNow, @Param("count") int count, @Param("items") HashMap<Integer, Integer> items);

    /**
     * These keys keep underscores, alliance_id and name_rank, unlike allianceId in
     * loadAllianceData; each key is sent exactly as written.
     */
    @ServiceMethod("50001")
    WorldBossEntity loadActiveWorldBoss(@Param("alliance_id") int alliance_id, @Param("name_rank") int name_rank);

    @ServiceMethod("50002")
    SendMeldeNorEntity loadSendMeldeNorToEternalCastle(@Param("targetType") int targetType);

    @ServiceMethod("50003")
    WorldBossEntity loadAllianceData(@Param("allianceId") int allianceId);

    @ServiceMethod("50004")
    WorldBossEntity loadMyRank(@Param("bossId") int bossId, @Param("category") String category);

    @ServiceMethod("50005")
    ScoutingAttackEntity loadScoutingAttack(@Param("targetType") int targetType);

    @ServiceMethod("50006")
    WorldBossEntity loadPlayerData(@Param("userId") int userId);

    @ServiceMethod("50007")
    WorldBossEntity reduce(@Param("specialActionName") String specialActionName);

    @ServiceMethod("50008")
    SendMeldeNorEntity sendMeldeNorToEternalCastle(@Param("targetType") int targetType, @Param("meldeNorIds") int[] meldeNorIds, @Param("items") HashMap<Integer, Integer> items);
}
