/*
 * Turns one element of the "army" array into an ArmyItem, reading type, name, woodPrice, ironPrice
 * and count through the owning ElsaLiaDeserializer's getPrimitive.
 */
package app.commandcenter.disband;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.ElsaLiaEntity;

public class ElsaLiaItemDeserializer implements JsonParserHelper.ElementParser<ElsaLiaEntity.ArmyItem> {

    /**
     * Supplies getPrimitive for every field lookup; it is set once in the constructor and the
     * class keeps no other state.
     */
    public final ElsaLiaDeserializer parser;

    public ElsaLiaItemDeserializer(ElsaLiaDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public ElsaLiaEntity.ArmyItem parse(JsonElement jsonElement) {
        // Gson throws IllegalStateException here when the element is not a JSON object, so a
        // non-object element is not skipped but throws.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        ElsaLiaEntity.ArmyItem item = new ElsaLiaEntity.ArmyItem();
        JsonPrimitive typeValue = parser.getPrimitive(jsonObject, "type");
        item.setType(typeValue != null ? typeValue.getAsString() : null);
        JsonPrimitive nameValue = parser.getPrimitive(jsonObject, "name");
        item.setName(nameValue != null ? nameValue.getAsString() : null);
        JsonPrimitive woodPriceValue = parser.getPrimitive(jsonObject, "woodPrice");
        // Prices are read as doubles; when getPrimitive returns null the price is 0.0, and a
        // numeric string such as "12.5" is parsed to 12.5.
        item.setWoodPrice(woodPriceValue != null ? woodPriceValue.getAsDouble() : 0.0);
        JsonPrimitive ironPriceValue = parser.getPrimitive(jsonObject, "ironPrice");
        item.setIronPrice(ironPriceValue != null ? ironPriceValue.getAsDouble() : 0.0);
        JsonPrimitive countValue = parser.getPrimitive(jsonObject, "count");
        item.setCount(countValue != null ? countValue.getAsInt() : 0);
        return item;
    }
}
