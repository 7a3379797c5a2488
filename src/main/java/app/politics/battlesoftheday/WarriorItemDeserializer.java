package app.politics.battlesoftheday;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.WarriorOfTheDayEntity;

/**
 * Builds one Warrior from an element of the "ranking" array.
 */
public class WarriorItemDeserializer implements JsonParserHelper.ElementParser {
	public final WarriorOfTheDayParser parser;

	public WarriorItemDeserializer(WarriorOfTheDayParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable parse(p element) {
		WarriorOfTheDayEntity.Warrior result = null;
		// A null element gives a null entry instead of an exception, so the ranking array can hold
		// nulls.
		if (element != null) {
			r object = element.i();
			WarriorOfTheDayEntity.Warrior warrior = new WarriorOfTheDayEntity.Warrior();

			// Missing numeric fields become 0 and a missing userName becomes null.
			s rank = parser.getPrimitive(object, "rank");
			warrior.setRank(rank == null ? 0 : rank.g());

			s userName = parser.getPrimitive(object, "userName");
			warrior.setUserName(userName == null ? null : userName.k());

			s userId = parser.getPrimitive(object, "userId");
			warrior.setUserId(userId == null ? 0 : userId.g());

			s battlesCount = parser.getPrimitive(object, "battlesCount");
			warrior.setBattlesCount(battlesCount == null ? 0 : battlesCount.g());

			s points = parser.getPrimitive(object, "points");
			warrior.setPoints(points == null ? 0 : points.m());

			result = warrior;
		}
		return result;
	}
}
