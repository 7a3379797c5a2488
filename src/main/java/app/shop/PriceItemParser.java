/*
 * Converts one entry of a shop item's priceList into a ShopItem.PriceItem. It reads discount,
 * price, discounted price and multiplier as ints through the owning ShopItemParser's getPrimitive.
 */
package app.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

public class PriceItemParser implements JsonParserHelper.ElementParser<ShopItem.PriceItem> {
    public final ShopItemParser shopItemParser;

    public PriceItemParser(ShopItemParser shopItemParser) {
        this.shopItemParser = shopItemParser;
    }

    /**
     * Every field falls back to 0 when absent, so {"price":100} yields price 100 with discount,
     * discountPrice and multiplier all 0. The discountPrice is stored as given; it is not computed
     * from price and discount.
     */
    @Override
    public ShopItem.PriceItem parse(JsonElement json) {
        JsonObject data = json.getAsJsonObject();
        ShopItem.PriceItem priceItem = new ShopItem.PriceItem();

        JsonPrimitive discount = shopItemParser.getPrimitive(data, "discount");
        priceItem.setDiscount(discount != null ? discount.getAsInt() : 0);

        JsonPrimitive price = shopItemParser.getPrimitive(data, "price");
        priceItem.setPrice(price != null ? price.getAsInt() : 0);

        JsonPrimitive discountPrice = shopItemParser.getPrimitive(data, "discountPrice");
        priceItem.setDiscountPrice(discountPrice != null ? discountPrice.getAsInt() : 0);

        JsonPrimitive multiplier = shopItemParser.getPrimitive(data, "multiplier");
        priceItem.setMultiplier(multiplier != null ? multiplier.getAsInt() : 0);

        return priceItem;
    }
}
