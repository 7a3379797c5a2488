package app.cydario.json;

import e.e.d.p;
import e.e.d.r;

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
    public Serializable parse(p element) {
        r object = element.i();
        return researchParser.readItem(object);
    }
}
