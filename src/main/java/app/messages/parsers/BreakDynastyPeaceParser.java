/*
 * Answers a break-dynasty-peace system message with a fresh MessagesSystemBreakDynastyPeaceEntity.
 * No key of the JSON object is read, so the entity carries only what its own class sets when
 * constructed.
 */
package app.messages.parsers;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBreakDynastyPeaceEntity;

/**
 * @see BaseResponseParser
 */
public class BreakDynastyPeaceParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject object, Type typeOfT, JsonDeserializationContext context) {
		MessagesSystemBreakDynastyPeaceEntity entity = new MessagesSystemBreakDynastyPeaceEntity();
		return entity;
	}

}
