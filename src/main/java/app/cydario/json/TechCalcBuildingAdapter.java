/*
 * Parses one "buildings" element of the tech calculator response by taking it as a JsonObject and
 * delegating to TechCalcDeserializer.readItem, so buildings carry the same fields as the named
 * top-level items.
 */
package app.cydario.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class TechCalcBuildingAdapter implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcItem> {

    public final TechCalcDeserializer buildingParser;

    public TechCalcBuildingAdapter(TechCalcDeserializer buildingParser) {
        this.buildingParser = buildingParser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcItem parse(JsonElement element) {
        JsonObject object = element.getAsJsonObject();
        return buildingParser.readItem(object);
    }
}
