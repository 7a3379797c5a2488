/*
 * Returns a new, empty MessageEntity for every response; none of the JSON object's fields are read
 * here.
 */
package app.map.parser;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;

public class MessageParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        return new MessageEntity();
    }
}
