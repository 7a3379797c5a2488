/*
 * Adapts RalsaLioParser.buildPricePack to ElementParser for the fortifyPrice array. It runs the
 * same logic as BoostPriceReader but is kept as a separate type.
 */
package app.json.map.search;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class FortifyPriceReader implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.resourcedepots.RalsaLioEntity.PricePack> {
    private final RalsaLioParser parser;

    public FortifyPriceReader(RalsaLioParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.resourcedepots.RalsaLioEntity.PricePack parse(JsonElement element) {
        // Null elements come back from buildPricePack as null PricePack entries.
        return RalsaLioParser.buildPricePack(parser, element);
    }
}
