/*
 * Builds the premium activation or extension entity from scalar status fields and two arrays. The
 * premium periods are read by PremiumItemReader and the bonus descriptions by BonusItemReader.
 * Both readers receive this parser so they can reuse its getPrimitive helper.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;

public class PremiumActivateExtendParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        PremiumActivateExtendEntity entity = new PremiumActivateExtendEntity();
        JsonPrimitive primitive;

        primitive = getPrimitive(response, "hasPremium");
        entity.setHasPremium(primitive != null ? primitive.getAsBoolean() : false);
        primitive = getPrimitive(response, "availableDiamonds");
        entity.setAvailableDiamonds(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(response, "timeLeft");
        entity.setTimeLeft(primitive != null ? primitive.getAsInt() : 0);
        // The expiry date stays a raw string, separate from the integer time left read above.
        primitive = getPrimitive(response, "expireDate");
        entity.setExpireDate(primitive != null ? primitive.getAsString() : null);
        // The keys are premium and bonus, and each array is built element by element through its
        // own reader.
        entity.setPremium(parseTypedArray(response, "premium", new PremiumItemReader(this)));
        entity.setBonus(parseTypedArray(response, "bonus", new BonusItemReader(this)));

        return entity;
    }
}
