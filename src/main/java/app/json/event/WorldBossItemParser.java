/*
 * Maps one element of a reward entry's items array into a WorldBossEntity.Item with its type,
 * amount and chest category id. Absent ints become 0 and an absent amount null.
 */
package app.json.event;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public class WorldBossItemParser implements JsonParserHelper.ElementParser<WorldBossEntity.Item> {
    public final SpecialEventParser helper;

    public WorldBossItemParser(SpecialEventParser helper) {
        this.helper = helper;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public WorldBossEntity.Item parse(JsonElement json) {
        JsonObject itemJson = json.getAsJsonObject();
        WorldBossEntity.Item item = new WorldBossEntity.Item();
        JsonPrimitive type = helper.getPrimitive(itemJson, "type");
        item.setType(type != null ? type.getAsInt() : 0);
        JsonPrimitive amount = helper.getPrimitive(itemJson, "amount");
        // amount is kept as a string, so a numeric value such as 250 is stored as "250".
        item.setAmount(amount != null ? amount.getAsString() : null);
        JsonPrimitive categoryId = helper.getPrimitive(itemJson, "chestCategoryId");
        item.setChestCategoryId(categoryId != null ? categoryId.getAsInt() : 0);
        return item;
    }
}
