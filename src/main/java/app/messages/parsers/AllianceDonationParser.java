/*
 * Builds a MessagesSystemAllianceDonationEntity from an alliance donation message. It reads the
 * subtracted net points and parses the army array with an AllianceDonationArmyItemParser bound to
 * this parser.
 */
package app.messages.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceDonationEntity;

public class AllianceDonationParser extends BaseResponseParser {

	public AllianceDonationParser() {
	}

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		MessagesSystemAllianceDonationEntity entity = new MessagesSystemAllianceDonationEntity();
		// The item parser receives this, so its field lookups use this parser's getPrimitive.
		entity.setArmy(parseTypedArray(jsonObject, "army", new AllianceDonationArmyItemParser(this)));
		// Falls back to 0 when getPrimitive yields null, and getAsInt truncates any fraction.
		entity.setNetPointsSubtracted(getPrimitive(jsonObject, "netPointsSubtracted") != null ? getPrimitive(jsonObject, "netPointsSubtracted").getAsInt() : 0);
		return entity;
	}
}
