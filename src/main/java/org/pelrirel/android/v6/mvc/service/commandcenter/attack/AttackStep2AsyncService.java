/*
 * Declares the second attack step's calls: loading the step for a player or for a target, and
 * sending the attack. Each call returns an AttackStep2Entity.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.attack;

import java.util.ArrayList;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AttackStep2AsyncService extends AsyncService {

    /**
     * Army and item arguments in this interface are raw ArrayList and HashMap, so the compiler
     * checks no element or key types. The caller must fill them with what the server expects,
     * unlike the typed lists in AttackAsyncService.
     */
    @ServiceMethod("42050")
    AttackStep2Entity loadAttackStep2(@Param("playerId") int playerId, @Param("generalId") int generalId, @Param("holdingType") int holdingType, @Param("fromGlobalMap") boolean fromGlobalMap, @Param("unitList") ArrayList unitList, @Param("imperialItemsList") HashMap imperialItemsList);

    @ServiceMethod("42051")
    AttackStep2Entity loadAttackStep2WithTarget(@Param("targetId") String targetId, @Param("generalId") int generalId, @Param("attackType") int attackType, @Param("fromGlobalMap") boolean fromGlobalMap, @Param("army") ArrayList army, @Param("items") HashMap items);

    /**
     * Targets a provinceId, where the load calls use playerId or targetId.
     */
    @ServiceMethod("42052")
    AttackStep2Entity sendAttack(@Param("provinceId") int provinceId, @Param("attackHoldingType") int attackHoldingType, @Param("type") int type, @Param("generalId") int generalId, @Param("formationId") int formationId, @Param("army") ArrayList army, @Param("imperialItems") HashMap imperialItems);
}
