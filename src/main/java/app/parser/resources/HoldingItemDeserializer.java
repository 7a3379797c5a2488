package app.parser.resources;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Adapter for holdings elements. The whole nested mapping stays in
 * ResourcesAllProvincesParser.readHolding.
 */
public class HoldingItemDeserializer implements JsonParserHelper.ElementParser {
	public final ResourcesAllProvincesParser parser;

	public HoldingItemDeserializer(ResourcesAllProvincesParser parser) {
		this.parser = parser;
	}

    @Override
    public Serializable parse(p json) {
        r obj = json.i();
        return parser.readHolding(obj);
    }
}
