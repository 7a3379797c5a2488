/*
 * Element parser for negative bonus texts in GovernmentsBonusEffectsDeserializer: a null element
 * gives null, and any other gives its string form.
 */
package l.a.a.a.p.governments;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class NegativeBonusParser implements JsonParserHelper.ElementParser<String> {
    public NegativeBonusParser(GovernmentsBonusEffectsDeserializer governmentsBonusEffectsDeserializer) {
    }

    @Override
    public String parse(JsonElement element) {
        if (element != null) {
            return element.getAsString();
        }
        return null;
    }
}
