/*
 * Adapts ZennoVoParser.parseSkillsAndTalents to ElementParser for a general's skills array, giving
 * the static method the parser it needs for getPrimitive.
 */
package spy.parsers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class SkillsAdapter implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity.SkillsAndTalentsItem> {

    public final ZennoVoParser parser;

    public SkillsAdapter(ZennoVoParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity.SkillsAndTalentsItem parse(JsonElement element) {
        // Each element must be a non-null JSON object: null throws NullPointerException and any
        // other JSON type throws IllegalStateException.
        JsonObject json = element.getAsJsonObject();
        return ZennoVoParser.parseSkillsAndTalents(parser, json);
    }
}
