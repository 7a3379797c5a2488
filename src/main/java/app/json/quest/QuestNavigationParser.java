/*
 * Builds a QuestNavigationEntity from a flat response object: location, method and param as ints,
 * and type and message as strings. Absent ints become 0 and absent strings null, so a response
 * with none of these keys still yields an entity with all-default fields.
 */
package app.json.quest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;

public class QuestNavigationParser extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        QuestNavigationEntity entity = new QuestNavigationEntity();
        JsonPrimitive locationPrimitive = getPrimitive(jsonObject, "location");
        entity.setLocation(locationPrimitive != null ? locationPrimitive.getAsInt() : 0);
        JsonPrimitive methodPrimitive = getPrimitive(jsonObject, "method");
        // The JSON key method is stored through setNavMethod, and message below through
        // setNavMessage.
        entity.setNavMethod(methodPrimitive != null ? methodPrimitive.getAsInt() : 0);
        JsonPrimitive paramPrimitive = getPrimitive(jsonObject, "param");
        entity.setParam(paramPrimitive != null ? paramPrimitive.getAsInt() : 0);
        JsonPrimitive typePrimitive = getPrimitive(jsonObject, "type");
        entity.setType(typePrimitive != null ? typePrimitive.getAsString() : null);
        JsonPrimitive messagePrimitive = getPrimitive(jsonObject, "message");
        entity.setNavMessage(messagePrimitive != null ? messagePrimitive.getAsString() : null);
        return entity;
    }
}
