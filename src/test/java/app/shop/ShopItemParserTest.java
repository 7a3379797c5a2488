/*
 * Runs JSON through the Gson that AppUtils.getCachedHelper returns, to check how ShopItem fields
 * bind, what absent or loosely typed fields become, and how an answer holding only an error fills
 * ShopRegularEntity.
 */
package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;
import app.animation.flash.AppUtils;
import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;
import org.pelrirel.android.v6.mvc.entity.shop.ShopRegularEntity;

/** The shop's items as the response parsing reads them: the app's Gson binds ShopItem to ShopItemParser. */
public class ShopItemParserTest {

    private final Gson gson = AppUtils.getCachedHelper();

    @Test
    public void readsAnItemWithItsPriceList() {
        ShopItem item = gson.fromJson("{\"type\":7,\"name\":\"Chest\",\"itemQuantity\":3,"
                + "\"priceList\":[{\"price\":100,\"discount\":10,\"discountPrice\":90,\"multiplier\":2},{\"price\":250}]}",
                ShopItem.class);
        assertEquals(7, item.getType());
        assertEquals(3, item.getItemQuantity());
        assertEquals(2, item.getPriceList().length);
        // Checks that the array really holds PriceItem elements, not only that two entries were
        // read.
        assertEquals(ShopItem.PriceItem.class, item.getPriceList().getClass().getComponentType());
        assertEquals(90, item.getPriceList()[0].getDiscountPrice());
        assertEquals(2, item.getPriceList()[0].getMultiplier());
        assertEquals(250, item.getPriceList()[1].getPrice());
        // The second price entry has no discount key, so its discount reads 0.
        assertEquals(0, item.getPriceList()[1].getDiscount());
    }

    @Test
    public void missingFieldsFallBackAndNoPriceListStaysNull() {
        // itemCount arrives as the string "5" and must read as the int 5; name is explicitly null
        // and type is absent.
        ShopItem item = gson.fromJson("{\"name\":null,\"itemCount\":\"5\"}", ShopItem.class);
        assertEquals(0, item.getType());
        // An absent priceList gives null, not an empty array.
        assertNull(item.getPriceList());
        assertEquals(5, item.getItemCount());
    }

    @Test
    public void anAnswerWithOnlyAnErrorGivesTheShopEntityWithThatError() {
        ShopRegularEntity entity = gson.fromJson("{\"apiVersion\":\"1\",\"error\":{\"code\":\"12\",\"message\":\"No shop\"}}",
                ShopRegularEntity.class);
        // The code stays the string "12" although the answer carries no data part.
        assertEquals("12", entity.getError().getCode());
        assertEquals("No shop", entity.getError().getMessage());
    }
}
