package app.build.deserializers;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

/**
 * Element adapter for the "levelsInfo" array, delegating to BuildPricesParser.parseLevelsInfoItem.
 */
public class LevelsInfoParser implements JsonParserHelper.ElementParser {

    public final BuildPricesParser parser;

    public LevelsInfoParser(BuildPricesParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r obj = element.i();
        return parser.parseLevelsInfoItem(obj);
    }
}
