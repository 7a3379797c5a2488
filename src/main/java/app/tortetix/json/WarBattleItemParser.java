/*
 * Converts one battle entry into a BattlesItem: the top-level reportId, date and winner, then
 * optional attacker and defender objects, each with an id and a name. All lookups use the
 * WarBattlesParser passed in, and a single primitive variable is reused across every field. A
 * nested object that is not found leaves its part null, and null primitives fall back to 0 or
 * null.
 */
package app.tortetix.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.WarBattlesEntity;

public class WarBattleItemParser implements JsonParserHelper.ElementParser<WarBattlesEntity.BattlesItem> {
    public final WarBattlesParser parser;
    public WarBattleItemParser(WarBattlesParser parser) {
        this.parser = parser;
    }

    @Override
    public WarBattlesEntity.BattlesItem parse(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        WarBattlesEntity.BattlesItem item = new WarBattlesEntity.BattlesItem();
        // reportId becomes 0 when its primitive is null, so a value of 0 is ambiguous between a
        // real report id and no value.
        JsonPrimitive primitive = parser.getPrimitive(jsonObject, "reportId");
        item.setReportId(primitive == null ? 0 : primitive.getAsInt());
        primitive = parser.getPrimitive(jsonObject, "date");
        item.setDate(primitive==null?null:primitive.getAsString());
        primitive = parser.getPrimitive(jsonObject, "winner");
        // winner is copied as a plain string; this method does not check it against the attacker
        // or defender name.
        item.setWinner(primitive==null?null:primitive.getAsString());
        JsonObject attacker_content = parser.getObject(jsonObject, "attacker");
        WarBattlesEntity.BattlesItem.Attacker attacker = null;
        if (attacker_content != null) {
            attacker = new WarBattlesEntity.BattlesItem.Attacker();
            primitive = parser.getPrimitive(attacker_content, "id");
            attacker.setId(primitive == null ? 0 : primitive.getAsInt());
            primitive = parser.getPrimitive(attacker_content, "name");
            attacker.setName(primitive == null ? null : primitive.getAsString());
        }
        item.setAttacker(attacker);
        JsonObject defender_content = parser.getObject(jsonObject, "defender");
        WarBattlesEntity.BattlesItem.Defender defender = null;
        // This block mirrors the attacker block field for field.
        if (defender_content != null) {
            defender = new WarBattlesEntity.BattlesItem.Defender();
            primitive = parser.getPrimitive(defender_content, "id");
            defender.setId(primitive == null ? 0 : primitive.getAsInt());
            primitive = parser.getPrimitive(defender_content, "name");
            defender.setName(primitive == null ? null : primitive.getAsString());
        }
        item.setDefender(defender);

        return item;
    }
}
