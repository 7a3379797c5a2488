/*
 * Reads the help home response into a HelpHomeEntity: a how-to-play URL and two flags for the
 * ask-player and ask-CM options. Each value is set whether or not the response contains it.
 */
package app.help.json;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.help.HelpHomeEntity;

public class HelpHomeDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext ctx) {
        HelpHomeEntity helpHomeEntity = new HelpHomeEntity();
        JsonPrimitive s;

        String howToPlayUrl = null;
        if ((s = getPrimitive(json, "howToPlayUrl")) != null) {
            howToPlayUrl = s.getAsString();
        }
        helpHomeEntity.setHowToPlayUrl(howToPlayUrl);

        // Both flags default to false, so an option the response omits is treated as not offered.
        boolean hasAskPlayer = false;
        if ((s = getPrimitive(json, "hasAskPlayer")) != null) {
            hasAskPlayer = s.getAsBoolean();
        }
        helpHomeEntity.setHasAskPlayer(hasAskPlayer);

        boolean hasAskCM = false;
        if ((s = getPrimitive(json, "hasAskCM")) != null) {
            hasAskCM = s.getAsBoolean();
        }
        helpHomeEntity.setHasAskCM(hasAskCM);

        return helpHomeEntity;
    }
}
