/*
 * Turns a response holding a "terrains" array into an AnnexTerrainsEntity, where each terrain
 * carries its own "bonuses" array. Parsing runs two levels deep: createEntity gives
 * parseTypedArray an AnnexTerrainsItemDeserializer bound to this instance, that adapter calls back
 * createTerrainsItem, and createTerrainsItem gives parseTypedArray an
 * AnnexTerrainsBonusesItemDeserializer, which reaches createBonusesItem. Scalar keys fall back to
 * null, 0 or false when getPrimitive yields null.
 */
package annex.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexTerrainsEntity;

public class AnnexTerrainsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        AnnexTerrainsEntity annexTerrainsEntity = new AnnexTerrainsEntity();
        // The adapter holds only a reference to this deserializer and is built per call, so
        // nothing about one item carries over to the next.
        annexTerrainsEntity.setTerrains(parseTypedArray(response, "terrains",
                new AnnexTerrainsItemDeserializer(this)));
        return annexTerrainsEntity;
    }

    /**
     * Protected, so the same-package item adapter can call it. A missing name stays null, and
     * missing id and modifierId become 0.
     */
    protected AnnexTerrainsEntity.TerrainsItem createTerrainsItem(JsonObject response) {
        AnnexTerrainsEntity.TerrainsItem terrainsItem = new AnnexTerrainsEntity.TerrainsItem();
        JsonPrimitive jsonPrimitive = getPrimitive(response, "name");
        terrainsItem.setName(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        jsonPrimitive = getPrimitive(response, "id");
        terrainsItem.setId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(response, "hasModifiers");
        terrainsItem.setHasModifiers(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);

        jsonPrimitive = getPrimitive(response, "modifierId");
        terrainsItem.setModifierId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        // The nested array is looked up in this terrain's own object, not the top-level response,
        // and a fresh bonuses adapter is made for each terrain.
        terrainsItem.setBonuses(parseTypedArray(response, "bonuses",
                new AnnexTerrainsBonusesItemDeserializer(this)));
        return terrainsItem;
    }

    /**
     * "value" is read as a string, so a numeric JSON value such as 5 becomes "5"; a missing
     * "isContributing" becomes false.
     */
    protected AnnexTerrainsEntity.TerrainsItem.BonusesItem createBonusesItem(JsonObject response) {
        AnnexTerrainsEntity.TerrainsItem.BonusesItem bonusesItem = new AnnexTerrainsEntity.TerrainsItem.BonusesItem();
        JsonPrimitive jsonPrimitive = getPrimitive(response, "text");
        bonusesItem.setText(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        jsonPrimitive = getPrimitive(response, "value");
        bonusesItem.setValue(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        jsonPrimitive = getPrimitive(response, "isContributing");
        bonusesItem.setContributing(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
        return bonusesItem;
    }
}
