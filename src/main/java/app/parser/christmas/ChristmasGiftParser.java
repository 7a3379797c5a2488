package app.parser.christmas;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftEntity;

public class ChristmasGiftParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
		// Title, description and image URL each stay null when the key is absent. The image URL is
		// read from the key "image".
		ChristmasGiftEntity entity = new ChristmasGiftEntity();
		entity.setTitle(getPrimitive(jsonObject, "title") != null ? getPrimitive(jsonObject, "title").k() : null);
		entity.setDescription(getPrimitive(jsonObject, "description") != null ? getPrimitive(jsonObject, "description").k() : null);
		entity.setImageUrl(getPrimitive(jsonObject, "image") != null ? getPrimitive(jsonObject, "image").k() : null);
		return entity;
	}
}
