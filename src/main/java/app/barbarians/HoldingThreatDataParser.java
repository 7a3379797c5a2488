/*
 * Converts one holdings array element into HoldingThreatData for BarbarianThreatParser, reading
 * id, type, number and threatLevel through the owning parser's getPrimitive helper.
 */
package app.barbarians;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.barbarians.HoldingThreatData;

public final class HoldingThreatDataParser implements JsonParserHelper.ElementParser<HoldingThreatData> {
    /**
     * Owning parser whose getPrimitive helper does every field lookup in parse.
     */
    public final BarbarianThreatParser parser;

    public HoldingThreatDataParser(BarbarianThreatParser parser) {
        this.parser = parser;
    }

    @Override
    public HoldingThreatData parse(JsonElement json) {
        JsonObject object;
        BarbarianThreatParser barbarianThreatParser = this.parser;
        HoldingThreatData holdingThreatData = null;
        // A Java null element yields a null result instead of an exception; an element that is not
        // a JSON object still makes Gson's getAsJsonObject throw IllegalStateException.
        if (json == null) {
            object = null;
        } else {
            object = json.getAsJsonObject();
        }
        if (object != null) {
            String threatLevel = null;
            JsonPrimitive idValue = barbarianThreatParser.getPrimitive(object, "id");
            // id is kept as text, so a numeric id such as 17 arrives as "17". The numeric type and
            // number fall back to 0, and threatLevel falls back to null, when their primitives are
            // null.
            String id = idValue != null ? idValue.getAsString() : null;
            JsonPrimitive typeValue = barbarianThreatParser.getPrimitive(object, "type");
            int type = typeValue != null ? typeValue.getAsInt() : 0;
            JsonPrimitive numberValue = barbarianThreatParser.getPrimitive(object, "number");
            int number = numberValue != null ? numberValue.getAsInt() : 0;
            JsonPrimitive threatLevelValue = barbarianThreatParser.getPrimitive(object, "threatLevel");
            if (threatLevelValue != null) {
                threatLevel = threatLevelValue.getAsString();
            }
            holdingThreatData = new HoldingThreatData(id, type, number, threatLevel);
        }
        return holdingThreatData;
    }
}
