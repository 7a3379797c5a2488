/*
 * Builds a CraftingEntity from a crafting response object. Each field is read on its own, so a
 * missing key falls back to zero, false or null instead of failing the whole parse. Scalars come
 * through getPrimitive, the available relic array and the relicsInfo map go through the inherited
 * array and sparse-array helpers with per-element readers, and the two totems are handed to the
 * Gson context by type token. A malformed value, such as a non-numeric level key or a resource
 * block that is not an object, throws and aborts the entity.
 */
package app.crafting.json;

import android.util.SparseIntArray;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Totem;

@SuppressWarnings("unused")
public class CraftingDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        CraftingEntity craftingEntity = new CraftingEntity();
        JsonPrimitive jsonPrimitive = getPrimitive(json, "availableDiamonds");
        // A missing availableDiamonds becomes 0, which looks the same as a real zero to callers.
        craftingEntity.setAvailableDiamonds(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        JsonElement jsonElement = json.get("availableResources");
        CraftingEntity.AvailableResource availableResources = null;
        // The resource block stays null when the key is absent. When it is present it must be a
        // JSON object or getAsJsonObject throws, and any resource missing inside it defaults to 0
        // and is kept as a long.
        if (jsonElement != null) {
            availableResources = new CraftingEntity.AvailableResource();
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
        craftingEntity.setAvailableResources(availableResources);
        // RelicReader and RelicInfoReader receive the context so each element can be deserialized
        // by type.
        craftingEntity.setRelics(parseTypedArray(json, "available", new RelicReader(this, context)));
        craftingEntity.setRelicsInfo(parseSparseArray(json.get("relicsInfo"), new RelicInfoReader(this, context)));

        jsonElement = json.get("craftChanceByLevel");
        SparseIntArray intArray = null;
        // Only the object form is read; an array or primitive leaves the table null. Each key is a
        // level number written as text, so {"1": 40, "3": 10} becomes entries 1→40 and 3→10. A key
        // such as "x" makes Integer.parseInt throw, and SparseIntArray.put keeps the last value
        // for a repeated level.
        if (jsonElement != null && jsonElement.isJsonObject()) {
            intArray = new SparseIntArray();
            Set<Map.Entry<String, JsonElement>> entries = jsonElement.getAsJsonObject().entrySet();
            for (Map.Entry<String, JsonElement> entry : entries) {
                String key = entry.getKey();
                int chanceVal = entry.getValue().getAsInt();
                intArray.put(Integer.parseInt(key), chanceVal);
            }
        }
        craftingEntity.setCraftChanceByLevel(intArray);
        // The plain and rare totems use separate token classes, and both resolve to Totem.
        craftingEntity.setTotem(context.<Totem>deserialize(json.get("totem"), new TotemTypeToken(this).getType()));
        craftingEntity.setRareTotem(context.<Totem>deserialize(json.get("rareTotem"), new RareTotemTypeToken(this).getType()));
        jsonPrimitive = getPrimitive(json, "success");
        // success is true only when the flag is present and reads true.
        craftingEntity.setSuccess(jsonPrimitive != null && jsonPrimitive.getAsBoolean());
        jsonPrimitive = getPrimitive(json, "scrap");
        craftingEntity.setScrap(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        return craftingEntity;
    }
}
