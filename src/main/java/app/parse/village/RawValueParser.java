package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import e.e.d.p;

/**
 * Produces no entity: each element's value is returned as is.
 */
public class RawValueParser implements JsonParserHelper.ElementParser {
    public RawValueParser(VillageParser parent) {
    }

    @Override
    public Serializable parse(p element) {
        return element.k();
    }
}
