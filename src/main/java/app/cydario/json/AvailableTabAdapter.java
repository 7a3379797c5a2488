package app.cydario.json;

import e.e.d.p;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Each "availableTabs" element is returned as element.g() yields it.
 */
public class AvailableTabAdapter implements JsonParserHelper.ElementParser {

    public AvailableTabAdapter(CydaRioTabDeserializer tabParser) {
    }

    @Override
    public Serializable parse(p element) {
        return element.g();
    }
}
