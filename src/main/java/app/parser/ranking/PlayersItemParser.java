package app.parser.ranking;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;

/**
 * Maps one entry of the player ranking, including nested medals and battles of the day.
 */
public class PlayersItemParser implements JsonParserHelper.ElementParser {
	public final RankingPlayersParser parser;
	
    public PlayersItemParser(RankingPlayersParser parser) {
            this.parser = parser;
    }

    @Override
    public Serializable parse(p jsonElement) {
        // No null guard here, unlike LeaguePlayerParser; entries must be present.
        r jsonObject = jsonElement.i();
        RankingPlayersEntity.PlayersItem players = new RankingPlayersEntity.PlayersItem();
        s id = parser.getPrimitive(jsonObject, "id");
        players.setId(id != null ? id.g() : 0);
        s rank = parser.getPrimitive(jsonObject, "rank");
        players.setRank(rank != null ? rank.g() : 0);
        s name = parser.getPrimitive(jsonObject, "name");
        players.setName(name != null ? name.k() : null);
        // ioLevel is read with g() here, whereas LeaguePlayerParser reads the same key with k().
        s ioLevel = parser.getPrimitive(jsonObject, "ioLevel");
        players.setLevel(ioLevel != null ? ioLevel.g() : 0);
        s allianceId = parser.getPrimitive(jsonObject, "allianceId");
        players.setAllianceId(allianceId != null ? allianceId.g() : 0);
        s allianceName = parser.getPrimitive(jsonObject, "allianceName");
        players.setAllianceName(allianceName != null ? allianceName.k() : null);
        s points = parser.getPrimitive(jsonObject, "points");
        players.setPoints(points != null ? points.m() : 0L);
        s militaryPoints = parser.getPrimitive(jsonObject, "militaryPoints");
        players.setMilitaryPoints(militaryPoints != null ? militaryPoints.g() : 0);
        s honor = parser.getPrimitive(jsonObject, "honor");
        players.setHonor(honor != null ? honor.g() : 0);
        s status = parser.getPrimitive(jsonObject, "status");
        players.setStatus(status != null ? status.g() : 0);
        s playerDescription = parser.getPrimitive(jsonObject, "playerDescription");
        players.setPlayerDescription(playerDescription != null ? playerDescription.k() : null);
        s showMedalType = parser.getPrimitive(jsonObject, "showMedalType");
        players.setShowMedalType(showMedalType != null ? showMedalType.g() : 0);
        
		// Medal entries go through MedalsItemParser, which also expects non-null entries.
		RankingPlayersEntity.PlayersItem.MedalsItem[] medals = parser.parseTypedArray(jsonObject, "medals",
				new MedalsItemParser(parser));
		players.setMedals(medals);
        
        // The count is read separately and is not derived from the array length, so the two can
        // differ.
        s battlesOfTheDayCount = parser.getPrimitive(jsonObject, "battlesOfTheDayCount");
        players.setBattlesOfTheDayCount(battlesOfTheDayCount != null ? battlesOfTheDayCount.g() : 0);
        
		// Battles of the day here use BattlesOfTheDayItemParser, not the league's
		// BattleOfTheDayParser.
		RankingPlayersEntity.PlayersItem.BattlesOfTheDayItem[] battlesOfTheDay = parser.parseTypedArray(
				jsonObject, "battlesOfTheDay", new BattlesOfTheDayItemParser(
						parser));
		players.setBattlesOfTheDay(battlesOfTheDay);
        return players;
    }

}
