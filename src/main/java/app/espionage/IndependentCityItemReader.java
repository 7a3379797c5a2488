/*
 * Converts one element of the all-tab "independentCities" array into an IndependentCitiesItem,
 * reading id, level, distance, spyCount, name and the x and y coordinates through the owning
 * parser's getPrimitive helper.
 */
package app.espionage;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllTabEntity;

public class IndependentCityItemReader implements JsonParserHelper.ElementParser<EspionageAllTabEntity.IndependentCitiesItem> {

	/**
	 * Used only for getPrimitive; EspionageAllTabParser passes itself when it builds this reader.
	 */
	public final EspionageAllTabParser espionageParser;

	public IndependentCityItemReader(EspionageAllTabParser espionageParser) {
		this.espionageParser = espionageParser;
	}

	@Override
	public EspionageAllTabEntity.IndependentCitiesItem parse(JsonElement jsonElement) {
		// Gson throws IllegalStateException here for any element that is not an object, such as a
		// JsonNull entry.
		JsonObject json = jsonElement.getAsJsonObject();
		EspionageAllTabEntity.IndependentCitiesItem model = new EspionageAllTabEntity.IndependentCitiesItem();
		JsonPrimitive idPrimitive = espionageParser.getPrimitive(json, "id");
		model.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
		JsonPrimitive levelPrimitive = espionageParser.getPrimitive(json, "level");
		model.setLevel(levelPrimitive != null ? levelPrimitive.getAsInt() : 0);
		JsonPrimitive distancePrimitive = espionageParser.getPrimitive(json, "distance");
		model.setDistance(distancePrimitive != null ? distancePrimitive.getAsInt() : 0);
		JsonPrimitive spyCountPrimitive = espionageParser.getPrimitive(json, "spyCount");
		model.setSpyCount(spyCountPrimitive != null ? spyCountPrimitive.getAsInt() : 0);
		JsonPrimitive namePrimitive = espionageParser.getPrimitive(json, "name");
		model.setName(namePrimitive != null ? namePrimitive.getAsString() : null);
		// Each coordinate defaults to 0, so a city missing both keys reports position (0, 0),
		// which looks the same as a real origin.
		JsonPrimitive xPrimitive = espionageParser.getPrimitive(json, "x");
		model.setX(xPrimitive != null ? xPrimitive.getAsInt() : 0);
		JsonPrimitive yPrimitive = espionageParser.getPrimitive(json, "y");
		model.setY(yPrimitive != null ? yPrimitive.getAsInt() : 0);
		return model;
	}
}
