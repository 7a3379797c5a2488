package app.cydario.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Parses one "researches" entry with readItem, so researches share the TechCalcItem shape.
 */
public class TechCalcResearchAdapter implements JsonParserHelper.ElementParser {

    public final TechCalcDeserializer researchParser;

    public TechCalcResearchAdapter(TechCalcDeserializer researchParser) {
        this.researchParser = researchParser;
    }

    @Override
    public Serializable parse(JsonElement element) {
        JsonObject object = element.getAsJsonObject();
        return researchParser.readItem(object);
    }
}
