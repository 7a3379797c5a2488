/*
 * Builds one WorldBossEntity.Item reward entry from a JSON object, reading each key through the
 * WorldBossParser passed in. WorldBossParser.parseRewardItem uses this reader for every element of
 * a reward's items array.
 */
package app.entity.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public class BossItemReader implements JsonParserHelper.ElementParser<WorldBossEntity.Item> {

    public final WorldBossParser parser;

    public BossItemReader(WorldBossParser parser) {
        this.parser = parser;
    }

    @Override
    public WorldBossEntity.Item parse(JsonElement json) {
        // A non-object element makes getAsJsonObject throw, and the exception propagates out of
        // parse.
        JsonObject itemJson = json.getAsJsonObject();
        JsonPrimitive primitive;
        WorldBossEntity.Item item = new WorldBossEntity.Item();
        /*
          type
        */
        primitive = parser.getPrimitive(itemJson, "type");
        item.setType(primitive != null ? primitive.getAsInt() : 0);
        /*
          amount
         */
        primitive = parser.getPrimitive(itemJson, "amount");
        // amount is kept as text: getAsString turns a JSON number such as 5 into "5", and a
        // missing key gives null rather than zero.
        item.setAmount(primitive != null ? primitive.getAsString() : null);
        /*
          text
         */
        primitive = parser.getPrimitive(itemJson, "text");
        item.setText(primitive != null ? primitive.getAsString() : null);
        /*
          chestCategoryId
         */
        primitive = parser.getPrimitive(itemJson, "chestCategoryId");
        // Unlike amount and quantity, chestCategoryId must be a number or a numeric string; a
        // value such as "abc" makes getAsInt throw NumberFormatException.
        item.setChestCategoryId(primitive != null ? primitive.getAsInt() : 0);
        /*
          image
         */
        primitive = parser.getPrimitive(itemJson, "image");
        item.setImage(primitive != null ? primitive.getAsString() : null);
        /*
          quantity
         */
        primitive = parser.getPrimitive(itemJson, "quantity");
        item.setQuantity(primitive != null ? primitive.getAsString() : null);
        return item;
    }
}
