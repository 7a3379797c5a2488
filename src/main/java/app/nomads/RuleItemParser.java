/*
 * Converts one JSON element from the rules list into a Rule with a title and a description, using
 * the owning RulesParser for lookups. A null element gives a null Rule.
 */
package app.nomads;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRulesEntity;

public class RuleItemParser implements JsonParserHelper.ElementParser<NomadsRulesEntity.Rule> {
    public final RulesParser parser;

    public RuleItemParser(RulesParser parser) {
        this.parser = parser;
    }

    @Override
    public NomadsRulesEntity.Rule parse(JsonElement element) {
        Serializable entity = null;
        // A null element skips all lookups and returns null.
        if (element != null) {
            JsonObject e = element.getAsJsonObject();
            NomadsRulesEntity.Rule entry;
            entry = new NomadsRulesEntity.Rule();
            JsonPrimitive titlePrimitive = parser.getPrimitive(e, "title");
            // A missing title or description becomes null on the Rule.
            entry.setTitle(titlePrimitive == null ? null : titlePrimitive.getAsString());
            JsonPrimitive descriptionPrimitive = parser.getPrimitive(e, "description");
            entity = descriptionPrimitive == null ? null : descriptionPrimitive.getAsString();
            entry.setDescription(descriptionPrimitive == null ? null : descriptionPrimitive.getAsString());
            // entity holds the Rule from here on, so the cast on return holds.
            entity = entry;
        }
        return (NomadsRulesEntity.Rule) entity;
    }
}
