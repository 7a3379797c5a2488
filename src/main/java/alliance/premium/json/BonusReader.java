/*
 * Turns one JSON element into a Bonus by handing it to the Gson deserialization context supplied
 * at construction. GeneralTabDeserializer passes one of these to parseTypedArray for the
 * bonusesVisualText array.
 */
package alliance.premium.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;

public final class BonusReader implements JsonParserHelper.ElementParser<Bonus> {
    public final JsonDeserializationContext context;

    public BonusReader(JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public Bonus parse(JsonElement element) {
        JsonDeserializationContext deserializationContext = this.context;
        // Without a context, every element yields null instead of throwing.
        if (deserializationContext == null) {
            return null;
        }
        return (Bonus) deserializationContext.deserialize(element, Bonus.class);
    }
}
