/*
 * Converts one "battles" array entry into a BattlesItem. Each key is pulled through the owning
 * BattlesEntityParser's getPrimitive, and 0, null or false is substituted when a key yields
 * nothing.
 */
package app.pelveTor.battles;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.pelvetor.battles.PelveTorBattlesEntity;

public class BattlesItemParser implements JsonParserHelper.ElementParser<PelveTorBattlesEntity.BattlesItem> {

    public final BattlesEntityParser parser;

    public BattlesItemParser(BattlesEntityParser parser) {
        this.parser = parser;
    }

    @Override
    public PelveTorBattlesEntity.BattlesItem parse(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // The entity parser is used through its JsonParserHelper type, which compiles only because
        // BattlesEntityParser is one.
        JsonParserHelper helper = parser;
        PelveTorBattlesEntity.BattlesItem battlesItem = new PelveTorBattlesEntity.BattlesItem();
        JsonPrimitive prim = helper.getPrimitive(jsonObject, "id");
        // id and reportId are read as ints. A string such as "42" is parsed by Gson, while
        // non-numeric text throws NumberFormatException.
        battlesItem.setId(prim != null ? prim.getAsInt() : 0);
        prim = helper.getPrimitive(jsonObject, "attacker");
        battlesItem.setAttacker(prim != null ? prim.getAsString() : null);
        prim = helper.getPrimitive(jsonObject, "defender");
        battlesItem.setDefender(prim != null ? prim.getAsString() : null);
        prim = helper.getPrimitive(jsonObject, "date");
        // date stays the raw string; it is not turned into a date type here.
        battlesItem.setDate(prim != null ? prim.getAsString() : null);
        prim = helper.getPrimitive(jsonObject, "reportId");
        battlesItem.setReportId(prim != null ? prim.getAsInt() : 0);
        prim = helper.getPrimitive(jsonObject, "isAttackerWinner");
        battlesItem.setIsAttackerWinner(prim != null && prim.getAsBoolean());
        return battlesItem;
    }
}
