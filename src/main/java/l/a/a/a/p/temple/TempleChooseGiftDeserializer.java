/*
 * Builds a TempleChooseGiftEntity from two boolean flags and the options array, whose elements
 * ChooseGiftOptionDeserializer parses through this instance.
 */
package l.a.a.a.p.temple;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChooseGiftEntity;

public class TempleChooseGiftDeserializer extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext gson) {
		TempleChooseGiftEntity entity = new TempleChooseGiftEntity();

		JsonPrimitive primitiveIsUnderAttack = getPrimitive(object, "isUnderAttack");
		// Absent flags resolve to false because && skips getAsBoolean when the primitive is null.
		entity.setUnderAttack(primitiveIsUnderAttack != null && primitiveIsUnderAttack.getAsBoolean());

		JsonPrimitive primitiveCannotBeEmpty = getPrimitive(object, "cannotBeEmpty");
		entity.setCannotBeEmpty(primitiveCannotBeEmpty != null && primitiveCannotBeEmpty.getAsBoolean());

		// The element parser takes this instance so it can reach getPrimitive.
		entity.setOptions(parseTypedArray(object, "options", new ChooseGiftOptionDeserializer(this)));

		return entity;
	}
}
