package app.parser.ranking;

import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingLeagueEntity;

/**
 * Maps one ranking entry of a league page.
 */
public class LeaguePlayerParser implements JsonParserHelper.ElementParser {
	public final RankingLeagueParser parser;

	public LeaguePlayerParser(RankingLeagueParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable parse(e.e.d.p jsonElement) {
		// A null element yields null rather than an empty Player, so the ranking built by
		// RankingLeagueParser may hold null entries.
		RankingLeagueEntity.Player entity = null;
		if (jsonElement != null) {
			r jsonObject = jsonElement.i();
			entity = new RankingLeagueEntity.Player();

			s id = parser.getPrimitive(jsonObject, "id");
			entity.setId(id != null ? id.m() : 0);
			s rank = parser.getPrimitive(jsonObject, "rank");
			entity.setRank(rank != null ? rank.g() : 0);
			s name = parser.getPrimitive(jsonObject, "name");
			entity.setName(name != null ? name.k() : null);
			s allianceId = parser.getPrimitive(jsonObject, "allianceId");
			entity.setAllianceId(allianceId != null ? allianceId.m() : 0);
			s allianceName = parser.getPrimitive(jsonObject, "allianceName");
			entity.setAllianceName(allianceName != null ? allianceName.k() : null);
			s points = parser.getPrimitive(jsonObject, "points");
			entity.setPoints(points != null ? points.m() : 0);
			s status = parser.getPrimitive(jsonObject, "status");
			entity.setStatus(status != null ? status.g() : 0);
			s ioLevel = parser.getPrimitive(jsonObject, "ioLevel");
			entity.setIoLevel(ioLevel != null ? ioLevel.k() : null);
			// The keys must match the payload spelling exactly, including "coutry".
			s coutryName = parser.getPrimitive(jsonObject, "coutryName");
			entity.setCoutryName(coutryName != null ? coutryName.k() : null);
			s coutryCode = parser.getPrimitive(jsonObject, "coutryCode");
			entity.setCoutryCode(coutryCode != null ? coutryCode.k() : null);
			s viewCoutryName = parser.getPrimitive(jsonObject, "viewCoutryName");
			entity.setViewCoutryName(viewCoutryName != null ? viewCoutryName.k() : null);
			s viewCoutryCode = parser.getPrimitive(jsonObject, "viewCoutryCode");
			entity.setCoutryCode(viewCoutryCode != null ? viewCoutryCode
					.k() : null);
			s prosperity = parser.getPrimitive(jsonObject, "prosperity");
			entity.setProsperity(prosperity != null ? prosperity.m() : 0);
			s battlesOfTheDayCount = parser.getPrimitive(jsonObject,
					"battlesOfTheDayCount");
			entity.setBattlesOfTheDayCount(battlesOfTheDayCount != null ? battlesOfTheDayCount
					.g() : 0);
			s playerDescription = parser.getPrimitive(jsonObject,
					"playerDescription");
			entity.setPlayerDescription(playerDescription != null ? playerDescription
					.k() : null);
			// An absent battlesOfTheDay array leaves the list null, not empty; callers must check
			// both cases.
			e.e.d.m array = jsonObject.p("battlesOfTheDay");
			// The owning RankingLeagueParser is handed on so BattleOfTheDayParser can use its
			// getPrimitive.
			entity.setBattleOfTheDayItems(array == null ? null : parser
					.parseArray2(array, new BattleOfTheDayParser(parser)));

			s militaryPoints = parser.getPrimitive(jsonObject, "militaryPoints");
			entity.setMilitaryPoints(militaryPoints != null ? militaryPoints.m() : 0);
			s honor = parser.getPrimitive(jsonObject, "honor");
			entity.setHonor(honor != null ? honor.g() : 0);

			// This key alone is in snake_case; renaming it to match the others would make every
			// rank read as 0.
			s militaryRank = parser.getPrimitive(
					jsonObject, "military_rank");
			entity.setMilitaryRank(militaryRank != null ? militaryRank.g() : 0);
			s battleRating = parser.getPrimitive(jsonObject, "battleRating");
			entity.setBattleRating(battleRating != null ? battleRating.m() : 0);
			s techPoints = parser.getPrimitive(jsonObject, "techPoints");
			entity.setTechPoints(techPoints != null ? techPoints.m() : 0);
			s buildPoints = parser.getPrimitive(jsonObject, "buildPoints");
			entity.setBuildPoints(buildPoints != null ? buildPoints.m() : 0);
			s imperialRange = parser.getPrimitive(jsonObject, "imperialRange");
			entity.setImperialRange(imperialRange != null ? imperialRange.m() : 0);
			// The great person fields are set only when the nested object exists; otherwise their
			// setters are never called.
			r greatPerson = jsonObject.q("greatPerson");
			if (greatPerson != null) {
				s gpName = parser.getPrimitive(greatPerson, "name");
				entity.setGreatPersonName(gpName != null ? gpName.k() : null);
				s gpAge = parser.getPrimitive(greatPerson, "age");
				entity.setGreatPersonAge(gpAge != null ? gpAge.g() : 0);
			}

		}
		return entity;
	}

}
