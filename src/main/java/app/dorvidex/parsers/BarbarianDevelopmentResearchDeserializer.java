/*
 * Turns one JSON object into a BarbarianDevelopmentResearch by reading its title, developmentId
 * and level through the getPrimitive helper of a DorviDexAttackDeserializer. As an element parser,
 * it is handed one element at a time, such as each entry of an array.
 */
package app.dorvidex.parsers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.dorviDex.BarbarianDevelopmentResearch;

public final class BarbarianDevelopmentResearchDeserializer implements JsonParserHelper.ElementParser<BarbarianDevelopmentResearch> {

    public final DorviDexAttackDeserializer reader;

    public BarbarianDevelopmentResearchDeserializer(DorviDexAttackDeserializer reader) {
        this.reader = reader;
    }

    @Override
    public BarbarianDevelopmentResearch parse(JsonElement jsonElement) {
        // A null element becomes a null object, which is passed on to getPrimitive. An element
        // that is not a JSON object makes Gson's getAsJsonObject throw.
        JsonObject jsonObject = jsonElement == null ? null : jsonElement.getAsJsonObject();

        JsonPrimitive titleValue = reader.getPrimitive(jsonObject, "title");
        String title = titleValue != null ? titleValue.getAsString() : null;
        JsonPrimitive developmentIdValue = reader.getPrimitive(jsonObject, "developmentId");
        // When getPrimitive gives null, developmentId and level fall back to 0 and title to null,
        // so a stored 0 cannot be told apart from an absent field.
        int developmentId = developmentIdValue != null ? developmentIdValue.getAsInt() : 0;
        JsonPrimitive levelValue = reader.getPrimitive(jsonObject, "level");
        int level = levelValue != null ? levelValue.getAsInt() : 0;

        return new BarbarianDevelopmentResearch(
                title,
                developmentId,
                level
        );
    }
}
