/*
 * Builds a ScrapEntity from a scrap response with five fields: diamonds, the available relic
 * array, the relicsInfo map, the scrap total and a success flag. Each is read on its own and
 * becomes 0, null or false when its key is absent.
 */
package app.crafting.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.ScrapEntity;

@SuppressWarnings("unused")
public class ScrapDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        ScrapEntity scrapEntity = new ScrapEntity();
        JsonPrimitive jsonPrimitive = getPrimitive(json, "availableDiamonds");
        scrapEntity.setAvailableDiamonds(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        scrapEntity.setRelics(parseTypedArray(json, "available", new ScrapAvailableRelicReader(this, context)));
        scrapEntity.setRelicsInfo(parseSparseArray(json.get("relicsInfo"), new ScrapRelicsInfoReader(this, context)));

        jsonPrimitive = getPrimitive(json, "scrap");
        // scrap is read as a long here, while CraftingDeserializer reads its scrap as an int.
        scrapEntity.setScrap(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);

        jsonPrimitive = getPrimitive(json, "success");
        // success holds only when the flag is present and reads true.
        scrapEntity.setSuccess(jsonPrimitive != null && jsonPrimitive.getAsBoolean());

        return scrapEntity;
    }
}
