package app.shop;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

/**
 * Turns one price list element into a ShopItem.PriceItem, reading each field through the owning
 * ShopItemParser's getPrimitive.
 */
public class PriceItemParser implements JsonParserHelper.ElementParser {
    public final ShopItemParser shopItemParser;

    public PriceItemParser(ShopItemParser shopItemParser) {
        this.shopItemParser = shopItemParser;
    }

    @Override
    public Serializable parse(p json) {
        r data = json.i();
        ShopItem.PriceItem priceItem = new ShopItem.PriceItem();

        // Every field here falls back to 0 when getPrimitive returns null, so an absent discount
        // and an explicit 0 discount end up the same.
        s discount = shopItemParser.getPrimitive(data, "discount");
        priceItem.setDiscount(discount != null ? discount.g() : 0);

        s price = shopItemParser.getPrimitive(data, "price");
        priceItem.setPrice(price != null ? price.g() : 0);

        s discountPrice = shopItemParser.getPrimitive(data, "discountPrice");
        priceItem.setDiscountPrice(discountPrice != null ? discountPrice.g() : 0);

        s multiplier = shopItemParser.getPrimitive(data, "multiplier");
        priceItem.setMultiplier(multiplier != null ? multiplier.g() : 0);

        return priceItem;
    }
}
