/*
 * Converts one element of a great person's governor or general skills array into a Skill, reading
 * its id, name, description and level. Absent keys give 0 or null.
 */
package app.meldenor.creategreatpeople;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.GreatManEntity.Skill;

public class GreatManSkillParser implements JsonParserHelper.ElementParser<Skill> {

    /**
     * The owning parser, kept so that its getPrimitive can read fields with the same
     * null-on-missing handling as the top-level parse.
     */
    public final GreatManParser parser;

    public GreatManSkillParser(GreatManParser parser) {
        this.parser = parser;
    }

    @Override
    public Skill parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException if the element is not an object, so a
        // skills array must hold only objects.
        JsonObject object = element.getAsJsonObject();

        Skill item = new Skill();

        JsonPrimitive primitive = parser.getPrimitive(object, "id");
        item.setId(primitive != null ? primitive.getAsInt() : 0);

        primitive = parser.getPrimitive(object, "name");
        item.setName(primitive != null ? primitive.getAsString() : null);

        primitive = parser.getPrimitive(object, "description");
        item.setDescription(primitive != null ? primitive.getAsString() : null);

        primitive = parser.getPrimitive(object, "level");
        item.setLevel(primitive != null ? primitive.getAsInt() : 0);

        return item;
    }
}
