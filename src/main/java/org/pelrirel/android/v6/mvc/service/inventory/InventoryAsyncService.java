package org.pelrirel.android.v6.mvc.service.inventory;

import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryItemsTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface InventoryAsyncService extends AsyncService {

    @ServiceMethod("43900")
    InventoryChestTabEntity claimChest(@Param("chestId") int chestId);

    @ServiceMethod("43901")
    InventoryChestTabEntity loadInventory();

    @ServiceMethod("43902")
    InventoryItemsTabEntity loadItems();
}
