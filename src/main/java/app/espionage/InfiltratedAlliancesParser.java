/*
 * Parses one infiltrated-alliance entry of a counter-espionage holding into an
 * InfiltratedAlliancesItem: mission and alliance ids, name, spy count and espionage level. Lookups
 * go through the CounterEspionageParser handed in by the holdings parser, and a missing key gives
 * 0 or null.
 */
package app.espionage;

import java.io.Serializable;
import java.util.Objects;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;

public class InfiltratedAlliancesParser implements JsonParserHelper.ElementParser<CounterEspionageEntity.HoldingsItem.InfiltratedAlliancesItem> {
	public final CounterEspionageParser helper;

	public InfiltratedAlliancesParser(CounterEspionageParser helper) {
		this.helper = helper;
	}

	@Override
	public CounterEspionageEntity.HoldingsItem.InfiltratedAlliancesItem parse(JsonElement jsonElement) {
		// A null or non-object element throws here, before the helper is checked.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		JsonParserHelper jsonParserHelper = this.helper;
		// Throws NullPointerException here if the helper is null, so no half-built item is
		// returned.
		Objects.requireNonNull(jsonParserHelper);
		CounterEspionageEntity.HoldingsItem.InfiltratedAlliancesItem infiltratedAlliancesItem = new CounterEspionageEntity.HoldingsItem.InfiltratedAlliancesItem();
		JsonPrimitive missionId = jsonParserHelper.getPrimitive(jsonObject, "missionId");
		// missionId and id are separate keys, both read as ints, and each defaults to 0 when
		// absent.
		infiltratedAlliancesItem.setMissionId(missionId != null ? missionId.getAsInt() : 0);
		JsonPrimitive id = jsonParserHelper.getPrimitive(jsonObject, "id");
		infiltratedAlliancesItem.setId(id != null ? id.getAsInt() : 0);
		JsonPrimitive name = jsonParserHelper.getPrimitive(jsonObject, "name");
		infiltratedAlliancesItem.setName(name != null ? name.getAsString() : null);
		JsonPrimitive spyCount = jsonParserHelper.getPrimitive(jsonObject, "spyCount");
		infiltratedAlliancesItem.setSpyCount(spyCount != null ? spyCount.getAsInt() : 0);
		JsonPrimitive espionageLevel = jsonParserHelper.getPrimitive(jsonObject, "espionageLevel");
		infiltratedAlliancesItem.setEspionageLevel(espionageLevel != null ? espionageLevel.getAsInt() : 0);
		return infiltratedAlliancesItem;
	}
}
