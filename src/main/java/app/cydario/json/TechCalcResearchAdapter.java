/*
 * Converts one "researches" element into a TechCalcItem through TechCalcDeserializer.readItem,
 * matching TechCalcBuildingAdapter, so research entries have the same fields and the same zero or
 * null defaults as buildings.
 */
package app.cydario.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class TechCalcResearchAdapter implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcItem> {

    public final TechCalcDeserializer researchParser;

    public TechCalcResearchAdapter(TechCalcDeserializer researchParser) {
        this.researchParser = researchParser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcItem parse(JsonElement element) {
        // No null check is made, so a null element fails here before readItem runs.
        JsonObject object = element.getAsJsonObject();
        return researchParser.readItem(object);
    }
}
