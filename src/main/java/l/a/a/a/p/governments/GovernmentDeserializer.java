/*
 * Element parser that turns one government JSON object into a GovernmentsEntity.Government with a
 * title, a slogan and optional positive and negative text lists. Lookups and array parsing go
 * through the parent GovernmentsDeserializer, which is also handed to the positive and negative
 * text parsers.
 */
package l.a.a.a.p.governments;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsEntity;

public class GovernmentDeserializer implements JsonParserHelper.ElementParser<GovernmentsEntity.Government> {
    /**
     * Supplies getPrimitive and parseArray for every field, and is passed on to the text parsers.
     */
    public final GovernmentsDeserializer parent;

    public GovernmentDeserializer(GovernmentsDeserializer governmentsDeserializer) {
        this.parent = governmentsDeserializer;
    }

    @Override
    public GovernmentsEntity.Government parse(JsonElement element) {
        // getAsJsonObject throws on an element that is not a JSON object, and a null element
        // throws at this call.
        JsonObject object = element.getAsJsonObject();
        GovernmentsEntity.Government government = new GovernmentsEntity.Government();
        String text = null;
        if (parent.getPrimitive(object, "title") != null) {
            JsonPrimitive task = parent.getPrimitive(object, "title");
            text = task.getAsString();
        }
        government.setTitle(text);
        // text is reused, so it is reset here so a missing slogan doesn't take on the title.
        text = null;
        if (parent.getPrimitive(object, "slogan") != null) {
            JsonPrimitive task = parent.getPrimitive(object, "slogan");
            text = task.getAsString();
        }
        government.setSlogan(text);
        // When positive or negative is absent, its setter is skipped and the Government keeps its
        // initial value.
        if (object.has("positive")) {
            government.setPositives(parent.parseArray(object.getAsJsonArray("positive"), new PositiveTextParser(parent)));
        }
        if (object.has("negative")) {
            government.setNegatives(parent.parseArray(object.getAsJsonArray("negative"), new NegativeTextParser(parent)));
        }
        return government;
    }
}
