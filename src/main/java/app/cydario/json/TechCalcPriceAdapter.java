/*
 * Converts one "levels" element of the calculation response into a TechCalcPrice by taking it as a
 * JsonObject and calling readPrice on the TechCalcCalculationDeserializer given at construction.
 */
package app.cydario.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class TechCalcPriceAdapter implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcPrice> {

    public final TechCalcCalculationDeserializer priceParser;

    public TechCalcPriceAdapter(TechCalcCalculationDeserializer priceParser) {
        this.priceParser = priceParser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcPrice parse(JsonElement element) {
        // A non-object element makes getAsJsonObject throw IllegalStateException, and a null one
        // throws NullPointerException.
        JsonObject object = element.getAsJsonObject();
        return priceParser.readPrice(object);
    }
}
