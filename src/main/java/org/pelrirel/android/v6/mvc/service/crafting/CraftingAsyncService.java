/*
 * Declares the relic calls: crafting, buying totems, scrapping and managing slots. equipRelic,
 * craft and scrapRelic name a relic by its type and level, but unequipRelic takes only the type.
 * Slot calls return RelicsEntity and craft calls return CraftingEntity. The two scrap loaders
 * return ScrapEntity, while scrapRelic replies with ScrapInfoEntity.
 */
package org.pelrirel.android.v6.mvc.service.crafting;

import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicsEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.ScrapEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.ScrapInfoEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface CraftingAsyncService extends AsyncService {

    @ServiceMethod("43150")
    RelicsEntity equipRelic(@Param("type") int type, @Param("level") int level);

    @ServiceMethod("43151")
    RelicsEntity loadSlots();

    @ServiceMethod("43152")
    RelicsEntity unlockSlot();

    @ServiceMethod("43153")
    ScrapEntity loadScrap();

    @ServiceMethod("43154")
    RelicsEntity unequipRelic(@Param("type") int type);

    /**
     * The totem count goes under "totems", alongside the relic's type and level.
     */
    @ServiceMethod("43155")
    CraftingEntity craft(@Param("type") int type, @Param("level") int level, @Param("totems") int totems);

    @ServiceMethod("43156")
    CraftingEntity loadCrafing();

    /**
     * Both count and quality are ints, and they are posted without any check.
     */
    @ServiceMethod("43157")
    CraftingEntity buyTotems(@Param("count") int count, @Param("quality") int quality);

    @ServiceMethod("43158")
    ScrapInfoEntity scrapRelic(@Param("type") int type, @Param("level") int level, @Param("amount") int amount);

    @ServiceMethod("43159")
    ScrapEntity loadScrapInfo();
}
