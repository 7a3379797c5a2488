package app.politics.endedwars;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsEndedWarsEntity;

/**
 * Builds one WarsItem from an element of the "wars" array. Winner and loser are read the same way
 * from their own nested objects.
 */
public class WarsItemDeserializer implements JsonParserHelper.ElementParser {
	public final EndedWarsParser parser;

	public WarsItemDeserializer(EndedWarsParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable parse(p element) {
		r object = element.i();

		// The winner stays null when getObject gives null for "winner", so a WarsItem can carry a
		// null winner. The loser below follows the same rule.
		PoliticsEndedWarsEntity.Winner winner = null;
		r winnerObject = parser.getObject(object, "winner");
		if (winnerObject != null) {
			winner = new PoliticsEndedWarsEntity.Winner();

			s name = parser.getPrimitive(winnerObject, "name");
			winner.setName(name == null ? null : name.k());

			s warPoints = parser.getPrimitive(winnerObject, "warPoints");
			winner.setWarPoints(warPoints == null ? 0 : warPoints.g());

			s allianceRelationId = parser.getPrimitive(winnerObject, "allianceRelationId");
			winner.setAllianceRelationId(allianceRelationId == null ? 0 : allianceRelationId.g());
		}

		PoliticsEndedWarsEntity.Loser loser = null;
		r loserObject = parser.getObject(object, "loser");
		if (loserObject != null) {
			loser = new PoliticsEndedWarsEntity.Loser();

			s name = parser.getPrimitive(loserObject, "name");
			loser.setName(name == null ? null : name.k());

			s warPoints = parser.getPrimitive(loserObject, "warPoints");
			loser.setWarPoints(warPoints == null ? 0 : warPoints.g());

			s allianceRelationId = parser.getPrimitive(loserObject, "allianceRelationId");
			loser.setAllianceRelationId(allianceRelationId == null ? 0 : allianceRelationId.g());
		}

		s star = parser.getPrimitive(object, "star");
		s end = parser.getPrimitive(object, "end");

		PoliticsEndedWarsEntity.WarsItem warsItem = new PoliticsEndedWarsEntity.WarsItem();

		warsItem.setWinner(winner);

		warsItem.setLoser(loser);

		// Start and end stay null when absent. Missing name, warPoints or allianceRelationId
		// inside winner or loser become null or 0.
		warsItem.setStart(star == null ? null : star.k());

		warsItem.setEnd(end == null ? null : end.k());

		return warsItem;
	}
}
