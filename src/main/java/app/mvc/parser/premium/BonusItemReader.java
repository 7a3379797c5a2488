/*
 * Reads one bonus entry of a premium activation response, keeping only its description text (null
 * when absent). The read goes through the getPrimitive helper of the owning
 * PremiumActivateExtendParser.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;

public class BonusItemReader implements JsonParserHelper.ElementParser<PremiumActivateExtendEntity.BonusItem> {
    public final PremiumActivateExtendParser parser;

    public BonusItemReader(PremiumActivateExtendParser parser) {
        this.parser = parser;
    }

    @Override
    public PremiumActivateExtendEntity.BonusItem parse(JsonElement item) {
        // Each element must be a JSON object; getAsJsonObject throws IllegalStateException on
        // arrays, primitives or JSON null.
        JsonObject object = item.getAsJsonObject();

        PremiumActivateExtendEntity.BonusItem bonusItem = new PremiumActivateExtendEntity.BonusItem();
        JsonPrimitive primitive;

        primitive = parser.getPrimitive(object, "description");
        bonusItem.setDescription(primitive != null ? primitive.getAsString() : null);

        return bonusItem;
    }
}
