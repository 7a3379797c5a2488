package app.espionage;

import java.io.Serializable;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllTabEntity;

/**
 * Reads one entry of the "users" array into a UsersItem, using getPrimitive from the owning
 * EspionageAllTabParser.
 */
public class UsersItemReader implements JsonParserHelper.ElementParser {

	public final EspionageAllTabParser espionageParser;

	public UsersItemReader(EspionageAllTabParser espionageParser) {
		this.espionageParser = espionageParser;
	}

	@Override
	public Serializable parse(p jsonElement) {
		r json = jsonElement.i();
		EspionageAllTabEntity.UsersItem model = new EspionageAllTabEntity.UsersItem();
		// Every field is optional. Missing ones become 0, false or null instead of failing the
		// entry.
		s idPrimitive = espionageParser.getPrimitive(json, "id");
		model.setId(idPrimitive != null ? idPrimitive.g() : 0);
		s namePrimitive = espionageParser.getPrimitive(json, "name");
		model.setName(namePrimitive != null ? namePrimitive.k() : null);
		s distancePrimitive = espionageParser.getPrimitive(json, "distance");
		model.setDistance(distancePrimitive != null ? distancePrimitive.g() : 0);
		s pointsPrimitive = espionageParser.getPrimitive(json, "points");
		model.setPoints(pointsPrimitive != null ? pointsPrimitive.g() : 0);
		s spyCountPrimitive = espionageParser.getPrimitive(json, "spyCount");
		model.setSpyCount(spyCountPrimitive != null ? spyCountPrimitive.g() : 0);
		s isAbandonedEmpirePrimitive = espionageParser.getPrimitive(json, "isAbandonedEmpire");
		model.setAbandonedEmpire(isAbandonedEmpirePrimitive != null ? isAbandonedEmpirePrimitive.a() : false);
		s isBarbarianCampPrimitive = espionageParser.getPrimitive(json, "isBarbarianCamp");
		model.setBarbarianCamp(isBarbarianCampPrimitive != null ? isBarbarianCampPrimitive.a() : false);
		// holdingId and spyCapitalMissionId default to 0, so 0 can mean either "not sent" or an
		// explicit 0.
		s holdingIdPrimitive = espionageParser.getPrimitive(json, "holdingId");
		model.setHoldingId(holdingIdPrimitive != null ? holdingIdPrimitive.g() : 0);
		s spyCapitalMissionIdPrimitive = espionageParser.getPrimitive(json, "spyCapitalMissionId");
		model.setSpyCapitalMissionId(spyCapitalMissionIdPrimitive != null ? spyCapitalMissionIdPrimitive.g() : 0);
		s canSpyCapitalPrimitive = espionageParser.getPrimitive(json, "canSpyCapital");
		model.setCanSpyCapital(canSpyCapitalPrimitive != null ? canSpyCapitalPrimitive.a() : false);
		// Coordinates default to 0, so an entry without x and y reads as being at 0,0.
		s xPrimitive = espionageParser.getPrimitive(json, "x");
		model.setX(xPrimitive != null ? xPrimitive.g() : 0);
		s yPrimitive = espionageParser.getPrimitive(json, "y");
		model.setY(yPrimitive != null ? yPrimitive.g() : 0);
		return model;
	}
}
