package app.tortetix.json;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.WarBattlesEntity;

/**
 * Turns one entry of the battles array into a BattlesItem with attacker and defender parts.
 */
public class WarBattleItemParser implements JsonParserHelper.ElementParser {
    public final WarBattlesParser parser;
    public WarBattleItemParser(WarBattlesParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p jsonElement) {
        r jsonObject = jsonElement.i();
        WarBattlesEntity.BattlesItem item = new WarBattlesEntity.BattlesItem();
        // primitive is reused across the top-level keys and both sides, and it is reassigned
        // before each check. A missing reportId becomes 0, and a missing date or winner becomes
        // null.
        s primitive = parser.getPrimitive(jsonObject, "reportId");
        item.h(primitive == null ? 0 : primitive.g());
        primitive = parser.getPrimitive(jsonObject, "date");
        item.f(primitive==null?null:primitive.k());
        primitive = parser.getPrimitive(jsonObject, "winner");
        item.j(primitive==null?null:primitive.k());
        r attacker_content = parser.getObject(jsonObject, "attacker");
        WarBattlesEntity.BattlesItem.Attacker attacker = null;
        // When the attacker or defender object is absent, the item receives null instead of an
        // empty part.
        if (attacker_content != null) {
            attacker = new WarBattlesEntity.BattlesItem.Attacker();
            primitive = parser.getPrimitive(attacker_content, "id");
            attacker.a(primitive == null ? 0 : primitive.g());
            primitive = parser.getPrimitive(attacker_content, "name");
            attacker.b(primitive == null ? null : primitive.k());
        }
        item.e(attacker);
        r defender_content = parser.getObject(jsonObject, "defender");
        WarBattlesEntity.BattlesItem.Defender defender = null;
        if (defender_content != null) {
            defender = new WarBattlesEntity.BattlesItem.Defender();
            primitive = parser.getPrimitive(defender_content, "id");
            defender.a(primitive == null ? 0 : primitive.g());
            primitive = parser.getPrimitive(defender_content, "name");
            defender.b(primitive == null ? null : primitive.k());
        }
        item.g(defender);

        return item;
    }
}
