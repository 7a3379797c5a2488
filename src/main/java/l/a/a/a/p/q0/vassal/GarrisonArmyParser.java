/*
 * Adapts the shared army-item parsing to parseTypedArray for the garrisonArmy array. It matches
 * FieldArmyParser, so both arrays produce the same ArmyItem shape.
 */
package l.a.a.a.p.q0.vassal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * GarrisonArmy parser
 *
 */
public class GarrisonArmyParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity.ArmyItem> {

    /**
     * Passed through to parseArmy for its getPrimitive lookups.
     */
    public final VassalTributeParser parser;

    public GarrisonArmyParser(VassalTributeParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity.ArmyItem parse(JsonElement element) {
        // A non-object element makes Gson throw IllegalStateException.
        JsonObject armyItemObject = element.getAsJsonObject();
        return VassalTributeParser.parseArmy(parser, armyItemObject);
    }
}
