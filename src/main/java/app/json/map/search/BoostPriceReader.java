package app.json.map.search;

import com.google.gson.JsonElement;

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
    public Serializable parse(JsonElement element) {
        return RalsaLioParser.buildPricePack(parser, element);
    }
}
