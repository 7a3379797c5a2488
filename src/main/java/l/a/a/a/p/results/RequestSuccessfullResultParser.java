/*
 * Maps a response to a RequestSuccessfullResultEntity from its isSuccessfull key, spelled as in
 * the payload. It reads a different key than RequestResultParser's success, so the two parsers are
 * not interchangeable.
 */
package l.a.a.a.p.results;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestSuccessfullResultEntity;

public class RequestSuccessfullResultParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        RequestSuccessfullResultEntity entity = new RequestSuccessfullResultEntity();
        JsonPrimitive isSuccessfull = getPrimitive(jsonObject, "isSuccessfull");
        // A missing key yields false, the same default the success-flag parsers use.
        entity.setSuccessfull(isSuccessfull != null ? isSuccessfull.getAsBoolean() : false);
        return entity;
    }
}
