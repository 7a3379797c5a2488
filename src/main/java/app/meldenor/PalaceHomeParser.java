/*
 * Turns the palace home response into a PalaceHomeEntity that holds three flags. Each flag is read
 * through getPrimitive, and a missing key gives false, so a response that leaves a flag out never
 * fails here.
 */
package app.meldenor;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.PalaceHomeEntity;

public class PalaceHomeParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        PalaceHomeEntity entity = new PalaceHomeEntity();

        JsonPrimitive primitive = getPrimitive(json, "inTutorial");
        // Gson's getAsBoolean returns the value of a JSON boolean and otherwise parses the text,
        // so "true" gives true and any other text, including "1", gives false.
        entity.setInTutorial(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(json, "isArchiveAvailable");
        entity.setArchiveAvailable(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(json, "isNobleTokensAvailable");
        entity.setNobleTokensAvailable(primitive != null && primitive.getAsBoolean());

        return entity;
    }

}
