/*
 * Reads one holdingSkillBonuses entry into a label and value pair, both kept as strings. It uses
 * the lookup helpers of the CurrentHoldingParser that builds it.
 */
package app.pelveTor.economy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.pelvetor.economy.PelveTorEconomyCurrentHoldingEntity;

public class HoldingSkillBonusParser implements JsonParserHelper.ElementParser<PelveTorEconomyCurrentHoldingEntity.HoldingSkillBonusesItem> {

    public final CurrentHoldingParser parser;

    public HoldingSkillBonusParser(CurrentHoldingParser parser) {
        this.parser = parser;
    }

    @Override
    public PelveTorEconomyCurrentHoldingEntity.HoldingSkillBonusesItem parse(JsonElement jsonElement) {
        // Gson throws IllegalStateException here when the entry is not a JSON object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonParserHelper helper = parser;
        PelveTorEconomyCurrentHoldingEntity.HoldingSkillBonusesItem holdingSkillBonusesItem =
                new PelveTorEconomyCurrentHoldingEntity.HoldingSkillBonusesItem();
        JsonPrimitive prim = helper.getPrimitive(jsonObject, "label");
        holdingSkillBonusesItem.setLabel(prim != null? prim.getAsString() : null);
        prim = helper.getPrimitive(jsonObject, "value");
        // value stays a string even when it looks numeric, so text such as "+5%" passes through
        // unchanged. An absent value gives null.
        holdingSkillBonusesItem.setValue(prim != null? prim.getAsString() : null);
        return holdingSkillBonusesItem;

    }
}
