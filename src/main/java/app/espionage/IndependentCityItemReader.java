package app.espionage;

import java.io.Serializable;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllTabEntity;

/**
 * Reads one entry of the "independentCities" array into an IndependentCitiesItem, using the
 * all-tab parser's getPrimitive.
 */
public class IndependentCityItemReader implements JsonParserHelper.ElementParser {

	public final EspionageAllTabParser espionageParser;

	public IndependentCityItemReader(EspionageAllTabParser espionageParser) {
		this.espionageParser = espionageParser;
	}

	@Override
	public Serializable parse(p jsonElement) {
		r json = jsonElement.i();
		EspionageAllTabEntity.IndependentCitiesItem model = new EspionageAllTabEntity.IndependentCitiesItem();
		// Missing fields become 0 or null. x and y both default to 0, so absent coordinates read
		// as 0,0.
		s idPrimitive = espionageParser.getPrimitive(json, "id");
		model.setId(idPrimitive != null ? idPrimitive.g() : 0);
		s levelPrimitive = espionageParser.getPrimitive(json, "level");
		model.setLevel(levelPrimitive != null ? levelPrimitive.g() : 0);
		s distancePrimitive = espionageParser.getPrimitive(json, "distance");
		model.setDistance(distancePrimitive != null ? distancePrimitive.g() : 0);
		s spyCountPrimitive = espionageParser.getPrimitive(json, "spyCount");
		model.setSpyCount(spyCountPrimitive != null ? spyCountPrimitive.g() : 0);
		s namePrimitive = espionageParser.getPrimitive(json, "name");
		model.setName(namePrimitive != null ? namePrimitive.k() : null);
		s xPrimitive = espionageParser.getPrimitive(json, "x");
		model.setX(xPrimitive != null ? xPrimitive.g() : 0);
		s yPrimitive = espionageParser.getPrimitive(json, "y");
		model.setY(yPrimitive != null ? yPrimitive.g() : 0);
		return model;
	}
}
