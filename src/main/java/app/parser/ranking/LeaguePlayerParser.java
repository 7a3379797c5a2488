/*
 * Turns one JSON object of a league "ranking" array into a RankingLeagueEntity.Player. Scalar
 * fields are read through the parent RankingLeagueParser's getPrimitive and default to 0 or null.
 * The nested "battlesOfTheDay" array is handed back to the same parent's parseArray with a
 * BattleOfTheDayParser. The flat "greatPerson" name and age are copied onto the player.
 * RankingLeagueParser creates this parser with itself as the shared helper.
 */
package app.parser.ranking;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingLeagueEntity;

public class LeaguePlayerParser implements JsonParserHelper.ElementParser<RankingLeagueEntity.Player> {
	/**
	 * Shared helper whose getPrimitive and parseArray do the lookups; it is also passed on to the
	 * nested battle parser.
	 */
	public final RankingLeagueParser parser;

	public LeaguePlayerParser(RankingLeagueParser parser) {
		this.parser = parser;
	}

	@Override
	public RankingLeagueEntity.Player parse(com.google.gson.JsonElement jsonElement) {
		RankingLeagueEntity.Player entity = null;
		// A null element yields a null player rather than an exception.
		if (jsonElement != null) {
			JsonObject jsonObject = jsonElement.getAsJsonObject();
			entity = new RankingLeagueEntity.Player();

			JsonPrimitive id = parser.getPrimitive(jsonObject, "id");
			// The id, alliance id, points, prosperity and the rating-style point fields are read
			// as long, unlike the int ids in PlayersItemParser.
			entity.setId(id != null ? id.getAsLong() : 0);
			JsonPrimitive rank = parser.getPrimitive(jsonObject, "rank");
			entity.setRank(rank != null ? rank.getAsInt() : 0);
			JsonPrimitive name = parser.getPrimitive(jsonObject, "name");
			entity.setName(name != null ? name.getAsString() : null);
			JsonPrimitive allianceId = parser.getPrimitive(jsonObject, "allianceId");
			entity.setAllianceId(allianceId != null ? allianceId.getAsLong() : 0);
			JsonPrimitive allianceName = parser.getPrimitive(jsonObject, "allianceName");
			entity.setAllianceName(allianceName != null ? allianceName.getAsString() : null);
			JsonPrimitive points = parser.getPrimitive(jsonObject, "points");
			entity.setPoints(points != null ? points.getAsLong() : 0);
			JsonPrimitive status = parser.getPrimitive(jsonObject, "status");
			entity.setStatus(status != null ? status.getAsInt() : 0);
			JsonPrimitive ioLevel = parser.getPrimitive(jsonObject, "ioLevel");
			// Here ioLevel is kept as a string, while PlayersItemParser reads the same key as an
			// int.
			entity.setIoLevel(ioLevel != null ? ioLevel.getAsString() : null);
			// The keys are looked up exactly as spelled, so renaming them in the code stops the
			// values from being found.
			JsonPrimitive coutryName = parser.getPrimitive(jsonObject, "coutryName");
			entity.setCoutryName(coutryName != null ? coutryName.getAsString() : null);
			JsonPrimitive coutryCode = parser.getPrimitive(jsonObject, "coutryCode");
			entity.setCoutryCode(coutryCode != null ? coutryCode.getAsString() : null);
			JsonPrimitive viewCoutryName = parser.getPrimitive(jsonObject, "viewCoutryName");
			entity.setViewCoutryName(viewCoutryName != null ? viewCoutryName.getAsString() : null);
			JsonPrimitive viewCoutryCode = parser.getPrimitive(jsonObject, "viewCoutryCode");
			entity.setViewCoutryCode(viewCoutryCode != null ? viewCoutryCode
					.getAsString() : null);
			JsonPrimitive prosperity = parser.getPrimitive(jsonObject, "prosperity");
			entity.setProsperity(prosperity != null ? prosperity.getAsLong() : 0);
			JsonPrimitive battlesOfTheDayCount = parser.getPrimitive(jsonObject,
					"battlesOfTheDayCount");
			entity.setBattlesOfTheDayCount(battlesOfTheDayCount != null ? battlesOfTheDayCount
					.getAsInt() : 0);
			JsonPrimitive playerDescription = parser.getPrimitive(jsonObject,
					"playerDescription");
			entity.setPlayerDescription(playerDescription != null ? playerDescription
					.getAsString() : null);
			// Gson's getAsJsonArray returns null when the key is absent, and that null is stored
			// as-is instead of an empty list; a non-array value under this key throws
			// ClassCastException.
			com.google.gson.JsonArray array = jsonObject.getAsJsonArray("battlesOfTheDay");
			// A fresh BattleOfTheDayParser is built around the same parent so the nested items use
			// the same helper methods.
			entity.setBattleOfTheDayItems(array == null ? null : parser
					.parseArray(array, new BattleOfTheDayParser(parser)));

			JsonPrimitive militaryPoints = parser.getPrimitive(jsonObject, "militaryPoints");
			entity.setMilitaryPoints(militaryPoints != null ? militaryPoints.getAsLong() : 0);
			JsonPrimitive honor = parser.getPrimitive(jsonObject, "honor");
			entity.setHonor(honor != null ? honor.getAsInt() : 0);

			// This key is snake_case, unlike its camelCase neighbours, and must match the JSON
			// exactly.
			JsonPrimitive militaryRank = parser.getPrimitive(
					jsonObject, "military_rank");
			entity.setMilitaryRank(militaryRank != null ? militaryRank.getAsInt() : 0);
			JsonPrimitive battleRating = parser.getPrimitive(jsonObject, "battleRating");
			entity.setBattleRating(battleRating != null ? battleRating.getAsLong() : 0);
			JsonPrimitive techPoints = parser.getPrimitive(jsonObject, "techPoints");
			entity.setTechPoints(techPoints != null ? techPoints.getAsLong() : 0);
			JsonPrimitive buildPoints = parser.getPrimitive(jsonObject, "buildPoints");
			entity.setBuildPoints(buildPoints != null ? buildPoints.getAsLong() : 0);
			JsonPrimitive imperialRange = parser.getPrimitive(jsonObject, "imperialRange");
			entity.setImperialRange(imperialRange != null ? imperialRange.getAsLong() : 0);
			// When "greatPerson" is absent, neither setter runs and the player keeps whatever
			// defaults the entity has for these two fields.
			JsonObject greatPerson = jsonObject.getAsJsonObject("greatPerson");
			if (greatPerson != null) {
				JsonPrimitive gpName = parser.getPrimitive(greatPerson, "name");
				entity.setGreatPersonName(gpName != null ? gpName.getAsString() : null);
				JsonPrimitive gpAge = parser.getPrimitive(greatPerson, "age");
				entity.setGreatPersonAge(gpAge != null ? gpAge.getAsInt() : 0);
			}

		}
		return entity;
	}

}
