/*
 * Builds one SanctuaryEntity.Bonus from an element of the bonuses array. It reads id, description,
 * image and bonus through the owning SanctuaryParser's getPrimitive, so lookup behaviour matches
 * the rest of the sanctuary parsing.
 */
package relic;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity;

public class SanctuaryBonusDeserializer implements JsonParserHelper.ElementParser<SanctuaryEntity.Bonus> {

    public final SanctuaryParser parser;

    public SanctuaryBonusDeserializer(SanctuaryParser parser) {
        this.parser = parser;
    }

    @Override
    public SanctuaryEntity.Bonus parse(JsonElement jsonElement) {
        // A null element gives a null Bonus instead of an empty one.
        SanctuaryEntity.Bonus result = null;
        if (jsonElement != null) {
            // The element must be a JSON object; Gson's getAsJsonObject throws
            // IllegalStateException for any other kind.
            final JsonObject bonusJson = jsonElement.getAsJsonObject();
            result = new SanctuaryEntity.Bonus();
            JsonPrimitive idPrimitive = parser.getPrimitive(bonusJson, "id");
            // A missing id becomes 0 and missing text fields become null. bonus is read as a
            // string, not a number.
            result.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
            JsonPrimitive descriptionPrimitive = parser.getPrimitive(bonusJson, "description");
            result.setDescription(descriptionPrimitive != null ? descriptionPrimitive.getAsString() : null);
            JsonPrimitive imagePrimitive = parser.getPrimitive(bonusJson, "image");
            result.setImage(imagePrimitive != null ? imagePrimitive.getAsString() : null);
            JsonPrimitive bonusPrimitive = parser.getPrimitive(bonusJson, "bonus");
            result.setBonus(bonusPrimitive != null ? bonusPrimitive.getAsString() : null);
        }
        return result;
    }
}
