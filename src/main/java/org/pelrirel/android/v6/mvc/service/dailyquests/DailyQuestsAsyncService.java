/*
 * Declares the daily quest calls: loading, claiming one prize or all prizes, finishing all quests
 * with an item, replacing chosen quests, and a fast buy. Every call except fastBuy returns
 * DailyQuestsEntity, and fastBuy returns ImperialItemsBaseEntity.
 */
package org.pelrirel.android.v6.mvc.service.dailyquests;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface DailyQuestsAsyncService extends AsyncService {

    /**
     * The whole ImperialItem goes under "item", together with the amount to use.
     */
    @ServiceMethod("43250")
    DailyQuestsEntity finishAll(@Param("item") ImperialItem item, @Param("amount") int amount);

    /**
     * The ids of the quests to replace go out as a boxed Integer array under "questIds".
     */
    @ServiceMethod("43251")
    DailyQuestsEntity generateNewQuests(@Param("questIds") Integer[] questIds);

    @ServiceMethod("43252")
    ImperialItemsBaseEntity fastBuy(@Param("type") int type, @Param("amount") int amount, @Param("quantity") int quantity, @Param("packages") ArrayList<Integer> packages);

    @ServiceMethod("43253")
    DailyQuestsEntity load();

    @ServiceMethod("43254")
    DailyQuestsEntity claimAllPrizes();

    /**
     * The prize id is a long, unlike the int ids used by the other calls here.
     */
    @ServiceMethod("43255")
    DailyQuestsEntity claimPrize(@Param("prizeId") long prizeId);
}
