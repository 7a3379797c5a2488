/*
 * Converts one reward entry into a CydeNex holding its type string and amount, using the owning
 * CydeNexDeserializer for key lookups.
 */
package app.reward.online;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexEntity;

public class CydeNexItemReader implements JsonParserHelper.ElementParser<CydeNexEntity.CydeNex> {

    public final CydeNexDeserializer deserializer;

    public CydeNexItemReader(CydeNexDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public CydeNexEntity.CydeNex parse(JsonElement elem) {
        // Each entry must be a JSON object, or getAsJsonObject throws.
        JsonObject rewardJson = elem.getAsJsonObject();
        JsonParserHelper parserHelper = deserializer;
        CydeNexEntity.CydeNex reward = new CydeNexEntity.CydeNex();
        JsonPrimitive type = parserHelper.getPrimitive(rewardJson, "type");
        reward.setType(type != null ? type.getAsString() : null);
        JsonPrimitive amount = parserHelper.getPrimitive(rewardJson, "amount");
        // amount is read as a long, so a value like 400000 fits easily, and a missing amount
        // becomes 0L.
        reward.setAmount(amount != null ? amount.getAsLong() : 0L);
        return reward;
    }
}
