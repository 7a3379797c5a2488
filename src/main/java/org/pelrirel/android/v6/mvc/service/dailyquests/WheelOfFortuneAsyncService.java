package org.pelrirel.android.v6.mvc.service.dailyquests;

import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneSpinEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface WheelOfFortuneAsyncService extends AsyncService {

    @ServiceMethod("43300")
    WheelOfFortuneSpinEntity spin();

    @ServiceMethod("43301")
    WheelOfFortuneSpinEntity respin();

    @ServiceMethod("43302")
    WheelOfFortuneEntity claimPrize();

    @ServiceMethod("43302")
    WheelOfFortuneEntity claimPrize(@Param("prizeId") Integer prizeId, @Param("hash") String hash);

    @ServiceMethod("43303")
    WheelOfFortuneEntity load();

    @ServiceMethod("43304")
    WheelOfFortuneEntity generateNewPrizes();

    @ServiceMethod("43305")
    WheelOfFortuneEntity claimChest(@Param("level") int level);
}
