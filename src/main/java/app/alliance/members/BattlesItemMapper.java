/*
 * Maps one battles array element to an AllianceMemberBattlesEntity.BattlesItem through the
 * getPrimitive of the AllianceMemberBattlesParser passed in. It uses false for a missing winner
 * flag and null for any missing string.
 */
package app.alliance.members;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberBattlesEntity;

public class BattlesItemMapper implements JsonParserHelper.ElementParser<AllianceMemberBattlesEntity.BattlesItem> {

    public final AllianceMemberBattlesParser parser;

    public BattlesItemMapper(AllianceMemberBattlesParser parser) {
        this.parser = parser;
    }

    @Override
    public AllianceMemberBattlesEntity.BattlesItem parse(JsonElement element) {
        JsonObject json = element.getAsJsonObject();

        AllianceMemberBattlesEntity.BattlesItem item = new AllianceMemberBattlesEntity.BattlesItem();

        JsonPrimitive isAttackerWinner = parser.getPrimitive(json, "isAttackerWinner");
        // isAttackerWinner falls back to false, so a missing flag reads the same as a sent false.
        item.setAttackerWinner(isAttackerWinner != null ? isAttackerWinner.getAsBoolean() : false);

        JsonPrimitive id = parser.getPrimitive(json, "id");
        // id is read as a string, so a numeric id such as 42 in the JSON is stored as "42".
        item.setId(id != null ? id.getAsString() : null);

        JsonPrimitive attackerName = parser.getPrimitive(json, "attackerName");
        item.setAttackerName(attackerName != null ? attackerName.getAsString() : null);

        JsonPrimitive defenderName = parser.getPrimitive(json, "defenderName");
        item.setDefenderName(defenderName != null ? defenderName.getAsString() : null);

        JsonPrimitive date = parser.getPrimitive(json, "date");
        // date is kept as the raw string from the response; nothing here parses it into a date
        // type.
        item.setDate(date != null ? date.getAsString() : null);

        return item;
    }
}
