/*
 * Element parser for positive bonus texts in GovernmentsBonusEffectsDeserializer: a null element
 * gives null, and any other gives its string form.
 */
package l.a.a.a.p.governments;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class PositiveBonusParser implements JsonParserHelper.ElementParser<String> {
    public PositiveBonusParser(GovernmentsBonusEffectsDeserializer governmentsBonusEffectsDeserializer) {
    }

    @Override
    public String parse(JsonElement element) {
        if (element != null) {
            return element.getAsString();
        }
        return null;
    }
}
