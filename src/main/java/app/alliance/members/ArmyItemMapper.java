/*
 * Maps one army array element to an AllianceMemberAmiesEntity.ArmyItem, reading each field with
 * the getPrimitive of the AllianceMembersAmiesParser given to the constructor. Missing strings
 * default to null, whole-number stats to 0 and fractional stats to 0.0.
 */
package app.alliance.members;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity;

public class ArmyItemMapper implements JsonParserHelper.ElementParser<AllianceMemberAmiesEntity.ArmyItem> {

    /**
     * Kept only for getPrimitive; a null parser would fail with NullPointerException at the first
     * field read.
     */
    public final AllianceMembersAmiesParser parser;

    public ArmyItemMapper(AllianceMembersAmiesParser parser) {
        this.parser = parser;
    }

    @Override
    public AllianceMemberAmiesEntity.ArmyItem parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
        JsonObject response = element.getAsJsonObject();

        AllianceMemberAmiesEntity.ArmyItem item = new AllianceMemberAmiesEntity.ArmyItem();

        JsonPrimitive type = parser.getPrimitive(response, "type");
        item.setType(type != null ? type.getAsString() : null);

        JsonPrimitive name = parser.getPrimitive(response, "name");
        item.setName(name != null ? name.getAsString() : null);

        JsonPrimitive description = parser.getPrimitive(response, "description");
        item.setDescription(description != null ? description.getAsString() : null);

        JsonPrimitive count = parser.getPrimitive(response, "count");
        // count defaults to 0, so a missing count reads the same as zero units.
        item.setCount(count != null ? count.getAsInt() : 0);

        JsonPrimitive attack = parser.getPrimitive(response, "attack");
        item.setAttack(attack != null ? attack.getAsInt() : 0);

        JsonPrimitive hitPoints = parser.getPrimitive(response, "hitPoints");
        item.setHitPoints(hitPoints != null ? hitPoints.getAsInt() : 0);

        JsonPrimitive speed = parser.getPrimitive(response, "speed");
        // speed, pillageStrength and upkeep are doubles, so a value such as 1.5 keeps its
        // fraction; count, attack, hitPoints and carryingCapacity are ints.
        item.setSpeed(speed != null ? speed.getAsDouble() : 0.0);

        JsonPrimitive carryingCapacity = parser.getPrimitive(response, "carryingCapacity");
        item.setCarryingCapacity(carryingCapacity != null ? carryingCapacity.getAsInt() : 0);

        JsonPrimitive pillageStrength = parser.getPrimitive(response, "pillageStrength");
        item.setPillageStrength(pillageStrength != null ? pillageStrength.getAsDouble() : 0.0);

        JsonPrimitive upkeep = parser.getPrimitive(response, "upkeep");
        item.setUpkeep(upkeep != null ? upkeep.getAsDouble() : 0.0);

        return item;
    }
}
