/*
 * Returns a new MissionCancelEntity from createEntity without reading json, type or context. The
 * entity leaves this method holding only its constructor defaults.
 */
package app.missions.personal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionCancelEntity;
import app.json.BaseResponseParser;

public class MissionCancelDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        return new MissionCancelEntity();
    }
}
