package org.pelrirel.android.v6.mvc.service.shop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopHotEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;
import org.pelrirel.android.v6.mvc.entity.shop.ShopRegularEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface ImperialItemsAsyncService extends AsyncService {

    /**
     * One unit type and count of a pack purchase.
     */
    public static class UnitParam implements Serializable {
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
    ShopItem loadResourcePacks();

    @ServiceMethod("49151")
    ShopHotEntity loadHotOffers();

    @ServiceMethod("49152")
    ImperialItemsBaseEntity fastBuy(@Param("type") int type, @Param("amount") int amount, @Param("quantity") int quantity, @Param("ids") List<Integer> ids);

    @ServiceMethod("49153")
    ShopRegularEntity loadRegular(@Param("subTab") String subTab);

    @ServiceMethod("49154")
    ShopItem buyRegularItem(@Param("itemCategory") String itemCategory, @Param("itemId") int itemId, @Param("buyCount") int buyCount, @Param("gold") int gold);

    @ServiceMethod("49155")
    ShopItem useSingleItemSimple(@Param("item") ImperialItem item);

    @ServiceMethod("49156")
    ShopItem buyResourcePack(@Param("type") int type, @Param("packId") int packId);

    @ServiceMethod("49157")
    ShopItem loadUnitsPacks();

    @ServiceMethod("49158")
    ShopItem loadHealerPacks();

    @ServiceMethod("49159")
    ShopItem buyHealerPack(@Param("tabId") String tabId, @Param("unitParams") ArrayList<UnitParam> unitParams);

    @ServiceMethod("49160")
    ShopItem buyUnitsPack(@Param("selectedTabName") String selectedTabName, @Param("validParams") ArrayList<UnitParam> validParams);

    @ServiceMethod("49161")
    ShopItem useSingleItem(@Param("item") ImperialItem item);

    @ServiceMethod("49162")
    ShopItem buyHotItem(@Param("offerId") int offerId);

    @ServiceMethod("49163")
    ShopItem buyPopularItem(@Param("type") int type, @Param("count") int count, @Param("quantity") int quantity, @Param("useDiamonds") boolean useDiamonds);

    @ServiceMethod("49164")
    ShopItem buyRamadanItem(@Param("tab") String tab, @Param("type") int type, @Param("count") int count, @Param("quantity") int quantity, @Param("useDiamonds") boolean useDiamonds);
}
