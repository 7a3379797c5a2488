/*
 * Builds an EspionageEntity from a response object. It reads three boolean flags and the "user"
 * object, which deserializeValue turns into a SpyUser through the Gson context. The "holdings"
 * array is mapped element by element by HoldingItemReader, and four espionage levels are read as
 * ints. Absent primitives become false or 0. HoldingItemReader is built inside the call because it
 * keeps this parser and this call's context.
 */
package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyUser;

public class EspionageParser extends BaseResponseParser {
    @Override
	public BaseEntity createEntity(final JsonObject vo, final Type fieldType, final JsonDeserializationContext context) {
        EspionageEntity espionageEntity = new EspionageEntity();
        JsonPrimitive haveSpiesInfiltrated = getPrimitive(vo, "haveSpiesInfiltrated");
        // An absent flag becomes false, the same as an explicit false.
        espionageEntity.setHaveSpiesInfiltrated(haveSpiesInfiltrated != null ? haveSpiesInfiltrated.getAsBoolean() : false);
        JsonPrimitive isLastReportAvailable = getPrimitive(vo, "isLastReportAvailable");
        espionageEntity.setLastReportAvailable(isLastReportAvailable != null ? isLastReportAvailable.getAsBoolean() : false);
		JsonPrimitive canMassInfiltrate = getPrimitive(vo, "canMassInfiltrate");
		espionageEntity.setCanMassInfiltrate(canMassInfiltrate != null ? canMassInfiltrate.getAsBoolean() : false);
        // JsonObject.get returns null when "user" is missing, and that null goes straight to
        // deserializeValue.
        espionageEntity.setSpyUser(deserializeValue(context, vo.get("user"), SpyUser.class));
        // Each element of "holdings" is handed to HoldingItemReader, which calls this parser's
        // deserializeValue with the same context to make a HoldingItem.
        espionageEntity.setHoldings(parseTypedArray(vo, "holdings", new HoldingItemReader(this, context)));

        JsonPrimitive espionageLevel = getPrimitive(vo, "espionageLevel");
        // espionageLevel, espionageLevelOwn, espionageLevelAlliance and espionageLevelEmperor are
        // separate keys, and each one that is absent becomes 0.
        espionageEntity.setEspionageLevel(espionageLevel != null ? espionageLevel.getAsInt() : 0);

        JsonPrimitive espionageLevelOwn = getPrimitive(vo, "espionageLevelOwn");
        espionageEntity.setEspionageLevelOwn(espionageLevelOwn != null ? espionageLevelOwn.getAsInt() : 0);

        JsonPrimitive espionageLevelAlliance = getPrimitive(vo, "espionageLevelAlliance");
        espionageEntity.setEspionageLevelAlliance(espionageLevelAlliance != null ? espionageLevelAlliance.getAsInt() : 0);

        JsonPrimitive espionageLevelEmperor = getPrimitive(vo, "espionageLevelEmperor");
        espionageEntity.setEspionageLevelEmperor(espionageLevelEmperor != null ? espionageLevelEmperor.getAsInt() : 0);
        return espionageEntity;
    }
}
