/*
 * Converts one counter-espionage holding object into a HoldingsItem, then builds its two nested
 * lists of infiltrated users and alliances with parsers that share the same
 * CounterEspionageParser. Scalar fields default to 0 or null when getPrimitive returns null; the
 * nested lists come from parseTypedArray.
 */
package app.espionage;

import java.io.Serializable;
import java.util.Objects;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;

public class CounterEspionageHoldingsParser implements JsonParserHelper.ElementParser<CounterEspionageEntity.HoldingsItem> {
	public final CounterEspionageParser helper;

	public CounterEspionageHoldingsParser(CounterEspionageParser helper) {
		this.helper = helper;
	}

	@Override
	public CounterEspionageEntity.HoldingsItem parse(JsonElement jsonElement) {
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		CounterEspionageParser counterEspionageParser = this.helper;
		// Stops with NullPointerException if no helper was supplied, since every lookup below
		// depends on it.
		Objects.requireNonNull(counterEspionageParser);
		CounterEspionageEntity.HoldingsItem holdingsItem = new CounterEspionageEntity.HoldingsItem();
		JsonPrimitive id = counterEspionageParser.getPrimitive(jsonObject, "id");
		// The id is kept as a string here, while type, number and both counts are read as ints.
		holdingsItem.setId(id != null ? id.getAsString() : null);
		JsonPrimitive type = counterEspionageParser.getPrimitive(jsonObject, "type");
		holdingsItem.setType(type != null ? type.getAsInt() : 0);
		JsonPrimitive number = counterEspionageParser.getPrimitive(jsonObject, "number");
		holdingsItem.setNumber(number != null ? number.getAsInt() : 0);
		JsonPrimitive counterEspionageLevel = counterEspionageParser.getPrimitive(jsonObject, "counterEspionageLevel");
		holdingsItem.setCounterEspionageLevel(counterEspionageLevel != null ? counterEspionageLevel.getAsInt() : 0);
		JsonPrimitive defendingSpyCount = counterEspionageParser.getPrimitive(jsonObject, "defendingSpyCount");
		holdingsItem.setDefendingSpyCount(defendingSpyCount != null ? defendingSpyCount.getAsInt() : 0);
		// Each list gets a fresh element parser bound to the same helper, so nested lookups share
		// its behavior.
		holdingsItem.setInfiltratedUsers(counterEspionageParser.parseTypedArray(jsonObject, "infiltratedUsers", new InfiltratedUsersParser(helper)));
		holdingsItem.setInfiltratedAlliances(counterEspionageParser.parseTypedArray(jsonObject, "infiltratedAlliances", new InfiltratedAlliancesParser(helper)));
		return holdingsItem;
	}
}
