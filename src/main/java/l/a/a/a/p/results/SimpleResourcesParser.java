package l.a.a.a.p.results;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;

/**
 * Fills the four resource amounts independently. Each missing key becomes 0, so an empty object
 * yields all zeros rather than failing.
 */
public class SimpleResourcesParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r jsonObject, Type type,
			n
					jsonDeserializationContext) {
		SimpleResourcesEntity entity = new SimpleResourcesEntity();

		s gold = getPrimitive(jsonObject, "gold");
		entity.setGold(gold != null ? gold.g() : 0);
		s stone = getPrimitive(jsonObject, "stone");
		entity.setStone(stone != null ? stone.g() : 0);
		s iron = getPrimitive(jsonObject, "iron");
		entity.setIron(iron != null ? iron.g() : 0);
		s wood = getPrimitive(jsonObject, "wood");
		entity.setWood(wood != null ? wood.g() : 0);

		return entity;
	}

}
