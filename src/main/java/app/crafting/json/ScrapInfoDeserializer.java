/*
 * Builds a ScrapInfoEntity that holds a single description string, taken from the response's
 * description key.
 */
package app.crafting.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.ScrapInfoEntity;

@SuppressWarnings("unused")
public class ScrapInfoDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        ScrapInfoEntity scrapInfoEntity = new ScrapInfoEntity();
        JsonPrimitive jsonPrimitive = getPrimitive(json, "description");
        // An absent description leaves the field null rather than empty. A numeric primitive is
        // returned in its text form by getAsString.
        scrapInfoEntity.setDescription(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        return scrapInfoEntity;
    }
}
