/*
 * Converts one element of the all-tab "users" array into a UsersItem, reading identity, distance,
 * points and spy count, two boolean markers, a holding id, capital-spying data and x and y
 * coordinates. Every value comes from the owning EspionageAllTabParser's getPrimitive helper and
 * falls back to 0, false or null when absent.
 */
package app.espionage;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllTabEntity;

public class UsersItemReader implements JsonParserHelper.ElementParser<EspionageAllTabEntity.UsersItem> {

	public final EspionageAllTabParser espionageParser;

	public UsersItemReader(EspionageAllTabParser espionageParser) {
		this.espionageParser = espionageParser;
	}

	@Override
	public EspionageAllTabEntity.UsersItem parse(JsonElement jsonElement) {
		// Gson throws IllegalStateException here if the array entry is not a JSON object.
		JsonObject json = jsonElement.getAsJsonObject();
		EspionageAllTabEntity.UsersItem model = new EspionageAllTabEntity.UsersItem();
		JsonPrimitive idPrimitive = espionageParser.getPrimitive(json, "id");
		model.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
		JsonPrimitive namePrimitive = espionageParser.getPrimitive(json, "name");
		model.setName(namePrimitive != null ? namePrimitive.getAsString() : null);
		JsonPrimitive distancePrimitive = espionageParser.getPrimitive(json, "distance");
		model.setDistance(distancePrimitive != null ? distancePrimitive.getAsInt() : 0);
		// Points are read as int, and an out-of-range number wraps through intValue, so 3000000000
		// becomes -1294967296.
		JsonPrimitive pointsPrimitive = espionageParser.getPrimitive(json, "points");
		model.setPoints(pointsPrimitive != null ? pointsPrimitive.getAsInt() : 0);
		JsonPrimitive spyCountPrimitive = espionageParser.getPrimitive(json, "spyCount");
		model.setSpyCount(spyCountPrimitive != null ? spyCountPrimitive.getAsInt() : 0);
		// isAbandonedEmpire and isBarbarianCamp are read independently, so nothing here stops both
		// from being true.
		JsonPrimitive isAbandonedEmpirePrimitive = espionageParser.getPrimitive(json, "isAbandonedEmpire");
		model.setAbandonedEmpire(isAbandonedEmpirePrimitive != null ? isAbandonedEmpirePrimitive.getAsBoolean() : false);
		JsonPrimitive isBarbarianCampPrimitive = espionageParser.getPrimitive(json, "isBarbarianCamp");
		model.setBarbarianCamp(isBarbarianCampPrimitive != null ? isBarbarianCampPrimitive.getAsBoolean() : false);
		JsonPrimitive holdingIdPrimitive = espionageParser.getPrimitive(json, "holdingId");
		model.setHoldingId(holdingIdPrimitive != null ? holdingIdPrimitive.getAsInt() : 0);
		// spyCapitalMissionId and canSpyCapital are separate keys, so a missing mission id reads
		// as 0 whatever canSpyCapital holds.
		JsonPrimitive spyCapitalMissionIdPrimitive = espionageParser.getPrimitive(json, "spyCapitalMissionId");
		model.setSpyCapitalMissionId(spyCapitalMissionIdPrimitive != null ? spyCapitalMissionIdPrimitive.getAsInt() : 0);
		JsonPrimitive canSpyCapitalPrimitive = espionageParser.getPrimitive(json, "canSpyCapital");
		model.setCanSpyCapital(canSpyCapitalPrimitive != null ? canSpyCapitalPrimitive.getAsBoolean() : false);
		// Missing coordinates give 0, so (0, 0) can mean either absent keys or an actual origin.
		JsonPrimitive xPrimitive = espionageParser.getPrimitive(json, "x");
		model.setX(xPrimitive != null ? xPrimitive.getAsInt() : 0);
		JsonPrimitive yPrimitive = espionageParser.getPrimitive(json, "y");
		model.setY(yPrimitive != null ? yPrimitive.getAsInt() : 0);
		return model;
	}
}
