/*
 * Maps a scouting response onto an EspionageScoutingEntity by reading flat primitives only: three
 * flags, two string fields and three counts, with no nested objects or arrays. Missing keys leave
 * false, null or 0.
 */
package app.espionage;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageScoutingEntity;

public class EspionageScoutingParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
		EspionageScoutingEntity model = new EspionageScoutingEntity();
		JsonPrimitive isGoldPositivePrimitive = getPrimitive(response, "isGoldPositive");
		model.setGoldPositive(isGoldPositivePrimitive != null ? isGoldPositivePrimitive.getAsBoolean() : false);
		JsonPrimitive isFieldIntelligenceUndergoingPrimitive = getPrimitive(response, "isFieldIntelligenceUndergoing");
		model.setFieldIntelligenceUndergoing(isFieldIntelligenceUndergoingPrimitive != null ? isFieldIntelligenceUndergoingPrimitive.getAsBoolean() : false);
		JsonPrimitive isFirstFieldIntelligencePrimitive = getPrimitive(response, "isFirstFieldIntelligence");
		model.setFirstFieldIntelligence(isFirstFieldIntelligencePrimitive != null ? isFirstFieldIntelligencePrimitive.getAsBoolean() : false);
		// lastFullScouting is kept as the raw string from getAsString and is not parsed further; a
		// numeric primitive comes through as its text, so 1700 becomes "1700".
		JsonPrimitive lastFullScoutingPrimitive = getPrimitive(response, "lastFullScouting");
		model.setLastFullScouting(lastFullScoutingPrimitive != null ? lastFullScoutingPrimitive.getAsString() : null);
		// The value is an int defaulting to 0, so an absent value cannot be told apart from zero.
		JsonPrimitive newReportAvailableInPrimitive = getPrimitive(response, "newReportAvailableIn");
		model.setNewReportAvailableIn(newReportAvailableInPrimitive != null ? newReportAvailableInPrimitive.getAsInt() : 0);
		JsonPrimitive spiesOnFieldPrimitive = getPrimitive(response, "spiesOnField");
		model.setSpiesOnField(spiesOnFieldPrimitive != null ? spiesOnFieldPrimitive.getAsInt() : 0);
		JsonPrimitive spiesScoutingPrimitive = getPrimitive(response, "spiesScouting");
		model.setSpiesScouting(spiesScoutingPrimitive != null ? spiesScoutingPrimitive.getAsInt() : 0);
		// Read as a string even when the response sends a number, since getAsString converts
		// numeric primitives to text.
		JsonPrimitive fromProvincePrimitive = getPrimitive(response, "fromProvince");
		model.setFromProvince(fromProvincePrimitive != null ? fromProvincePrimitive.getAsString() : null);
		return model;
	}
}
