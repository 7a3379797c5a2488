package app.json.map.search;

import e.e.d.p;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Reads one boostPrice entry through buildPricePack. A null entry becomes a null pack.
 */
public class BoostPriceReader implements JsonParserHelper.ElementParser {
    private final RalsaLioParser parser;

    public BoostPriceReader(RalsaLioParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        return RalsaLioParser.buildPricePack(parser, element);
    }
}
