package app.json.commandcenter.attack;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Parses one "armyOnField" entry. It shares parseArmy with TotalArmyParser, so both lists hold the
 * same ArmyItem shape.
 */
public class ArmyItemParser implements JsonParserHelper.ElementParser {
    public final AttackParser parser;

    public ArmyItemParser(AttackParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(JsonElement jsonElement) {
        JsonObject json = jsonElement.getAsJsonObject();
        return AttackParser.parseArmy(parser, json);
    }
}
