package app.cydario.json;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

/**
 * Turns one "levels" element into a TechCalcPrice through the shared readPrice; the element must
 * not be null.
 */
public class TechCalcPriceAdapter implements JsonParserHelper.ElementParser {

    public final TechCalcCalculationDeserializer priceParser;

    public TechCalcPriceAdapter(TechCalcCalculationDeserializer priceParser) {
        this.priceParser = priceParser;
    }

    @Override
    public Serializable parse(p element) {
        r object = element.i();
        return priceParser.readPrice(object);
    }
}
