/*
 * Deserializes one shop item as a Gson JsonDeserializer. It reads ten scalar fields with the
 * getPrimitive inherited from JsonParserHelper, and each defaults to 0, false or null when absent.
 * It then parses the nested priceList array by handing each element to a PriceItemParser bound to
 * this instance. A new ShopItem is built on every call, and the class declares no fields of its
 * own.
 */
package app.shop;

import com.google.gson.JsonParseException;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

public class ShopItemParser extends JsonParserHelper implements JsonDeserializer {

    /**
     * The incoming element must be a JSON object, since getAsJsonObject throws
     * IllegalStateException for anything else. Example:
     * {"type":2,"name":"Shield","isMarketable":true} gives type 2, name Shield and marketable
     * true, with 0 or null for the other scalar fields.
     */
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject data = json.getAsJsonObject();
        ShopItem shopItem = new ShopItem();

        JsonPrimitive type = getPrimitive(data, "type");
        shopItem.setType(type != null ? type.getAsInt() : 0);

        JsonPrimitive itemCount = getPrimitive(data, "itemCount");
        shopItem.setItemCount(itemCount != null ? itemCount.getAsInt() : 0);

        JsonPrimitive name = getPrimitive(data, "name");
        shopItem.setName(name != null ? name.getAsString() : null);

        JsonPrimitive description = getPrimitive(data, "description");
        shopItem.setDescription(description != null ? description.getAsString() : null);

        JsonPrimitive image = getPrimitive(data, "image");
        shopItem.setImage(image != null ? image.getAsString() : null);

        JsonPrimitive isMarketable = getPrimitive(data, "isMarketable");
        shopItem.setMarketable(isMarketable != null ? isMarketable.getAsBoolean() : false);

        JsonPrimitive diamondsCost = getPrimitive(data, "diamondsCost");
        shopItem.setDiamondsCost(diamondsCost != null ? diamondsCost.getAsInt() : 0);

        JsonPrimitive quantityVisual = getPrimitive(data, "quantityVisual");
        shopItem.setQuantityVisual(quantityVisual != null ? quantityVisual.getAsString() : null);

        JsonPrimitive itemQuantity = getPrimitive(data, "itemQuantity");
        shopItem.setItemQuantity(itemQuantity != null ? itemQuantity.getAsInt() : 0);

        // offerId defaults to 0 when absent, the same value an explicit 0 gives, so the two cases
        // cannot be told apart afterwards.
        JsonPrimitive offerId = getPrimitive(data, "offerId");
        shopItem.setOfferId(offerId != null ? offerId.getAsInt() : 0);

        // Price list elements go through a PriceItemParser that reads fields with this parser's
        // getPrimitive. What an absent "priceList" produces is decided by parseArray, not here.
        JsonArray priceListJson = data.getAsJsonArray("priceList");
        ShopItem.PriceItem[] priceList = parseArray(priceListJson, new PriceItemParser(this));
        shopItem.setPriceList(priceList);

        return shopItem;
    }
}
