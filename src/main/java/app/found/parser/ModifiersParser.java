/*
 * Builds a FoundModifiersEntity whose special terrain bonuses come from the JSON array named
 * "modifiers", each element parsed by a ModifiersBonusItemParser that shares this instance.
 */
package app.found.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundModifiersEntity;

import app.json.BaseResponseParser;

public class ModifiersParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        FoundModifiersEntity modifiersEntity = new FoundModifiersEntity();
        modifiersEntity.setSpecialTerrainBonuses(parseTypedArray(json, "modifiers", new ModifiersBonusItemParser(this)));

        JsonPrimitive terrainId = getPrimitive(json, "terrainId");
        // terrainId is kept as a string here, so a numeric 12 is stored as "12".
        modifiersEntity.setTerrainId(terrainId != null ? terrainId.getAsString() : null);
        return modifiersEntity;
    }
}
