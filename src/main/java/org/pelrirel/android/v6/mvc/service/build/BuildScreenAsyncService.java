/*
 * Declares the build screen's server calls: loading by building type or tier, and queuing,
 * cancelling, finishing instantly, switching and reducing items, with a plain and a tier form of
 * each queue action. It also has price, development-info and item-use calls. Most calls return a
 * BuildScreenEntity, but loadPricesDialog and getDevelopmentInfo return their own entity types.
 */
package org.pelrirel.android.v6.mvc.service.build;

import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController.BuildScreenOldParams;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildingInfoEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface BuildScreenAsyncService extends AsyncService {

    @ServiceMethod("41500")
    BuildScreenEntity buildItem(@Param("categoryId") int categoryId, @Param("itemId") int itemId, @Param("quantity") int quantity);

    @ServiceMethod("41501")
    BuildScreenEntity doInstant(@Param("buildingCategory") int buildingCategory, @Param("itemId") int itemId);

    @ServiceMethod("41502")
    BuildScreenEntity doSwitch(@Param("buildingCategory") int buildingCategory, @Param("itemId") int itemId);

    /**
     * Returns BuildScreenPricesEntity rather than BuildScreenEntity, so the callback for this call
     * has to accept that type.
     */
    @ServiceMethod("41503")
    BuildScreenPricesEntity loadPricesDialog(@Param("level") int level, @Param("target") int target, @Param("science") boolean science);

    @ServiceMethod("41504")
    BuildScreenEntity reduceItem(@Param("currentCategory") int currentCategory);

    @ServiceMethod("41505")
    BuildScreenEntity loadTier(@Param("categoryId") int categoryId, @Param("tier") int tier);

    @ServiceMethod("41506")
    BuildScreenEntity load(@Param("buildingTypeId") int buildingTypeId);

    @ServiceMethod("41507")
    BuildScreenEntity cancelItem(@Param("buildingCategory") int buildingCategory, @Param("itemId") int itemId);

    /**
     * Shares id 9999 with loadNext, and only the "to" argument sets the two calls apart.
     */
    @ServiceMethod("9999")
    BuildScreenEntity loadPrevious(@Param("to") String to);

    /**
     * Posts two objects rather than scalars: the ImperialItem to use and the BuildScreenOldParams
     * type nested in BuildScreenController.
     */
    @ServiceMethod("41508")
    BuildScreenEntity useItem(@Param("item") ImperialItem item, @Param("oldParams") BuildScreenOldParams oldParams);

    @ServiceMethod("9999")
    BuildScreenEntity loadNext();

    @ServiceMethod("41509")
    BuildingInfoEntity getDevelopmentInfo(@Param("actionId") int actionId);

    /**
     * Tier form of buildItem, with its own id 41510. Besides the added tier, its argument names
     * differ (category, id, amount instead of categoryId, itemId, quantity), so the two forms are
     * not interchangeable just by adding one argument.
     */
    @ServiceMethod("41510")
    BuildScreenEntity buildItemTier(@Param("category") int category, @Param("id") int id, @Param("amount") int amount, @Param("tier") int tier);

    @ServiceMethod("41511")
    BuildScreenEntity cancelItemTier(@Param("category") int category, @Param("item") int item, @Param("tier") int tier);

    @ServiceMethod("41512")
    BuildScreenEntity doInstantTier(@Param("category") int category, @Param("item") int item, @Param("tier") int tier);

    @ServiceMethod("41513")
    BuildScreenEntity doSwitchTier(@Param("category") int category, @Param("item") int item, @Param("tier") int tier);

    @ServiceMethod("41514")
    BuildScreenEntity reduceItemTier(@Param("category") int category, @Param("tier") int tier);
}
