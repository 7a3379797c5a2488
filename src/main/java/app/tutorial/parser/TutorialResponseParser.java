/*
 * Plugs tutorial responses into the shared response parsing. createEntity runs the inherited
 * deserialize and casts the result to TutorialResponseEntity, which throws ClassCastException for
 * any other entity type.
 */
package app.tutorial.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialResponseEntity;

import app.json.BaseResponseParser;

public class TutorialResponseParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        return (TutorialResponseEntity) deserialize(jsonObject, typeOfT, context);
    }
}
