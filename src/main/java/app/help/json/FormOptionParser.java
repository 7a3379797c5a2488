/*
 * Converts one formOptions element into a FormOptionEntity holding an integer id and its
 * translation text, both read through the owning AskPlayerQuestionsDeserializer. Missing fields
 * are set as 0 and null.
 */
package app.help.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.help.FormOptionEntity;

public class FormOptionParser implements JsonParserHelper.ElementParser<FormOptionEntity> {
    public final AskPlayerQuestionsDeserializer deserializer;

    public FormOptionParser(AskPlayerQuestionsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public FormOptionEntity parse(JsonElement element) {
        // There is no null guard, so a null element throws NullPointerException and a non-object
        // element throws IllegalStateException.
        JsonObject object = element.getAsJsonObject();
        FormOptionEntity formOptionEntity = new FormOptionEntity();
        JsonPrimitive s;

        // A missing id is stored as 0, so it cannot be told apart from an option whose id really
        // is 0.
        int id = 0;
        if ((s = deserializer.getPrimitive(object, "id")) != null) {
            id = s.getAsInt();
        }
        formOptionEntity.setId(id);

        String translation = null;
        if ((s = deserializer.getPrimitive(object, "translation")) != null) {
            translation = s.getAsString();
        }
        formOptionEntity.setTranslation(translation);

        return formOptionEntity;
    }
}
