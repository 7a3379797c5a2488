/*
 * Parses one infiltrated-user entry of a counter-espionage holding into an InfiltratedUsersItem,
 * reading the same five fields as the alliance entry plus an inDynasticMarriage flag. All lookups
 * go through the CounterEspionageParser passed from the holdings parser; missing keys give 0, null
 * or false.
 */
package app.espionage;

import java.io.Serializable;
import java.util.Objects;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;

public class InfiltratedUsersParser implements JsonParserHelper.ElementParser<CounterEspionageEntity.HoldingsItem.InfiltratedUsersItem> {
	public final CounterEspionageParser helper;

	public InfiltratedUsersParser(CounterEspionageParser helper) {
		this.helper = helper;
	}

	@Override
	public CounterEspionageEntity.HoldingsItem.InfiltratedUsersItem parse(JsonElement jsonElement) {
		// Throws IllegalStateException for a non-object element and NullPointerException for a
		// null one.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		JsonParserHelper counterEspionageParser = this.helper;
		// The helper is checked once, before the item is created, so a null helper fails with no
		// partial result.
		Objects.requireNonNull(counterEspionageParser);
		CounterEspionageEntity.HoldingsItem.InfiltratedUsersItem infiltratedUsersItem = new CounterEspionageEntity.HoldingsItem.InfiltratedUsersItem();
		JsonPrimitive missionId = counterEspionageParser.getPrimitive(jsonObject, "missionId");
		infiltratedUsersItem.setMissionId(missionId != null ? missionId.getAsInt() : 0);
		JsonPrimitive id = counterEspionageParser.getPrimitive(jsonObject, "id");
		infiltratedUsersItem.setId(id != null ? id.getAsInt() : 0);
		JsonPrimitive name = counterEspionageParser.getPrimitive(jsonObject, "name");
		infiltratedUsersItem.setName(name != null ? name.getAsString() : null);
		JsonPrimitive spyCount = counterEspionageParser.getPrimitive(jsonObject, "spyCount");
		infiltratedUsersItem.setSpyCount(spyCount != null ? spyCount.getAsInt() : 0);
		JsonPrimitive espionageLevel = counterEspionageParser.getPrimitive(jsonObject, "espionageLevel");
		infiltratedUsersItem.setEspionageLevel(espionageLevel != null ? espionageLevel.getAsInt() : 0);
		JsonPrimitive inDynasticMarriage = counterEspionageParser.getPrimitive(jsonObject, "inDynasticMarriage");
		// Only a JSON true or the string "true", in any case, sets the flag; a value such as 1
		// leaves it false.
		infiltratedUsersItem.setInDynasticMarriage(inDynasticMarriage != null ? inDynasticMarriage.getAsBoolean() : false);
		return infiltratedUsersItem;
	}
}
