/*
 * A Gson JsonDeserializer that turns one JSON object into an ImperialItem field by field, using
 * getPrimitive from JsonParserHelper. Each key is optional: when getPrimitive yields null, numbers
 * become 0, booleans false and text null. The last purchase parsers in this package ask the Gson
 * context for ImperialItem.class for each element.
 */
package app.shop;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ImperialItemDeserializer extends JsonParserHelper implements JsonDeserializer<Object> {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws if json is not a JSON object, so callers have to pass one.
        JsonObject itemObject = json.getAsJsonObject();
        ImperialItem imperialItem = new ImperialItem();
        imperialItem.setItemCount(getPrimitive(itemObject, "itemCount") == null ? 0 : getPrimitive(itemObject, "itemCount").getAsInt());
        imperialItem.setType(getPrimitive(itemObject, "type") == null ? 0 : getPrimitive(itemObject, "type").getAsInt());
        imperialItem.setItemId(getPrimitive(itemObject, "itemId") == null ? 0 : getPrimitive(itemObject, "itemId").getAsInt());
        imperialItem.setName(getPrimitive(itemObject, "name") == null ? null : getPrimitive(itemObject, "name").getAsString());
        imperialItem.setDescription(getPrimitive(itemObject, "description") == null ? null : getPrimitive(itemObject, "description").getAsString());
        imperialItem.setImage(getPrimitive(itemObject, "image") == null ? null : getPrimitive(itemObject, "image").getAsString());
        // The JSON keys isMarketable, isExpirable and the two travelling merchant flags carry an
        // "is" prefix that their setters drop.
        imperialItem.setMarketable(getPrimitive(itemObject, "isMarketable") == null ? false : getPrimitive(itemObject, "isMarketable").getAsBoolean());
        imperialItem.setDiamondsCost(getPrimitive(itemObject, "diamondsCost") == null ? 0 : getPrimitive(itemObject, "diamondsCost").getAsInt());
        imperialItem.setItemQuantity(getPrimitive(itemObject, "itemQuantity") == null ? 0 : getPrimitive(itemObject, "itemQuantity").getAsInt());
        // quantityVisual is kept as text here, while ResourcePack reads a key of the same name as
        // a long.
        imperialItem.setQuantityVisual(getPrimitive(itemObject, "quantityVisual") == null ? null : getPrimitive(itemObject, "quantityVisual").getAsString());
        imperialItem.setCanUseFromInventory(getPrimitive(itemObject, "canUseFromInventory") == null ? false : getPrimitive(itemObject, "canUseFromInventory").getAsBoolean());
        imperialItem.setGroup(getPrimitive(itemObject, "group") == null ? null : getPrimitive(itemObject, "group").getAsString());
        imperialItem.setExpirable(getPrimitive(itemObject, "isExpirable") == null ? false : getPrimitive(itemObject, "isExpirable").getAsBoolean());
        // timeLeft is read as a long; the other counts are ints.
        imperialItem.setTimeLeft(getPrimitive(itemObject, "timeLeft") == null ? 0 : getPrimitive(itemObject, "timeLeft").getAsLong());
        // The available count is set only when the key exists; otherwise its setter is not called
        // and the item keeps whatever value a new ImperialItem starts with.
        if (itemObject.has("travellingMerchantAvailableCount")) {
            // Inside the has check, the null test still maps a value for which getPrimitive yields
            // null to 0.
            imperialItem.setAvailableCount(getPrimitive(itemObject, "travellingMerchantAvailableCount") == null ? 0 : getPrimitive(itemObject, "travellingMerchantAvailableCount").getAsInt());
        }
        imperialItem.setTravellingMerchantItem(getPrimitive(itemObject, "isTravellingMerchantItem") == null ? false : getPrimitive(itemObject, "isTravellingMerchantItem").getAsBoolean());
        imperialItem.setTravellingMerchantMarketable(getPrimitive(itemObject, "isTravellingMerchantMarketable") == null ? false : getPrimitive(itemObject, "isTravellingMerchantMarketable").getAsBoolean());
        return imperialItem;
    }
}
