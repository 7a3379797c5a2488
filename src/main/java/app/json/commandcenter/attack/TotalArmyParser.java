/*
 * Adapts AttackParser.parseArmy to ElementParser so the totalArmyList array becomes a list of
 * ArmyItem entries.
 */
package app.json.commandcenter.attack;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class TotalArmyParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem> {
    public final AttackParser parser;

    public TotalArmyParser(AttackParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem parse(JsonElement jsonElement) {
        JsonObject json = jsonElement.getAsJsonObject();
        // The conversion is the same as in ArmyItemParser; the two differ only in which array they
        // receive.
        return AttackParser.parseArmy(parser, json);
    }
}
