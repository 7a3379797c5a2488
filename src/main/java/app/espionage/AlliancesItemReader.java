/*
 * Turns one element of the all-tab "alliances" array into an AlliancesItem, reading id, name,
 * distance and spyCount through the owning EspionageAllTabParser's getPrimitive helper, so a
 * missing key leaves 0 or null.
 */
package app.espionage;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllTabEntity;

public class AlliancesItemReader implements JsonParserHelper.ElementParser<EspionageAllTabEntity.AlliancesItem> {

	/**
	 * Used only to reach getPrimitive; EspionageAllTabParser builds a new reader in each
	 * createEntity call and passes itself.
	 */
	public final EspionageAllTabParser espionageParser;

	public AlliancesItemReader(EspionageAllTabParser espionageParser) {
		this.espionageParser = espionageParser;
	}

	@Override
	public EspionageAllTabEntity.AlliancesItem parse(JsonElement jsonElement) {
		// Gson throws IllegalStateException here if the element is not a JSON object, for example
		// a JsonNull entry in the array.
		JsonObject json = jsonElement.getAsJsonObject();
		EspionageAllTabEntity.AlliancesItem model = new EspionageAllTabEntity.AlliancesItem();
		JsonPrimitive idPrimitive = espionageParser.getPrimitive(json, "id");
		model.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
		JsonPrimitive namePrimitive = espionageParser.getPrimitive(json, "name");
		model.setName(namePrimitive != null ? namePrimitive.getAsString() : null);
		JsonPrimitive distancePrimitive = espionageParser.getPrimitive(json, "distance");
		model.setDistance(distancePrimitive != null ? distancePrimitive.getAsInt() : 0);
		JsonPrimitive spyCountPrimitive = espionageParser.getPrimitive(json, "spyCount");
		model.setSpyCount(spyCountPrimitive != null ? spyCountPrimitive.getAsInt() : 0);
		return model;
	}
}
