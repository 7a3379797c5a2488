package app.build.deserializers;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

/**
 * Element adapter for each item's "requirements" array, delegating to
 * BuildScreenParser.parseRequirementEntity.
 */
public class RequirementParser implements JsonParserHelper.ElementParser {

    public final BuildScreenParser parser;

    public RequirementParser(BuildScreenParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r obj = element.i();
        return parser.parseRequirementEntity(obj);
    }
}
