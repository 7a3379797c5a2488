/*
 * Parses a unit shop response into a BMUnitsEntity: diamonds, the daily limit and today's count,
 * limit text, five unit groups and the last purchases. Each group array goes through
 * parseUnitPacks, whose anonymous element parser fills a UnitPack using this instance's
 * getPrimitive. Last purchases go to UnitsLastPurchaseParser, which defers to the Gson context.
 * The UnitPack keys, types and defaults read here match those in UnitPackParser, which the healer
 * parser uses.
 */
package app.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMUnitsEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;

public class BMUnitsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject root, Type type, JsonDeserializationContext context) {
        JsonPrimitive task;
        BMUnitsEntity bmUnitsEntity = new BMUnitsEntity();
        bmUnitsEntity.setAvailableDiamonds(getPrimitive(root, "availableDiamonds") == null ? 0 : getPrimitive(root, "availableDiamonds").getAsInt());
        bmUnitsEntity.setDailyLimitPurchasesCount(getPrimitive(root, "dailyLimitPurchasesCount") == null ? 0 : getPrimitive(root, "dailyLimitPurchasesCount").getAsInt());
        // As with the other counts, a null result from getPrimitive becomes 0.
        bmUnitsEntity.setTodayPurchasesCount(getPrimitive(root, "todayPurchasesCount") == null ? 0 : getPrimitive(root, "todayPurchasesCount").getAsInt());
        String limitInfo = null;
        if (getPrimitive(root, "limitInfo") != null) {
            task = getPrimitive(root, "limitInfo");
            limitInfo = task.getAsString();
        }

        bmUnitsEntity.setLimitInfo(limitInfo);
        // groups is read with no null check, so this path relies on the response carrying it; its
        // five arrays are read as infantry, cavalry, archers, siege and spy.
        JsonObject group = root.getAsJsonObject("groups");
        bmUnitsEntity.setInfantry(parseUnitPacks(group.getAsJsonArray("infantry")));
        bmUnitsEntity.setCavalry(parseUnitPacks(group.getAsJsonArray("cavalry")));
        bmUnitsEntity.setArchers(parseUnitPacks(group.getAsJsonArray("archers")));
        bmUnitsEntity.setSiege(parseUnitPacks(group.getAsJsonArray("siege")));
        bmUnitsEntity.setSpy(parseUnitPacks(group.getAsJsonArray("spy")));
        // The list is passed to parseCollection with a UnitsLastPurchaseParser tied to this call's
        // context, then stored as the last purchases.
        ArrayList lastPurchaseItemsList = new ArrayList();
        parseCollection(root, "lastPurchase", new UnitsLastPurchaseParser(this, context), lastPurchaseItemsList);
        bmUnitsEntity.setLastPurchase(lastPurchaseItemsList);
        return bmUnitsEntity;
    }

    /**
     * Maps each element of a group array to a UnitPack through parseArray; a null element maps to
     * null.
     */
    public final UnitPack[] parseUnitPacks(JsonArray array) {
        return parseArray(array, new JsonParserHelper.ElementParser<UnitPack>() {
            @Override
            public UnitPack parse(JsonElement item) {
                if (item == null) {
                    return null;
                }
                UnitPack unitPack = new UnitPack();
                // getAsJsonObject throws on an element that is not a JSON object, so each group
                // entry has to be one.
                JsonObject unitPackObject = item.getAsJsonObject();
                // description is read through a local first, which gives the same result as the
                // inline form used for type and name.
                String description = null;
                // Text fields default to null and numeric ones to zero whenever getPrimitive
                // yields null.
                unitPack.setType(getPrimitive(unitPackObject, "type") == null ? null : getPrimitive(unitPackObject, "type").getAsString());
                unitPack.setName(getPrimitive(unitPackObject, "name") == null ? null : getPrimitive(unitPackObject, "name").getAsString());
                if (getPrimitive(unitPackObject, "description") != null) {
                    description = getPrimitive(unitPackObject, "description").getAsString();
                }
                unitPack.setDescription(description);
                unitPack.setAttack(getPrimitive(unitPackObject, "attack") == null ? 0 : getPrimitive(unitPackObject, "attack").getAsInt());
                unitPack.setHitPoints(getPrimitive(unitPackObject, "hitPoints") == null ? 0 : getPrimitive(unitPackObject, "hitPoints").getAsInt());
                // speed, pillageStrength and upkeep are doubles, price is a float, and the rest
                // are ints.
                unitPack.setSpeed(getPrimitive(unitPackObject, "speed") == null ? 0.0d : getPrimitive(unitPackObject, "speed").getAsDouble());
                unitPack.setCarryingCapacity(getPrimitive(unitPackObject, "carryingCapacity") == null ? 0 : getPrimitive(unitPackObject, "carryingCapacity").getAsInt());
                unitPack.setPillageStrength(getPrimitive(unitPackObject, "pillageStrength") == null ? 0.0d : getPrimitive(unitPackObject, "pillageStrength").getAsDouble());
                unitPack.setUpkeep(getPrimitive(unitPackObject, "upkeep") == null ? 0.0d : getPrimitive(unitPackObject, "upkeep").getAsDouble());
                unitPack.setItemType(getPrimitive(unitPackObject, "itemType") == null ? 0 : getPrimitive(unitPackObject, "itemType").getAsInt());
                unitPack.setMaxToBuy(getPrimitive(unitPackObject, "maxToBuy") == null ? 0 : getPrimitive(unitPackObject, "maxToBuy").getAsInt());
                unitPack.setPrice(getPrimitive(unitPackObject, "price") == null ? 0.0f : getPrimitive(unitPackObject, "price").getAsFloat());
                unitPack.setGe(getPrimitive(unitPackObject, "ge") == null ? 0 : getPrimitive(unitPackObject, "ge").getAsInt());
                return unitPack;
            }
        });
    }
}
