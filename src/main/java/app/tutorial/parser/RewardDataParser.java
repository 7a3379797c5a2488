/*
 * Builds a RewardData from one JSON reward object, which holds resource, army and development
 * rewards in one flat shape. Each field is read with getPrimitive and falls back to 0 or null.
 * Only the resource name takes its source from another field: the description decides whether it
 * comes from the JSON or is fixed. TutorialDataParser requests its "rewardData" array as
 * RewardData[], the element type this builds.
 */
package app.tutorial.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import app.json.JsonParserHelper;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.tutorial.RewardData;
import org.pelrirel.android.v6.util.Unit;

public class RewardDataParser extends JsonParserHelper implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        RewardData emptyData = new RewardData();

        JsonObject jsonObject = json.getAsJsonObject();

        JsonPrimitive entityPrimitive;
        entityPrimitive = getPrimitive(jsonObject, "description");
        // Kept in a local because the Population check below reads it a second time.
        String description = entityPrimitive != null ? entityPrimitive.getAsString() : null;
        emptyData.setDescription(description);

        entityPrimitive = getPrimitive(jsonObject, "amount");
        emptyData.setResourceAmount(entityPrimitive != null ? entityPrimitive.getAsInt() : 0);

        entityPrimitive = getPrimitive(jsonObject, "type");
        emptyData.setResourceType(entityPrimitive != null ? entityPrimitive.getAsInt() : 0);

        String resType;
        // The match ignores case, so "population" or "POPULATION" sets the name to "population"
        // and the JSON resourceName is never read. Any other description, including null, uses
        // resourceName, or null when it is absent.
        if ("Population".equalsIgnoreCase(description)) {
            resType = "population";
        } else {
            entityPrimitive = getPrimitive(jsonObject, "resourceName");
            resType = entityPrimitive != null ? entityPrimitive.getAsString() : null;
        }
        emptyData.setResourceName(resType);

        entityPrimitive = getPrimitive(jsonObject, "armyType");
        // With no armyType key, setArmyType is never called, so the army type keeps whatever a new
        // RewardData starts with.
        if (entityPrimitive != null) {
            String code = entityPrimitive.getAsString();
            if (code != null) {
                Unit unitType = Unit.findByCode(code);
                emptyData.setArmyType(unitType);
            }
        }
        entityPrimitive = getPrimitive(jsonObject, "count");
        emptyData.setArmyCount(entityPrimitive != null ? entityPrimitive.getAsInt() : 0);

        entityPrimitive = getPrimitive(jsonObject, "developmentId");
        emptyData.setDevelopmentId(entityPrimitive != null ? entityPrimitive.getAsInt() : 0);

        entityPrimitive = getPrimitive(jsonObject, "level");
        emptyData.setDevelopmentLevel(entityPrimitive != null ? entityPrimitive.getAsInt() : 0);

        return emptyData;
    }

}
