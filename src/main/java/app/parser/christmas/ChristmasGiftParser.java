/*
 * Copies the title, description and image strings of a gift response into a ChristmasGiftEntity.
 * Each is left null when getPrimitive yields null.
 */
package app.parser.christmas;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftEntity;

public class ChristmasGiftParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		ChristmasGiftEntity entity = new ChristmasGiftEntity();
		entity.setTitle(getPrimitive(jsonObject, "title") != null ? getPrimitive(jsonObject, "title").getAsString() : null);
		entity.setDescription(getPrimitive(jsonObject, "description") != null ? getPrimitive(jsonObject, "description").getAsString() : null);
		// The JSON key is image while the entity field is imageUrl, so renaming either side breaks
		// this mapping.
		entity.setImageUrl(getPrimitive(jsonObject, "image") != null ? getPrimitive(jsonObject, "image").getAsString() : null);
		return entity;
	}
}
