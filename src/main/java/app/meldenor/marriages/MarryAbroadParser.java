package app.meldenor.marriages;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarryAbroadEntity;

import app.json.BaseResponseParser;

public class MarryAbroadParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        MarryAbroadEntity entity = new MarryAbroadEntity();

        JsonPrimitive isSuccessfullySent = getPrimitive(json, "isSuccessfullySent");
        // Success is recorded only when the key yields a primitive that reads as true; a null
        // primitive counts as not sent, so callers get false rather than an exception.
        boolean isSuccessfullySentResult = isSuccessfullySent != null && isSuccessfullySent.getAsBoolean();
        entity.setSuccessfullySent(isSuccessfullySentResult);

        return entity;
    }
}
