/*
 * Builds a MyHoldingDialogEntity from the JSON for a holding dialog: scalar fields, an optional
 * specialResource block, map coordinates and a terrainBonuses array. Missing values default to
 * null, 0 or false through the inherited getPrimitive checks. The array is handed to
 * parseTypedArray with a TerrainBonusReader that holds this parser, so both read keys through the
 * same helper methods.
 */
package app.json.map.possession;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.MyHoldingDialogEntity;

import app.json.BaseResponseParser;

public class MyHoldingDialogParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        MyHoldingDialogEntity entity = new MyHoldingDialogEntity();
        JsonPrimitive primitive = getPrimitive(json, "holdingType");
        entity.setHoldingType(primitive != null ? primitive.getAsString() : null);

        primitive = getPrimitive(json, "holdingNumber");
        entity.setHoldingNumber(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "distance");
        entity.setDistance(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "hasSpecialResource");
        // The flag is read on its own and is not checked against the specialResource block below,
        // so either one can be present without the other.
        entity.setHasSpecialResource(primitive != null && primitive.getAsBoolean());

        JsonObject object = getObject(json, "specialResource");
        MyHoldingDialogEntity.SpecialResource specialResource = null;
        if (object != null) {
            specialResource = new MyHoldingDialogEntity.SpecialResource();
            primitive = getPrimitive(object, "name");
            specialResource.setName(primitive != null ? primitive.getAsString() : null);
            primitive = getPrimitive(object, "description");
            specialResource.setDescription(primitive != null ? primitive.getAsString() : null);
            primitive = getPrimitive(object, "specialResourceNameId");
            specialResource.setSpecialResourceNameId(primitive != null ? primitive.getAsInt() : 0);
        }
        // An absent specialResource block leaves the entity's field null.
        entity.setSpecialResource(specialResource);

        primitive = getPrimitive(json, "x");
        entity.setX(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "y");
        entity.setY(primitive != null ? primitive.getAsInt() : 0);

        // Each array element goes to TerrainBonusReader.parse; what a missing terrainBonuses key
        // yields is decided by parseTypedArray.
        MyHoldingDialogEntity.TerrainBonuses[] terrainBonuses = parseTypedArray(json, "terrainBonuses", new TerrainBonusReader(this));
        entity.setTerrainBonuses(terrainBonuses);

        return entity;
    }
}
