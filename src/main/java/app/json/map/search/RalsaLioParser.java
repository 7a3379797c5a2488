/*
 * Parses a resource camp detail response into a RalsaLioEntity: camp identity and amounts, the
 * army stationed there, boost and fortify price lists, action flags and alliance owner fields.
 * Scalar keys use the inherited getPrimitive with 0, null or false defaults. The army object is
 * read as a name-to-count map through JsonElementReader and turned into ArmyItem entries. Its
 * positive counts are summed to stand in for a missing armyAmount. Both price arrays are parsed by
 * readers that call the static buildPricePack with this parser.
 */
package app.json.map.search;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RalsaLioEntity;

import app.json.BaseResponseParser;

public class RalsaLioParser extends BaseResponseParser {
    /**
     * Static helper shared by BoostPriceReader and FortifyPriceReader. parser must be non-null
     * even when element is null, since that check runs first. Returns null for a null element;
     * otherwise it returns a PricePack whose price and id default to 0 and bonus to null.
     */
    public static RalsaLioEntity.PricePack buildPricePack(RalsaLioParser parser, JsonElement element) {
        Objects.requireNonNull(parser);
        RalsaLioEntity.PricePack pricePack = null;
        if (element != null) {
            JsonObject json = element.getAsJsonObject();
            pricePack = new RalsaLioEntity.PricePack();
            JsonPrimitive primitive = parser.getPrimitive(json, "price");
            pricePack.setPrice((primitive != null) ? primitive.getAsInt() : 0);
            primitive = parser.getPrimitive(json, "id");
            pricePack.setId((primitive != null) ? primitive.getAsInt() : 0);
            primitive = parser.getPrimitive(json, "bonus");
            pricePack.setBonus((primitive != null) ? primitive.getAsString() : null);
        }
        return pricePack;
    }

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        RalsaLioEntity entity = new RalsaLioEntity();
        JsonPrimitive primitive = getPrimitive(json, "campId");
        entity.setCampId((primitive != null) ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "resType");
        entity.setResType((primitive != null) ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "campLevel");
        entity.setCampLevel((primitive != null) ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "name");
        entity.setName((primitive != null) ? primitive.getAsString() : null);

        // Running total of positive army units, used later as the fallback for armyAmount.
        int totalMaxSpace = 0;
        primitive = getPrimitive(json, "totalAmount");
        // totalAmount and totalLeftAmount are ints, unlike the long collected figures further
        // down.
        entity.setTotalAmount((primitive != null) ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "totalLeftAmount");
        entity.setTotalLeftAmount((primitive != null) ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "busynessType");
        entity.setBusynessType((primitive != null) ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "maxArmyAmount");
        // maxArmyAmount is a long; the int 0 default widens to 0L.
        entity.setMaxArmyAmount((primitive != null) ? primitive.getAsLong() : 0);

        if (json.has("army")) {
            // parseMap receives the raw army element; the null check below covers a null result
            // from it.
            Map<String, Integer> stringIntegerMap = parseMap(json.get("army"), new JsonElementReader(this));
            if (stringIntegerMap != null) {
                int armyAmount = 0;
                ArrayList<RalsaLioEntity.ArmyItem> armyItems = new ArrayList<>();
                Iterator<Map.Entry<String, Integer>> iterator = stringIntegerMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Integer> armyEntity = iterator.next();
                    String armyName = armyEntity.getKey();
                    // Each map value must be non-null, because intValue unboxes it.
                    int armyUnits = armyEntity.getValue().intValue();
                    // Zero and negative counts are left out of both the list and the sum. For
                    // example, {a:5, b:0, c:3} yields items a and c and an armyAmount of 8.
                    if (armyUnits > 0) {
                        armyAmount += armyUnits;
                        RalsaLioEntity.ArmyItem armyItem = new RalsaLioEntity.ArmyItem();
                        armyItem.setType(armyName);
                        armyItem.setCount(armyUnits);
                        armyItems.add(armyItem);
                    }
                }
                totalMaxSpace += armyAmount;
                // setArmy is called only when the army key exists and parseMap returned a map;
                // otherwise the entity keeps its default.
                entity.setArmy(armyItems);
            }
        }

        primitive = getPrimitive(json, "armyCargoCapacity");
        // armyCargoCapacity, collected and collectedPerSecond are all read as long.
        entity.setArmyCargoCapacity((primitive != null) ? primitive.getAsLong() : 0L);

        primitive = getPrimitive(json, "collected");
        entity.setCollected((primitive != null) ? primitive.getAsLong() : 0);

        primitive = getPrimitive(json, "collectedPerSecond");
        entity.setCollectedPerSecond((primitive != null) ? primitive.getAsLong() : 0);

        primitive = getPrimitive(json, "armyAmount");
        // armyAmount is read as an int, and 0 and absent are treated the same.
        int totalArmy = (primitive != null) ? primitive.getAsInt() : 0;
        // Without a reported amount, fall back to the summed army units
        if (totalArmy == 0) {
            // For example, a missing armyAmount with army {a:5, c:3} gives 8, while a reported 12
            // is kept as it is.
            totalArmy = totalMaxSpace;
        }
        entity.setArmyAmount(totalArmy);

        // Each boostPrice element is built by buildPricePack through BoostPriceReader.
        RalsaLioEntity.PricePack[] boostPricePack = parseTypedArray(json, "boostPrice", new BoostPriceReader(this));
        entity.setBoostPrice(boostPricePack);

        // fortifyPrice uses the same builder through FortifyPriceReader.
        RalsaLioEntity.PricePack[] fortifyPricePack = parseTypedArray(json, "fortifyPrice", new FortifyPriceReader(this));
        entity.setFortifyPrice(fortifyPricePack);

        primitive = getPrimitive(json, "canUseBoost");
        entity.setCanUseBoost((primitive != null) ? primitive.getAsBoolean() : false);

        primitive = getPrimitive(json, "canUseFortify");
        entity.setCanUseFortify((primitive != null) ? primitive.getAsBoolean() : false);

        primitive = getPrimitive(json, "canRecall");
        entity.setCanRecall((primitive != null) ? primitive.getAsBoolean() : false);

        primitive = getPrimitive(json, "allianceUserName");
        entity.setAllianceUserName((primitive != null) ? primitive.getAsString() : null);

        primitive = getPrimitive(json, "allianceUserId");
        entity.setAllianceUserId((primitive != null) ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "availableDiamonds");
        // availableDiamonds defaults to 0 when absent.
        entity.setAvailableDiamonds((primitive != null) ? primitive.getAsInt() : 0);

        return entity;
    }
}
