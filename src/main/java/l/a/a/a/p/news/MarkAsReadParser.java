/*
 * Maps a mark-as-read response to a MarkAsReadEntity that holds only the success flag.
 */
package l.a.a.a.p.news;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.news.MarkAsReadEntity;

public class MarkAsReadParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        MarkAsReadEntity entity = new MarkAsReadEntity();
        JsonPrimitive success = getPrimitive(jsonObject, "success");
        // An absent success key counts as false, so a reply without the key reads the same as a
        // failure.
        entity.setSuccess(success != null ? success.getAsBoolean() : false);
        return entity;
    }
}
