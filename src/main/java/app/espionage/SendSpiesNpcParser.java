/*
 * Builds a SendSpiesNPCEntity from a response object. espionageLevel, spyCount and the three other
 * level keys are read as ints, with 0 when getPrimitive returns null. The "holdings" array is
 * mapped through HoldingItemParser, which deserializes each element as a HoldingItem using this
 * parser and the context of this call. It reads the same keys as SendSpiesProvinceParser except
 * "user".
 */
package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesNPCEntity;

public class SendSpiesNpcParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(final JsonObject vo, final Type fieldType, final JsonDeserializationContext context) {

		SendSpiesNPCEntity sendSpiesNPCEntity = new SendSpiesNPCEntity();
		JsonPrimitive espionageLevel = getPrimitive(vo, "espionageLevel");
		sendSpiesNPCEntity.setEspionageLevel(espionageLevel != null ? espionageLevel.getAsInt() : 0);

		JsonPrimitive spyCount = getPrimitive(vo, "spyCount");
		sendSpiesNPCEntity.setSpyCount(spyCount != null ? spyCount.getAsInt() : 0);
		// HoldingItemParser is created inside the call so that it carries this call's context into
		// parseTypedArray.
		sendSpiesNPCEntity.setHoldings(parseTypedArray(vo, "holdings", new HoldingItemParser(this, context)));

		// The three level keys are independent, so any one of them can be 0 while the others are
		// set.
		JsonPrimitive espionageLevelOwn = getPrimitive(vo, "espionageLevelOwn");
		sendSpiesNPCEntity.setEspionageLevelOwn(espionageLevelOwn != null ? espionageLevelOwn.getAsInt() : 0);

		JsonPrimitive espionageLevelAlliance = getPrimitive(vo, "espionageLevelAlliance");
		sendSpiesNPCEntity.setEspionageLevelAlliance(espionageLevelAlliance != null ? espionageLevelAlliance.getAsInt() : 0);

		JsonPrimitive espionageLevelEmperor = getPrimitive(vo, "espionageLevelEmperor");
		sendSpiesNPCEntity.setEspionageLevelEmperor(espionageLevelEmperor != null ? espionageLevelEmperor.getAsInt() : 0);
		return sendSpiesNPCEntity;
	}
}
