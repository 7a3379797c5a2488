/*
 * Declares the shop, pack and item-use requests, ids 49150 to 49164, plus UnitParam, the
 * per-unit-type line sent when buying healer or unit packs. Most buy calls reply with the same
 * entity type as the load call of their tab, so that tab can redraw from the purchase reply.
 * Examples are buyRegularItem and loadRegular, buyHotItem and loadHotOffers, buyResourcePack and
 * loadResourcePacks, and buyUnitsPack and loadUnitsPacks. fastBuy and the two item-use calls reply
 * with their own types.
 */
package org.pelrirel.android.v6.mvc.service.shop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryItemsTabEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopHotEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopRegularEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMHealerEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMResourceEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMUnitsEntity;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface ImperialItemsAsyncService extends AsyncService {

    /**
     * One unit type and count of a pack purchase.
     */
    public static class UnitParam implements Serializable {
        /**
         * type is null and count is 0 until the setters run, since the class has only the implicit
         * no-argument constructor.
         */
        private String type;
        private int count;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    @ServiceMethod("49150")
    BMUnitsEntity loadUnitsPacks();

    /**
     * Takes List<Integer>, while the temple fastBuy takes ArrayList<Integer> under its own id.
     * Both reply with ImperialItemsBaseEntity.
     */
    @ServiceMethod("49151")
    ImperialItemsBaseEntity fastBuy(@Param("type") int type, @Param("amount") int amount, @Param("quantity") int quantity, @Param("ids") List<Integer> ids);

    @ServiceMethod("49152")
    BMHealerEntity loadHealerPacks();

    @ServiceMethod("49153")
    BMResourceEntity buyResourcePack(@Param("type") int type, @Param("packId") int packId);

    @ServiceMethod("49154")
    ShopRegularEntity loadRegular(@Param("subTab") String subTab);

    @ServiceMethod("49155")
    ShopHotEntity loadHotOffers();

    @ServiceMethod("49156")
    BMResourceEntity loadResourcePacks();

    /**
     * Takes the same arguments as buyUnitsPack, so only the id and reply type tell a healer
     * purchase from a unit purchase. units is declared as ArrayList, so callers cannot pass
     * another List type.
     */
    @ServiceMethod("49157")
    BMHealerEntity buyHealerPack(@Param("tab") String tab, @Param("units") ArrayList<UnitParam> units);

    @ServiceMethod("49158")
    BMUnitsEntity buyUnitsPack(@Param("tab") String tab, @Param("units") ArrayList<UnitParam> units);

    @ServiceMethod("49159")
    ShopRegularEntity buyRegularItem(@Param("itemCategory") String itemCategory, @Param("itemId") int itemId, @Param("buyCount") int buyCount, @Param("gold") int gold);

    /**
     * Takes the same argument as useSingleItem below, but this form yields only a
     * RequestResultEntity, while the other returns an InventoryItemsTabEntity.
     */
    @ServiceMethod("49160")
    RequestResultEntity useSingleItemSimple(@Param("item") ImperialItem item);

    @ServiceMethod("49161")
    InventoryItemsTabEntity useSingleItem(@Param("item") ImperialItem item);

    @ServiceMethod("49162")
    ShopHotEntity buyHotItem(@Param("offerId") int offerId);

    @ServiceMethod("49163")
    ShopHotEntity buyPopularItem(@Param("type") int type, @Param("count") int count, @Param("quantity") int quantity, @Param("useDiamonds") boolean useDiamonds);

    /**
     * Same as buyPopularItem with a leading tab string. Both reply with ShopHotEntity, like
     * loadHotOffers.
     */
    @ServiceMethod("49164")
    ShopHotEntity buyRamadanItem(@Param("tab") String tab, @Param("type") int type, @Param("count") int count, @Param("quantity") int quantity, @Param("useDiamonds") boolean useDiamonds);
}
