/*
 * Adapts AttackParser.parseArmy to the ElementParser interface so AttackParser can map its
 * armyOnField array into ArmyItem entries.
 */
package app.json.commandcenter.attack;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class ArmyItemParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem> {
    public final AttackParser parser;

    public ArmyItemParser(AttackParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem parse(JsonElement jsonElement) {
        JsonObject json = jsonElement.getAsJsonObject();
        // Uses the same static routine as TotalArmyParser, so both arrays share one field layout.
        return AttackParser.parseArmy(parser, json);
    }
}
