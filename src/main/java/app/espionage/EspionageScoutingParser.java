package app.espionage;

import java.lang.reflect.Type;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageScoutingEntity;

/**
 * Reads the scouting summary. Every field is optional and falls back to false, 0 or null.
 */
public class EspionageScoutingParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r response, Type type, n context) {
		EspionageScoutingEntity model = new EspionageScoutingEntity();
		s isGoldPositivePrimitive = getPrimitive(response, "isGoldPositive");
		model.setGoldPositive(isGoldPositivePrimitive != null ? isGoldPositivePrimitive.a() : false);
		s isFieldIntelligenceUndergoingPrimitive = getPrimitive(response, "isFieldIntelligenceUndergoing");
		model.setFieldIntelligenceUndergoing(isFieldIntelligenceUndergoingPrimitive != null ? isFieldIntelligenceUndergoingPrimitive.a() : false);
		s isFirstFieldIntelligencePrimitive = getPrimitive(response, "isFirstFieldIntelligence");
		model.setFirstFieldIntelligence(isFirstFieldIntelligencePrimitive != null ? isFirstFieldIntelligencePrimitive.a() : false);
		// lastFullScouting and fromProvince are kept as strings and stay null when missing, so
		// callers must handle null.
		s lastFullScoutingPrimitive = getPrimitive(response, "lastFullScouting");
		model.setLastFullScouting(lastFullScoutingPrimitive != null ? lastFullScoutingPrimitive.k() : null);
		// newReportAvailableIn defaults to 0 when absent, which looks the same as an explicit 0.
		s newReportAvailableInPrimitive = getPrimitive(response, "newReportAvailableIn");
		model.setNewReportAvailableIn(newReportAvailableInPrimitive != null ? newReportAvailableInPrimitive.g() : 0);
		s spiesOnFieldPrimitive = getPrimitive(response, "spiesOnField");
		model.setSpiesOnField(spiesOnFieldPrimitive != null ? spiesOnFieldPrimitive.g() : 0);
		s spiesScoutingPrimitive = getPrimitive(response, "spiesScouting");
		model.setSpiesScouting(spiesScoutingPrimitive != null ? spiesScoutingPrimitive.g() : 0);
		s fromProvincePrimitive = getPrimitive(response, "fromProvince");
		model.setFromProvince(fromProvincePrimitive != null ? fromProvincePrimitive.k() : null);
		return model;
	}
}
