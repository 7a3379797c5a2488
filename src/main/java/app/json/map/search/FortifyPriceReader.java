package app.json.map.search;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Reads one fortifyPrice entry through buildPricePack. A null entry becomes a null pack.
 */
public class FortifyPriceReader implements JsonParserHelper.ElementParser {
    private final RalsaLioParser parser;

    public FortifyPriceReader(RalsaLioParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(JsonElement element) {
        return RalsaLioParser.buildPricePack(parser, element);
    }
}
