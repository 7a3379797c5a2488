/*
 * Builds a RelicsEntity from a response object. Diamonds and an optional resource block are read
 * directly. The slots, available and undiscovered arrays and the relicsInfo map are then each
 * parsed through the inherited helpers, using a dedicated element reader for each. Absent scalars
 * fall back to 0 and an absent resource block to null.
 */
package app.crafting.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicsEntity;

@SuppressWarnings("unused")
public class RelicsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        RelicsEntity relicsEntity = new RelicsEntity();
        JsonPrimitive jsonPrimitive = getPrimitive(json, "availableDiamonds");
        relicsEntity.setAvailableDiamonds(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        JsonElement jsonElement = json.get("availableResources");
        RelicsEntity.AvailableResource availableResources = null;
        // The resource block is built only when the key is present, and it must then be an object.
        // Missing wood, iron, stone or gold each read as 0 and are kept as longs.
        if (jsonElement != null) {
            availableResources = new RelicsEntity.AvailableResource();
            JsonObject resourcesObject = jsonElement.getAsJsonObject();
            jsonPrimitive = getPrimitive(resourcesObject, "wood");
            availableResources.setWood(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
            jsonPrimitive = getPrimitive(resourcesObject, "iron");
            availableResources.setIron(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
            jsonPrimitive = getPrimitive(resourcesObject, "stone");
            availableResources.setStone(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
            jsonPrimitive = getPrimitive(resourcesObject, "gold");
            availableResources.setGold(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
        }
        relicsEntity.setAvailableResources(availableResources);
        // Each reader is given this parser and the context. SlotReader also calls this parser's
        // getPrimitive for every slot field.
        relicsEntity.setSlots(parseTypedArray(json, "slots", new SlotReader(this, context)));
        relicsEntity.setAvailable(parseTypedArray(json, "available", new AvailableRelicReader(this, context)));
        relicsEntity.setUndiscovered(parseTypedArray(json, "undiscovered", new UndiscoveredRelicReader(this, context)));
        relicsEntity.setRelicsInfo(parseSparseArray(json.get("relicsInfo"), new RelicsInfoReader(this, context)));

        return relicsEntity;
    }
}
