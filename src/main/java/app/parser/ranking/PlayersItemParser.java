/*
 * Turns one JSON object of a player ranking list into a RankingPlayersEntity.PlayersItem. Scalar
 * fields come from the parent RankingPlayersParser's getPrimitive and fall back to 0 or null. Two
 * nested arrays, "medals" and "battlesOfTheDay", go to the same parent's parseTypedArray together
 * with a MedalsItemParser or a BattlesOfTheDayItemParser. Each nested parser is built around the
 * same parent, so the whole tree shares one helper instance.
 */
package app.parser.ranking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;

public class PlayersItemParser implements JsonParserHelper.ElementParser<RankingPlayersEntity.PlayersItem> {
	/**
	 * Parent parser shared with the nested medal and battle parsers it creates.
	 */
	public final RankingPlayersParser parser;
	
    public PlayersItemParser(RankingPlayersParser parser) {
            this.parser = parser;
    }

    @Override
    public RankingPlayersEntity.PlayersItem parse(JsonElement jsonElement) {
        // The element must already be a JSON object, because no null or type check happens before
        // getAsJsonObject.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        RankingPlayersEntity.PlayersItem players = new RankingPlayersEntity.PlayersItem();
        JsonPrimitive id = parser.getPrimitive(jsonObject, "id");
        players.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive rank = parser.getPrimitive(jsonObject, "rank");
        players.setRank(rank != null ? rank.getAsInt() : 0);
        JsonPrimitive name = parser.getPrimitive(jsonObject, "name");
        players.setName(name != null ? name.getAsString() : null);
        // The JSON key is ioLevel but it is stored through setLevel as an int. A string value such
        // as "12" still parses to 12, while a non-numeric string throws NumberFormatException.
        JsonPrimitive ioLevel = parser.getPrimitive(jsonObject, "ioLevel");
        players.setLevel(ioLevel != null ? ioLevel.getAsInt() : 0);
        JsonPrimitive allianceId = parser.getPrimitive(jsonObject, "allianceId");
        // Ids are ints here, whereas LeaguePlayerParser reads ids as long.
        players.setAllianceId(allianceId != null ? allianceId.getAsInt() : 0);
        JsonPrimitive allianceName = parser.getPrimitive(jsonObject, "allianceName");
        players.setAllianceName(allianceName != null ? allianceName.getAsString() : null);
        JsonPrimitive points = parser.getPrimitive(jsonObject, "points");
        players.setPoints(points != null ? points.getAsLong() : 0L);
        JsonPrimitive militaryPoints = parser.getPrimitive(jsonObject, "militaryPoints");
        players.setMilitaryPoints(militaryPoints != null ? militaryPoints.getAsInt() : 0);
        JsonPrimitive honor = parser.getPrimitive(jsonObject, "honor");
        players.setHonor(honor != null ? honor.getAsInt() : 0);
        JsonPrimitive status = parser.getPrimitive(jsonObject, "status");
        players.setStatus(status != null ? status.getAsInt() : 0);
        JsonPrimitive playerDescription = parser.getPrimitive(jsonObject, "playerDescription");
        players.setPlayerDescription(playerDescription != null ? playerDescription.getAsString() : null);
        JsonPrimitive showMedalType = parser.getPrimitive(jsonObject, "showMedalType");
        players.setShowMedalType(showMedalType != null ? showMedalType.getAsInt() : 0);
        
		// The medals array is parsed with a new MedalsItemParser, and the array parseTypedArray
		// returns is stored unchanged.
		RankingPlayersEntity.PlayersItem.MedalsItem[] medals = parser.parseTypedArray(jsonObject, "medals",
				new MedalsItemParser(parser));
		players.setMedals(medals);
        
        // The count comes from its own key and is not derived from the length of the
        // battlesOfTheDay array below.
        JsonPrimitive battlesOfTheDayCount = parser.getPrimitive(jsonObject, "battlesOfTheDayCount");
        players.setBattlesOfTheDayCount(battlesOfTheDayCount != null ? battlesOfTheDayCount.getAsInt() : 0);
        
		// The battles array is parsed the same way, with a BattlesOfTheDayItemParser sharing this
		// parent.
		RankingPlayersEntity.PlayersItem.BattlesOfTheDayItem[] battlesOfTheDay = parser.parseTypedArray(
				jsonObject, "battlesOfTheDay", new BattlesOfTheDayItemParser(
						parser));
		players.setBattlesOfTheDay(battlesOfTheDay);
        return players;
    }

}
