/*
 * Converts one element of the items array into an ItemsItem. The owning RenneVikParser is used
 * only for its getPrimitive lookup. Each key is read, null-checked and converted on its own, so
 * one absent key does not affect the others. The adapter keeps only the parser reference, so a
 * single instance can parse every element of the array in turn.
 */
package app.parser.rennevik;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commerce.RenneVikEntity;

/**
 * RenneVikParser.createEntity creates one of these for each call and passes it to parseTypedArray
 * for the items key.
 */
public class RenneVikItemAdapter implements JsonParserHelper.ElementParser<RenneVikEntity.ItemsItem> {
    /**
     * Held only to reach the lookup helper; parse never changes it.
     */
    public final RenneVikParser parser;

    public RenneVikItemAdapter(RenneVikParser parser) {
        this.parser = parser;
    }

    @Override
    public RenneVikEntity.ItemsItem parse(JsonElement element) {
        boolean transportAvailable;
        // Gson throws IllegalStateException here when an array element is not an object, such as a
        // bare number.
        JsonObject json = element.getAsJsonObject();
        RenneVikParser renneVikParser = this.parser;
        RenneVikEntity.ItemsItem item = new RenneVikEntity.ItemsItem();
        JsonPrimitive typeId = renneVikParser.getPrimitive(json, "typeId");
        item.setTypeId(typeId != null ? typeId.getAsInt() : 0);
        JsonPrimitive level = renneVikParser.getPrimitive(json, "level");
        item.setLevel(level != null ? level.getAsInt() : 0);
        JsonPrimitive name = renneVikParser.getPrimitive(json, "name");
        // Starts as null and is replaced only when the buildTime lookup returns a value. The
        // result matches the ternary pattern used for the other keys.
        String buildTime = null;
        item.setName(name != null ? name.getAsString() : null);
        JsonPrimitive description = renneVikParser.getPrimitive(json, "description");
        item.setDescription(description != null ? description.getAsString() : null);
        JsonPrimitive wood = renneVikParser.getPrimitive(json, "wood");
        // Costs are read as int here, while RenneVikParser reads the available resource amounts as
        // long.
        item.setWood(wood != null ? wood.getAsInt() : 0);
        JsonPrimitive iron = renneVikParser.getPrimitive(json, "iron");
        item.setIron(iron != null ? iron.getAsInt() : 0);
        JsonPrimitive stone = renneVikParser.getPrimitive(json, "stone");
        item.setStone(stone != null ? stone.getAsInt() : 0);
        JsonPrimitive gold = renneVikParser.getPrimitive(json, "gold");
        item.setGold(gold != null ? gold.getAsInt() : 0);
        JsonPrimitive buildTimeValue = renneVikParser.getPrimitive(json, "buildTime");
        if (buildTimeValue != null) {
            // Kept as the raw string; it is not converted into a number of seconds or a duration.
            buildTime = buildTimeValue.getAsString();
        }
        item.setBuildTime(buildTime);
        JsonPrimitive tradePotential = renneVikParser.getPrimitive(json, "tradePotential");
        // The three trade values are independent ints, each defaulting to 0. Nothing here derives
        // one from another.
        item.setTradePotential(tradePotential != null ? tradePotential.getAsInt() : 0);
        JsonPrimitive tradeLevel = renneVikParser.getPrimitive(json, "tradeLevel");
        item.setTradeLevel(tradeLevel != null ? tradeLevel.getAsInt() : 0);
        JsonPrimitive tradeGoldIncome = renneVikParser.getPrimitive(json, "tradeGoldIncome");
        item.setTradeGoldIncome(tradeGoldIncome != null ? tradeGoldIncome.getAsInt() : 0);
        JsonPrimitive upgradable = renneVikParser.getPrimitive(json, "upgradable");
        item.setUpgradable(upgradable != null ? upgradable.getAsBoolean() : false);
        JsonPrimitive isAvailable = renneVikParser.getPrimitive(json, "isAvailable");
        // Stored through setAvailable, paired with setMaxLevel and setTransportAvailable below.
        item.setAvailable(isAvailable != null ? isAvailable.getAsBoolean() : false);
        JsonPrimitive isMaxLevel = renneVikParser.getPrimitive(json, "isMaxLevel");
        item.setMaxLevel(isMaxLevel != null ? isMaxLevel.getAsBoolean() : false);
        JsonPrimitive isTransportAvailable = renneVikParser.getPrimitive(json, "isTransportAvailable");
        // This if/else gives the same result as the ternary used for the other flags: false when
        // the lookup returns nothing.
        if (isTransportAvailable != null) {
            transportAvailable = isTransportAvailable.getAsBoolean();
        } else {
            transportAvailable = false;
        }
        item.setTransportAvailable(transportAvailable);
        return item;
    }
}
