/*
 * Reads one ranking entry (rank, user name, user id, battle count, points) into a Warrior for
 * WarriorOfTheDayParser, using that parser's getPrimitive helper.
 */
package app.politics.battlesoftheday;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.WarriorOfTheDayEntity;

public class WarriorItemDeserializer implements JsonParserHelper.ElementParser<WarriorOfTheDayEntity.Warrior> {
	public final WarriorOfTheDayParser parser;

	public WarriorItemDeserializer(WarriorOfTheDayParser parser) {
		this.parser = parser;
	}

	@Override
	public WarriorOfTheDayEntity.Warrior parse(JsonElement element) {
		// A Java null element returns null instead of throwing. A JsonNull element is a separate
		// object, so this check does not catch it and it reaches getAsJsonObject, which throws
		// IllegalStateException.
		WarriorOfTheDayEntity.Warrior result = null;
		if (element != null) {
			JsonObject object = element.getAsJsonObject();
			WarriorOfTheDayEntity.Warrior warrior = new WarriorOfTheDayEntity.Warrior();

			JsonPrimitive rank = parser.getPrimitive(object, "rank");
			// Each number that getPrimitive gives as null defaults to 0, so a rank of 0 looks the
			// same as no rank.
			warrior.setRank(rank == null ? 0 : rank.getAsInt());

			JsonPrimitive userName = parser.getPrimitive(object, "userName");
			warrior.setUserName(userName == null ? null : userName.getAsString());

			JsonPrimitive userId = parser.getPrimitive(object, "userId");
			warrior.setUserId(userId == null ? 0 : userId.getAsInt());

			JsonPrimitive battlesCount = parser.getPrimitive(object, "battlesCount");
			warrior.setBattlesCount(battlesCount == null ? 0 : battlesCount.getAsInt());

			JsonPrimitive points = parser.getPrimitive(object, "points");
			// points is read as long, while the other counts use int.
			warrior.setPoints(points == null ? 0 : points.getAsLong());

			result = warrior;
		}
		return result;
	}
}
