/*
 * Declares the server calls for the nomads screens: special and main rankings, rules, schedule,
 * rewards, realm registration and claiming war income. NomadsScheduleEntity comes back from
 * loadNomadsSchedule, claimWarIncome and registerInNomadsRealm alike, so the two actions yield
 * data of the same shape as loading the schedule.
 */
package org.pelrirel.android.v6.mvc.service.nomads;

import org.pelrirel.android.v6.mvc.entity.nomads.NomadsMainRankingEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRewardsEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRulesEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsScheduleEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsSpecialRankingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface NomadsAsyncService extends AsyncService {

    /**
     * The only call here that takes two arguments: an int type and a String key.
     */
    @ServiceMethod("46850")
    NomadsSpecialRankingEntity loadSpecialRanking(@Param("type") int type, @Param("key") String key);

    @ServiceMethod("46851")
    NomadsRulesEntity loadNomadsRules();

    @ServiceMethod("46852")
    NomadsScheduleEntity claimWarIncome();

    @ServiceMethod("46853")
    NomadsScheduleEntity loadNomadsSchedule();

    /**
     * Shares id 46854 with the overload below. This one sends no rankingType.
     */
    @ServiceMethod("46854")
    NomadsMainRankingEntity loadMainRanking();

    /**
     * Same id and result type as the no-argument overload. rankingType is the only difference
     * between the two declarations.
     */
    @ServiceMethod("46854")
    NomadsMainRankingEntity loadMainRanking(@Param("rankingType") int rankingType);

    @ServiceMethod("46855")
    NomadsScheduleEntity registerInNomadsRealm(@Param("registerRealm") int registerRealm);

    @ServiceMethod("46856")
    NomadsRewardsEntity loadNomadsRewards();
}
