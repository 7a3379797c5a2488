/*
 * Element parser that turns one JSON object into a UnitPack for the healer's attack and defence
 * groups, reading every field through the owning BMHealerDeserializer's getPrimitive. It reads the
 * same keys, with the same types and defaults, as the parser inside BMUnitsDeserializer.
 */
package app.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;

public class UnitPackParser implements JsonParserHelper.ElementParser<UnitPack> {
    /**
     * Deserializer whose getPrimitive is used for every field lookup.
     */
    public final BMHealerDeserializer helper;

    public UnitPackParser(BMHealerDeserializer bmHealerDeserializer) {
        this.helper = bmHealerDeserializer;
    }

    @Override
    public UnitPack parse(JsonElement element) {
        // A null element maps to null rather than to an empty UnitPack.
        if (element == null) {
            return null;
        }
        UnitPack unitPack = new UnitPack();
        // getAsJsonObject throws on an element that is not a JSON object.
        JsonObject unitPackObject = element.getAsJsonObject();
        // str stays null, so the three text fields fall back to null when getPrimitive yields
        // null.
        String str = null;

        // Each getPrimitive lookup runs twice: once for the test and once for the value.
        unitPack.setType(helper.getPrimitive(unitPackObject, "type") != null ? helper.getPrimitive(unitPackObject, "type").getAsString() : str);
        unitPack.setName(helper.getPrimitive(unitPackObject, "name") != null ? helper.getPrimitive(unitPackObject, "name").getAsString() : str);
        unitPack.setDescription(helper.getPrimitive(unitPackObject, "description") != null ? helper.getPrimitive(unitPackObject, "description").getAsString() : str);
        // Numeric fields fall back to zero; speed, pillageStrength and upkeep are doubles, price
        // is a float, and the rest are ints.
        unitPack.setAttack(helper.getPrimitive(unitPackObject, "attack") != null ? helper.getPrimitive(unitPackObject, "attack").getAsInt() : 0);
        unitPack.setHitPoints(helper.getPrimitive(unitPackObject, "hitPoints") != null ? helper.getPrimitive(unitPackObject, "hitPoints").getAsInt() : 0);
        unitPack.setSpeed(helper.getPrimitive(unitPackObject, "speed") != null ? helper.getPrimitive(unitPackObject, "speed").getAsDouble() : 0.0d);
        unitPack.setCarryingCapacity(helper.getPrimitive(unitPackObject, "carryingCapacity") != null ? helper.getPrimitive(unitPackObject, "carryingCapacity").getAsInt() : 0);
        unitPack.setPillageStrength(helper.getPrimitive(unitPackObject, "pillageStrength") != null ? helper.getPrimitive(unitPackObject, "pillageStrength").getAsDouble() : 0.0d);
        unitPack.setUpkeep(helper.getPrimitive(unitPackObject, "upkeep") != null ? helper.getPrimitive(unitPackObject, "upkeep").getAsDouble() : 0.0d);
        unitPack.setItemType(helper.getPrimitive(unitPackObject, "itemType") != null ? helper.getPrimitive(unitPackObject, "itemType").getAsInt() : 0);
        unitPack.setMaxToBuy(helper.getPrimitive(unitPackObject, "maxToBuy") != null ? helper.getPrimitive(unitPackObject, "maxToBuy").getAsInt() : 0);
        unitPack.setPrice(helper.getPrimitive(unitPackObject, "price") != null ? helper.getPrimitive(unitPackObject, "price").getAsFloat() : 0.0f);
        unitPack.setGe(helper.getPrimitive(unitPackObject, "ge") != null ? helper.getPrimitive(unitPackObject, "ge").getAsInt() : 0);
        return unitPack;
    }
}
