/*
 * Converts one JSON object inside a main reward's items array into a WorldBossEntity.Item, using
 * the RewardsParser's lookup helper.
 */
package app.nomads;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public class WorldBossItemParser implements JsonParserHelper.ElementParser<WorldBossEntity.Item> {
    /**
     * The rewards parser that reached this item through MainRewardItemParser.
     */
    public final RewardsParser parser;

    public WorldBossItemParser(RewardsParser parser) {
        this.parser = parser;
    }

    @Override
    public WorldBossEntity.Item parse(JsonElement element) {
        // The element must be a JSON object, because there is no null branch.
        JsonObject e = element.getAsJsonObject();
        WorldBossEntity.Item entry = new WorldBossEntity.Item();
        JsonPrimitive typePrimitive = parser.getPrimitive(e, "type");
        // type is the only numeric field and defaults to 0. amount, image and quantity are kept as
        // strings and are null when absent.
        entry.setType(typePrimitive == null ? 0 : typePrimitive.getAsInt());
        JsonPrimitive amountPrimitive = parser.getPrimitive(e, "amount");
        entry.setAmount(amountPrimitive == null ? null : amountPrimitive.getAsString());
        JsonPrimitive imagePrimitive = parser.getPrimitive(e, "image");
        entry.setImage(imagePrimitive == null ? null : imagePrimitive.getAsString());
        JsonPrimitive quantityPrimitive = parser.getPrimitive(e, "quantity");
        entry.setQuantity(quantityPrimitive == null ? null : quantityPrimitive.getAsString());
        return entry;
    }
}
