/*
 * Reads the four resource counts gold, stone, iron and wood from the response root into a
 * SimpleResourcesEntity.
 */
package l.a.a.a.p.results;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;

public class SimpleResourcesParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type,
			JsonDeserializationContext
					jsonDeserializationContext) {
		SimpleResourcesEntity entity = new SimpleResourcesEntity();

		// Each count defaults to 0 when its key is missing, so an absent resource reads the same
		// as a zero stock. A non-numeric value such as a word makes getAsInt throw.
		JsonPrimitive gold = getPrimitive(jsonObject, "gold");
		entity.setGold(gold != null ? gold.getAsInt() : 0);
		JsonPrimitive stone = getPrimitive(jsonObject, "stone");
		entity.setStone(stone != null ? stone.getAsInt() : 0);
		JsonPrimitive iron = getPrimitive(jsonObject, "iron");
		entity.setIron(iron != null ? iron.getAsInt() : 0);
		JsonPrimitive wood = getPrimitive(jsonObject, "wood");
		entity.setWood(wood != null ? wood.getAsInt() : 0);

		return entity;
	}

}
