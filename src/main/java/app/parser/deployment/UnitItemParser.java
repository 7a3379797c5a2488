/*
 * Builds one UnitsItem per element of the deployment units array, reading combat stats, counts,
 * names and a description through the owning DeploymentParser's getPrimitive. Each absent key
 * falls back to 0 for numbers and null for text, so a sparse element still yields a full item.
 */
package app.parser.deployment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;

public class UnitItemParser implements JsonParserHelper.ElementParser<DeploymentEntity.UnitsItem> {
    public final DeploymentParser parser;

    public UnitItemParser(DeploymentParser parser) {
        this.parser = parser;
    }

    @Override
    public DeploymentEntity.UnitsItem parse(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        DeploymentEntity.UnitsItem entity = new
                DeploymentEntity.UnitsItem();

        JsonPrimitive value = parser.getPrimitive(jsonObject, "attack");
        entity.setAttack(value != null ? value.getAsInt() : 0);

        value = parser.getPrimitive(jsonObject, "hitPoints");
        entity.setHitPoints(value != null ? value.getAsInt() : 0);

        value = parser.getPrimitive(jsonObject, "speed");
        // Speed, pillageStrength and upkeep are read as doubles, so a value such as 1.5 keeps its
        // fraction. The other numbers go through getAsInt.
        entity.setSpeed(value != null ? value.getAsDouble() : 0);

        value = parser.getPrimitive(jsonObject, "carryingCapacity");
        entity.setCarryingCapacity(value != null ? value.getAsInt() : 0);

        value = parser.getPrimitive(jsonObject, "pillageStrength");
        entity.setPillageStrength(value != null ? value.getAsDouble() : 0);

        value = parser.getPrimitive(jsonObject, "upkeep");
        entity.setUpkeep(value != null ? value.getAsDouble() : 0);

        // A unit's type is read as a string, unlike the integer type field in the item parsers.
        value = parser.getPrimitive(jsonObject, "type");
        entity.setType(value != null ? value.getAsString() : null);

        value = parser.getPrimitive(jsonObject, "name");
        entity.setName(value != null ? value.getAsString() : null);

        value = parser.getPrimitive(jsonObject, "fieldCount");
        // fieldCount and garrisonCount are read as ints. A non-numeric string in either makes
        // getAsInt throw NumberFormatException instead of giving 0.
        entity.setFieldCount(value != null ? value.getAsInt() : 0);

        value = parser.getPrimitive(jsonObject, "garrisonCount");
        entity.setGarrisonCount(value != null ? value.getAsInt() : 0);

            value = parser.getPrimitive(jsonObject, "description");
            entity.setDescription(value != null ? value.getAsString() : null);
        return entity;
    }
}
