/*
 * Declares the temple chest and gift requests, ids 49500 to 49505. loadGifts, loadChest and
 * openChest all reply with TempleChestsEntity, so the chest view can update from any of them.
 * Choosing a gift and loading history each have their own reply type.
 */
package org.pelrirel.android.v6.mvc.service.temple;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChooseGiftEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleHistoryEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface TempleAsyncSevice extends AsyncService {

    @ServiceMethod("49500")
    TempleChestsEntity loadGifts(@Param("paramId") int paramId, @Param("option") String option);

    /**
     * Two independent flags travel with the chest index, so all four flag combinations can be
     * sent.
     */
    @ServiceMethod("49501")
    TempleChestsEntity openChest(@Param("index") int index, @Param("bonusChest") boolean bonusChest, @Param("useLuckyCharm") boolean useLuckyCharm);

    @ServiceMethod("49502")
    TempleChooseGiftEntity chooseGift(@Param("giftType") int giftType);

    @ServiceMethod("49503")
    TempleChestsEntity loadChest();

    /**
     * Has the same argument list as the shop fastBuy, but uses its own id and takes ArrayList
     * instead of List.
     */
    @ServiceMethod("49504")
    ImperialItemsBaseEntity fastBuy(@Param("type") int type, @Param("amount") int amount, @Param("quantity") int quantity, @Param("ids") ArrayList<Integer> ids);

    @ServiceMethod("49505")
    TempleHistoryEntity loadHistory();
}
