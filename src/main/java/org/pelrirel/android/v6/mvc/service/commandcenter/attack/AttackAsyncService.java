/*
 * Declares the attack screen's server calls: loading the screen with or without a chosen general
 * or boss, paging, and the send actions attack, turnIntoVassal, attackResourceCamp and
 * annexWithAttack. Every call returns an AttackEntity.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.attack;

import java.util.ArrayList;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.commandcenter.attack.AttackerArmy;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AttackAsyncService extends AsyncService {

    @ServiceMethod("41950")
    AttackEntity load();

    @ServiceMethod("41951")
    AttackEntity loadNewGeneralWithBoss(@Param("generalId") int generalId, @Param("bossType") int bossType, @Param("type") int type);

    @ServiceMethod("41952")
    AttackEntity loadWorldBossAttack(@Param("bossType") int bossType, @Param("attack_holding_type") int attack_holding_type);

    @ServiceMethod("41953")
    AttackEntity loadNewGeneral(@Param("generalId") int generalId);

    @ServiceMethod("9999")
    AttackEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    AttackEntity loadNext();

    /**
     * Takes unit counts as plain ints rather than an AttackerArmy list.
     */
    @ServiceMethod("41954")
    AttackEntity annexWithAttack(@Param("id_from_city") int id_from_city, @Param("unity_greens") int unity_greens, @Param("unity_goods") int unity_goods, @Param("unity_elf") int unity_elf, @Param("okres") int okres, @Param("holdingType") int holdingType);

    /**
     * Takes exactly the same arguments as attack but posts id 41955 instead of 41957, so the id
     * alone decides which of the two actions is asked for.
     */
    @ServiceMethod("41955")
    AttackEntity turnIntoVassal(@Param("targetId") String targetId, @Param("holdingType") int holdingType, @Param("attackType") int attackType, @Param("generalId") int generalId, @Param("formationId") int formationId, @Param("army") ArrayList<AttackerArmy> army, @Param("imperialItems") HashMap<Integer, Integer> imperialItems);

    /**
     * Sends only a target, a depot status and the army, with no general, formation or imperial
     * items.
     */
    @ServiceMethod("41956")
    AttackEntity attackResourceCamp(@Param("targetId") String targetId, @Param("depotStatus") int depotStatus, @Param("army") ArrayList<AttackerArmy> army);

    @ServiceMethod("41957")
    AttackEntity attack(@Param("targetId") String targetId, @Param("holdingType") int holdingType, @Param("attackType") int attackType, @Param("generalId") int generalId, @Param("formationId") int formationId, @Param("army") ArrayList<AttackerArmy> army, @Param("imperialItems") HashMap<Integer, Integer> imperialItems);
}
