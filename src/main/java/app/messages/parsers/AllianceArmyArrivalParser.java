/*
 * Builds a MessagesSystemAllianceArmyArrivalEntity from an alliance army arrival message. The
 * holding fields are read directly from the top level. The army array is handed element by element
 * to an AllianceArmyArrivalItemParser, which reads back through this parser.
 */
package app.messages.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceArmyArrivalEntity;

public class AllianceArmyArrivalParser extends BaseResponseParser {

	public AllianceArmyArrivalParser() {
	}

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		MessagesSystemAllianceArmyArrivalEntity entity = new MessagesSystemAllianceArmyArrivalEntity();
		entity.setHoldingName(getPrimitive(jsonObject, "holdingName") != null ? getPrimitive(jsonObject, "holdingName").getAsString() : null);
		// The JSON key carries an is prefix. A string value goes through Boolean.parseBoolean, so
		// "TRUE" gives true and "yes" gives false.
		entity.setHoldingDestroyed(getPrimitive(jsonObject, "isHoldingDestroyed") != null ? getPrimitive(jsonObject, "isHoldingDestroyed").getAsBoolean() : false);
		entity.setHoldingId(getPrimitive(jsonObject, "holdingId") != null ? getPrimitive(jsonObject, "holdingId").getAsInt() : 0);
		entity.setHoldingType(getPrimitive(jsonObject, "holdingType") != null ? getPrimitive(jsonObject, "holdingType").getAsInt() : 0);
		// Passing this lets the item parser reuse the same getPrimitive lookup.
		entity.setArmy(parseTypedArray(jsonObject, "army", new AllianceArmyArrivalItemParser(this)));
		return entity;
	}
}
