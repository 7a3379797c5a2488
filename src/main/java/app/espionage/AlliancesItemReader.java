package app.espionage;

import java.io.Serializable;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllTabEntity;

/**
 * Reads one entry of the "alliances" array into an AlliancesItem, using the all-tab parser's
 * getPrimitive.
 */
public class AlliancesItemReader implements JsonParserHelper.ElementParser {

	public final EspionageAllTabParser espionageParser;

	public AlliancesItemReader(EspionageAllTabParser espionageParser) {
		this.espionageParser = espionageParser;
	}

	@Override
	public Serializable parse(p jsonElement) {
		r json = jsonElement.i();
		EspionageAllTabEntity.AlliancesItem model = new EspionageAllTabEntity.AlliancesItem();
		// Missing fields default to 0 or null. Unlike users and cities, no coordinates are read.
		s idPrimitive = espionageParser.getPrimitive(json, "id");
		model.setId(idPrimitive != null ? idPrimitive.g() : 0);
		s namePrimitive = espionageParser.getPrimitive(json, "name");
		model.setName(namePrimitive != null ? namePrimitive.k() : null);
		s distancePrimitive = espionageParser.getPrimitive(json, "distance");
		model.setDistance(distancePrimitive != null ? distancePrimitive.g() : 0);
		s spyCountPrimitive = espionageParser.getPrimitive(json, "spyCount");
		model.setSpyCount(spyCountPrimitive != null ? spyCountPrimitive.g() : 0);
		return model;
	}
}
