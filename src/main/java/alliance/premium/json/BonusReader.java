package alliance.premium.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;

/**
 * Reads one "bonusesVisualText" element into a Bonus through the deserialization context.
 */
public final class BonusReader implements JsonParserHelper.ElementParser<Bonus> {
    public final JsonDeserializationContext context;

    public BonusReader(JsonDeserializationContext nVar) {
        this.context = nVar;
    }

    @Override
    public Bonus parse(JsonElement pVar) {
        JsonDeserializationContext nVar = this.context;
        // Without a context the element becomes null rather than being parsed.
        if (nVar == null) {
            return null;
        }
        return (Bonus) nVar.deserialize(pVar, Bonus.class);
    }
}
