package app.build.deserializers;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

/**
 * Element adapter for each level's "effects" array, delegating to BuildPricesParser.parseEffect.
 */
public class EffectParser implements JsonParserHelper.ElementParser {
    public final BuildPricesParser parser;

    public EffectParser(BuildPricesParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r obj = element.i();
        return parser.parseEffect(obj);
    }
}
