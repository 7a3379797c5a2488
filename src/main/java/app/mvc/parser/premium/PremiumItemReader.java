/*
 * Reads one premium offer element into a PremiumItem with its period text, integer price and type
 * text. The reads use the getPrimitive helper of the owning PremiumActivateExtendParser.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;

public class PremiumItemReader implements JsonParserHelper.ElementParser<PremiumActivateExtendEntity.PremiumItem> {
    public final PremiumActivateExtendParser parser;

    public PremiumItemReader(PremiumActivateExtendParser parser) {
        this.parser = parser;
    }

    @Override
    public PremiumActivateExtendEntity.PremiumItem parse(JsonElement item) {
        // Non-object elements make getAsJsonObject throw IllegalStateException.
        JsonObject object = item.getAsJsonObject();

        PremiumActivateExtendEntity.PremiumItem premiumItem = new PremiumActivateExtendEntity.PremiumItem();
        JsonPrimitive primitive;

        primitive = parser.getPrimitive(object, "period");
        premiumItem.setPeriod(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(object, "price");
        // This price is an int, unlike the string prices of packages and special offers; a missing
        // price reads as 0.
        premiumItem.setPrice(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(object, "type");
        premiumItem.setType(primitive != null ? primitive.getAsString() : null);

        return premiumItem;
    }
}
