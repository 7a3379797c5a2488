/*
 * Produces a PoliticsEndedWarsEntity whose only field set here is the wars array. A
 * WarsItemDeserializer parses each element, reusing this parser's getPrimitive and getObject
 * helpers, and the array from parseTypedArray is stored as returned.
 */
package app.politics.endedwars;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsEndedWarsEntity;

public class EndedWarsParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
		PoliticsEndedWarsEntity endedWarsEntity = new PoliticsEndedWarsEntity();

		PoliticsEndedWarsEntity.WarsItem[] wars = parseTypedArray(response, "wars", new WarsItemDeserializer(this));
		endedWarsEntity.setWars(wars);

		return endedWarsEntity;
	}
}
