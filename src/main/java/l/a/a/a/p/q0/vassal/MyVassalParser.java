/*
 * Deserializes a response object into a MyVassalEntity from six flat fields read with
 * getPrimitive; it reads no nested objects, arrays or flags.
 */
package l.a.a.a.p.q0.vassal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.MyVassalEntity;

/**
 * MyVassal parser
 *
 */
public class MyVassalParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
			JsonDeserializationContext context) {
		// Built as BaseEntity for the return type, then cast once for the typed setters.
		BaseEntity entity = new MyVassalEntity();
		MyVassalEntity myVassalEntity = (MyVassalEntity) entity;

		JsonPrimitive id = getPrimitive(jsonObject, "id");
		// Absent numeric fields become 0 and an absent name becomes null; for example {"id":7}
		// yields id 7, name null, and 0 for distance, points, x and y.
		myVassalEntity.setId(id != null ? id.getAsInt() : 0);
		
		JsonPrimitive name = getPrimitive(jsonObject, "name");
		myVassalEntity.setName(name != null ? name.getAsString() : null);

		JsonPrimitive distance = getPrimitive(jsonObject, "distance");
		myVassalEntity.setDistance(distance != null ? distance.getAsInt() : 0);

		JsonPrimitive points = getPrimitive(jsonObject, "points");
		myVassalEntity.setPoints(points != null ? points.getAsInt() : 0);

		JsonPrimitive x = getPrimitive(jsonObject, "x");
		myVassalEntity.setX(x != null ? x.getAsInt() : 0);

		JsonPrimitive y = getPrimitive(jsonObject, "y");
		myVassalEntity.setY(y != null ? y.getAsInt() : 0);

		return entity;
	}
}
