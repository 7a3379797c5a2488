/*
 * Maps one element of the "army" array to an ArmyItem. Each key is read through the owning
 * ArmyEntityParser, and a default is filled in when a key yields no primitive.
 */
package app.pelveTor.army;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity;

public class ArmyItemParser implements JsonParserHelper.ElementParser<PelveTorArmyEntity.ArmyItem> {

    /**
     * Supplies getPrimitive and parseRevivalInfo. It is set once in the constructor from the
     * entity parser that creates this item parser.
     */
    public final ArmyEntityParser parser;

    public ArmyItemParser(ArmyEntityParser parser) {
        this.parser = parser;
    }

    @Override
    public PelveTorArmyEntity.ArmyItem parse(JsonElement jsonElement) {
        // Gson throws IllegalStateException here if an array entry is not a JSON object, so every
        // entry must be an object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        PelveTorArmyEntity.ArmyItem armyItem = new PelveTorArmyEntity.ArmyItem();
        JsonPrimitive prim = parser.getPrimitive(jsonObject, "attack");
        armyItem.setAttack(prim != null ? prim.getAsInt() : 0);
        prim = parser.getPrimitive(jsonObject, "hitPoints");
        armyItem.setHitPoints(prim != null ? prim.getAsInt() : 0);
        prim = parser.getPrimitive(jsonObject, "speed");
        // speed, pillageStrength and upkeep are read as doubles, so 1.5 stays 1.5. The other
        // numeric fields use getAsInt.
        armyItem.setSpeed(prim != null ? prim.getAsDouble() : 0.0);
        prim = parser.getPrimitive(jsonObject, "carryingCapacity");
        armyItem.setCarryingCapacity(prim != null ? prim.getAsInt() : 0);
        prim = parser.getPrimitive(jsonObject, "pillageStrength");
        armyItem.setPillageStrength(prim != null ? prim.getAsDouble() : 0.0);
        prim = parser.getPrimitive(jsonObject, "upkeep");
        armyItem.setUpkeep(prim != null ? prim.getAsDouble() : 0.0);
        prim = parser.getPrimitive(jsonObject, "type");
        // Text fields default to null rather than to an empty string when absent.
        armyItem.setType(prim != null ? prim.getAsString() : null);
        prim = parser.getPrimitive(jsonObject, "name");
        armyItem.setName(prim != null ? prim.getAsString() : null);
        prim = parser.getPrimitive(jsonObject, "description");
        armyItem.setDescription(prim != null ? prim.getAsString() : null);
        prim = parser.getPrimitive(jsonObject, "count");
        armyItem.setCount(prim != null ? prim.getAsInt() : 0);
        // The has() check guards parseRevivalInfo, which expects the key to exist. When a unit has
        // neither block, its revival info is left unset.
        if (jsonObject.has("free")) {
            armyItem.setFreeRevivalInfo(parser.parseRevivalInfo(jsonObject, "free"));
        }
        if (jsonObject.has("paid")) {
            armyItem.setPaidRevivalInfo(parser.parseRevivalInfo(jsonObject, "paid"));
        }
        return armyItem;
    }
}
