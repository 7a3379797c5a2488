/*
 * Converts one ended-war element into a WarsItem: an optional winner and an optional loser, each
 * read from a nested object with name, war points and alliance relation id, plus start and end
 * strings. The winner and loser blocks repeat the same reads on different types, so a change to
 * the fields on one side needs the same change on the other.
 */
package app.politics.endedwars;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsEndedWarsEntity;

public class WarsItemDeserializer implements JsonParserHelper.ElementParser<PoliticsEndedWarsEntity.WarsItem> {
	public final EndedWarsParser parser;

	public WarsItemDeserializer(EndedWarsParser parser) {
		this.parser = parser;
	}

	@Override
	public PoliticsEndedWarsEntity.WarsItem parse(JsonElement element) {
		JsonObject object = element.getAsJsonObject();

		// Stays null when getObject gives null for winner, and that null is stored on the
		// WarsItem. The same holds for loser below.
		PoliticsEndedWarsEntity.Winner winner = null;
		JsonObject winnerObject = parser.getObject(object, "winner");
		if (winnerObject != null) {
			winner = new PoliticsEndedWarsEntity.Winner();

			JsonPrimitive name = parser.getPrimitive(winnerObject, "name");
			winner.setName(name == null ? null : name.getAsString());

			JsonPrimitive warPoints = parser.getPrimitive(winnerObject, "warPoints");
			winner.setWarPoints(warPoints == null ? 0 : warPoints.getAsInt());

			JsonPrimitive allianceRelationId = parser.getPrimitive(winnerObject, "allianceRelationId");
			winner.setAllianceRelationId(allianceRelationId == null ? 0 : allianceRelationId.getAsInt());
		}

		PoliticsEndedWarsEntity.Loser loser = null;
		JsonObject loserObject = parser.getObject(object, "loser");
		if (loserObject != null) {
			loser = new PoliticsEndedWarsEntity.Loser();

			JsonPrimitive name = parser.getPrimitive(loserObject, "name");
			loser.setName(name == null ? null : name.getAsString());

			JsonPrimitive warPoints = parser.getPrimitive(loserObject, "warPoints");
			loser.setWarPoints(warPoints == null ? 0 : warPoints.getAsInt());

			JsonPrimitive allianceRelationId = parser.getPrimitive(loserObject, "allianceRelationId");
			loser.setAllianceRelationId(allianceRelationId == null ? 0 : allianceRelationId.getAsInt());
		}

		// The value later stored through setStart is read from the key "star".
		JsonPrimitive star = parser.getPrimitive(object, "star");
		JsonPrimitive end = parser.getPrimitive(object, "end");

		// The item is created only after both nested objects are read, and all four setters run
		// even when their values are null.
		PoliticsEndedWarsEntity.WarsItem warsItem = new PoliticsEndedWarsEntity.WarsItem();

		warsItem.setWinner(winner);

		warsItem.setLoser(loser);

		warsItem.setStart(star == null ? null : star.getAsString());

		warsItem.setEnd(end == null ? null : end.getAsString());

		return warsItem;
	}
}
