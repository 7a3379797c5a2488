/*
 * Builds a SpyMissionsTabEntity from a response that holds a holdingNumber and an optional
 * missions object with going and returning arrays. createEntity passes each array to parseArray
 * with an adapter, and the adapter calls back into the static parseMission to read each mission's
 * army count and remaining time.
 */
package spy.parsers;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.Mission;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.SpyMissionsTabEntity;

public final class SpyMissionsTabParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        JsonPrimitive holdingNumberJson = getPrimitive(jsonObject, "holdingNumber");
        int holdingNumber = holdingNumberJson != null ? holdingNumberJson.getAsInt() : 0;
        JsonElement missionsElement = jsonObject != null ? jsonObject.get("missions") : null;
        JsonObject missionsJson = missionsElement != null ? missionsElement.getAsJsonObject() : null;
        Mission[] going = null;
        // Each list is null, not empty, when missions or its key is absent. For example
        // {"holdingNumber":2,"missions":{"going":[{"totalArmyCount":50}]}} gives holdingNumber 2,
        // going parsed from that one element with timeLeft 0, and returning null.
        if (missionsJson != null && missionsJson.has("going")) {
            going = parseArray(missionsJson.get("going").getAsJsonArray(), new GoingMissionAdapter(this));
        }
        Mission[] returning = null;
        if (missionsJson != null && missionsJson.has("returning")) {
            returning = parseArray(missionsJson.get("returning").getAsJsonArray(), new ReturningMissionAdapter(this));
        }

        return new SpyMissionsTabEntity(holdingNumber, going, returning);
    }

    /**
     * Static and given the parser so the adapters can reach getPrimitive. timeLeft is read as a
     * long and the army count as an int, and either missing key yields 0.
     */
    public static final Mission parseMission(SpyMissionsTabParser parser, JsonObject missionJson) {
        int totalArmyCount = 0;
        JsonPrimitive totalArmyCountJson = parser.getPrimitive(missionJson, "totalArmyCount");
        if (totalArmyCountJson != null) {
            totalArmyCount = totalArmyCountJson.getAsInt();
        }

        long timeLeft = 0L;
        JsonPrimitive timeLeftJson = parser.getPrimitive(missionJson, "timeLeft");
        if (timeLeftJson != null) {
            timeLeft = timeLeftJson.getAsLong();
        }

        return new Mission(totalArmyCount, timeLeft);
    }
}
