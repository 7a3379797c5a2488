package org.pelrirel.android.v6.mvc.service.christmasGift;

import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftClaimEntity;
import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface ChristmasGiftAsyncService extends AsyncService {

    @ServiceMethod("41800")
    ChristmasGiftClaimEntity recieveChristmasGift();

    @ServiceMethod("41801")
    ChristmasGiftEntity loadChristmasGiftData();
}
