/*
 * Declares the alliance boss calls, each with its own code. All of them return AllianceBossEntity,
 * so every action yields a full boss state.
 */
package org.pelrirel.android.v6.mvc.service.alliance.boss;

import org.pelrirel.android.v6.mvc.entity.alliance.boss.AllianceBossEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public abstract interface AllianceBossAsyncService extends AsyncService {

    /**
     * The fragmentId argument goes out under the key tab, here and in summonBoss.
     */
    @ServiceMethod("2460")
    AllianceBossEntity loadAllianceBoss(@Param("tab") int fragmentId);

    @ServiceMethod("2461")
    AllianceBossEntity summonBoss(@Param("tab") int fragmentId);

    @ServiceMethod("2463")
    AllianceBossEntity donateFragments(@Param("fragments") int fragmentsPerDonation);

}
