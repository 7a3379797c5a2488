package l.a.a.a.p.temple;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChooseGiftEntity;

/**
 * Builds TempleChooseGiftEntity; both flags are false unless present and true, and each options
 * element goes through ChooseGiftOptionDeserializer.
 */
public class TempleChooseGiftDeserializer extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r object, Type type, n gson) {
		TempleChooseGiftEntity entity = new TempleChooseGiftEntity();

		s primitive = getPrimitive(object, "isUnderAttack");
		entity.setUnderAttack(primitive != null && primitive.a());

		s primitive2 = getPrimitive(object, "cannotBeEmpty");
		entity.setCannotBeEmpty(primitive2 != null && primitive2.a());

		entity.setOptions(parseTypedArray(object, "options", new ChooseGiftOptionDeserializer(this)));

		return entity;
	}
}
