package app.shop;

import com.google.gson.JsonParseException;

import e.e.d.n;
import e.e.d.o;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

/**
 * Builds one ShopItem from a JSON object. Every field is optional: numbers fall back to 0, text to
 * null and isMarketable to false when getPrimitive returns null.
 */
public class ShopItemParser extends JsonParserHelper implements o {

    @Override
    public Object a(p json, Type typeOfT, n context)
            throws JsonParseException {
        r data = json.i();
        ShopItem shopItem = new ShopItem();

        s type = getPrimitive(data, "type");
        shopItem.setType(type != null ? type.g() : 0);

        s itemCount = getPrimitive(data, "itemCount");
        shopItem.setItemCount(itemCount != null ? itemCount.g() : 0);

        s name = getPrimitive(data, "name");
        shopItem.setName(name != null ? name.k() : null);

        s description = getPrimitive(data, "description");
        shopItem.setDescription(description != null ? description.k() : null);

        s image = getPrimitive(data, "image");
        shopItem.setImage(image != null ? image.k() : null);

        s isMarketable = getPrimitive(data, "isMarketable");
        shopItem.setMarketable(isMarketable != null ? isMarketable.a() : false);

        s diamondsCost = getPrimitive(data, "diamondsCost");
        shopItem.setDiamondsCost(diamondsCost != null ? diamondsCost.g() : 0);

        s quantityVisual = getPrimitive(data, "quantityVisual");
        shopItem.setQuantityVisual(quantityVisual != null ? quantityVisual.k() : null);

        s itemQuantity = getPrimitive(data, "itemQuantity");
        shopItem.setItemQuantity(itemQuantity != null ? itemQuantity.g() : 0);

        s offerId = getPrimitive(data, "offerId");
        shopItem.setOfferId(offerId != null ? offerId.g() : 0);

        // Price list elements go through a PriceItemParser that reads fields with this parser's
        // getPrimitive. What an absent "priceList" produces is decided by parseArray2, not here.
        p priceListJson = data.p("priceList");
        ShopItem.PriceItem[] priceList = parseArray2(priceListJson, new PriceItemParser(this));
        shopItem.setPriceList(priceList);

        return shopItem;
    }
}
