package app.cydario.json;

import e.e.d.p;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Each "availableLevels" element is returned as element.g() yields it.
 */
public class AvailableLevelAdapter implements JsonParserHelper.ElementParser {

    public AvailableLevelAdapter(CydaRioRequirementsDeserializer requirementsParser) {
    }

    @Override
    public Serializable parse(p element) {
        return element.g();
    }
}
