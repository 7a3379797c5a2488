package org.pelrirel.android.v6.mvc.service.map.vassal;

import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.LevelUpEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface VassalTributeAsyncService extends AsyncService {

    @ServiceMethod("45500")
    VassalTributeEntity freeVassalOpennedFromVillage(@Param("vassalId") int vassalId);

    @ServiceMethod("45501")
    VassalTributeEntity freeVassal(@Param("vassalId") int vassalId);

    @ServiceMethod("45502")
    VassalTributeEntity load(@Param("newId") int newId);

    @ServiceMethod("45503")
    VassalTributeEntity collectTribute(@Param("vassalId") int vassalId, @Param("useDiamonds") boolean useDiamonds);

    @ServiceMethod("45504")
    LevelUpEntity levelUp(@Param("id") int id);
}
