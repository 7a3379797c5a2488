package app.json.quest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;

/**
 * location, method and param are ints that default to 0; type and message are strings that default
 * to null.
 */
public class QuestNavigationParser extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        QuestNavigationEntity entity = new QuestNavigationEntity();
        JsonPrimitive primitive = getPrimitive(jsonObject, "location");
        entity.setLocation(primitive != null ? primitive.getAsInt() : 0);
        JsonPrimitive primitive2 = getPrimitive(jsonObject, "method");
        entity.setNavMethod(primitive2 != null ? primitive2.getAsInt() : 0);
        JsonPrimitive primitive3 = getPrimitive(jsonObject, "param");
        entity.setParam(primitive3 != null ? primitive3.getAsInt() : 0);
        JsonPrimitive primitive4 = getPrimitive(jsonObject, "type");
        entity.setType(primitive4 != null ? primitive4.getAsString() : null);
        JsonPrimitive primitive5 = getPrimitive(jsonObject, "message");
        entity.setNavMessage(primitive5 != null ? primitive5.getAsString() : null);
        return entity;
    }
}
