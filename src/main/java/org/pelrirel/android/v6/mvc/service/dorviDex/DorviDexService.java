/*
 * Declares the calls behind the attack, battle history, rewards and ranking tabs, plus buying an
 * attack. buyAttack returns only a RequestResultEntity, while each tab call returns its own entity
 * type.
 */
package org.pelrirel.android.v6.mvc.service.dorviDex;

import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexAttackEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexBattleHistoryEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRankingEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRewardsEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface DorviDexService extends AsyncService {

    @ServiceMethod("6084")
    DorviDexAttackEntity loadAttackTab();

    @ServiceMethod("6085")
    DorviDexBattleHistoryEntity loadBattleHistoryTab(@Param("page") int page);

    @ServiceMethod("6086")
    DorviDexRewardsEntity loadRewardsTab();

    /**
     * The page is a boxed Integer here, unlike the int page of loadBattleHistoryTab, so null can
     * be passed.
     */
    @ServiceMethod("6087")
    DorviDexRankingEntity loadRankingTab(@Param("page") Integer page);

    @ServiceMethod("6088")
    RequestResultEntity buyAttack();

    /**
     * Reuses the attack tab code 6084, adds an action key holding the reward name and returns the
     * attack tab entity.
     */
    @ServiceMethod("6084")
    DorviDexAttackEntity takeReward(@Param("action") String rewardName);

}
