/*
 * Builds a RankingPlayersDialogEntity from response data. It reads top-level permission flags and
 * then a nested "player" object with its name, alliance, point totals, avatar URL and x and y
 * values. The player's "ioLevelInfo" object is handed to Gson's deserialization context as a
 * LevelInfo, so the result depends on whatever deserializer that Gson instance has for LevelInfo.
 * Booleans default to false, numbers to 0 and strings to null.
 */
package app.parser.ranking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.LevelInfo;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;

public class RankingPlayersDialogParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonData, Type typeOfT, JsonDeserializationContext context) {
		RankingPlayersDialogEntity entity = new RankingPlayersDialogEntity();
		JsonPrimitive canInvite = getPrimitive(jsonData, "canInvite");
		entity.setCanInvite(canInvite != null ? canInvite.getAsBoolean() : false);
		JsonPrimitive hasPalace = getPrimitive(jsonData, "hasPalace");
		entity.setHasPalace(hasPalace != null ? hasPalace.getAsBoolean() : false);
		// When there is no player object, the entity keeps a null player while the top-level flags
		// are still read.
		JsonObject playerObject = getObject(jsonData, "player");
		RankingPlayersDialogEntity.Player player = null;
		if (playerObject != null) {
			player = new RankingPlayersDialogEntity.Player();
			JsonPrimitive name = getPrimitive(playerObject, "name");
			player.setName(name != null ? name.getAsString() : null);
			JsonPrimitive allianceName = getPrimitive(playerObject, "allianceName");
			player.setAllianceName(allianceName != null ? allianceName.getAsString() : null);
			JsonPrimitive allianceId = getPrimitive(playerObject, "allianceId");
			player.setAllianceId(allianceId != null ? allianceId.getAsInt() : 0);
			JsonPrimitive points = getPrimitive(playerObject, "points");
			player.setPoints(points != null ? points.getAsLong() : 0L);
			JsonPrimitive militaryPoints = getPrimitive(playerObject, "militaryPoints");
			player.setMilitaryPoints(militaryPoints != null ? militaryPoints.getAsInt() : 0);
			JsonPrimitive honor = getPrimitive(playerObject, "honor");
			player.setHonor(honor != null ? honor.getAsInt() : 0);
			// The raw element is fetched so its kind can be checked before any conversion.
			com.google.gson.JsonElement lvlInfoJsonElement = playerObject.get("ioLevelInfo");
			LevelInfo levelInfo = null;
			// All three checks are needed: the key may be absent, createEntity may be called
			// without a context, and the instanceof test also rejects JsonNull and non-object
			// values, so level info is then left null.
			if (lvlInfoJsonElement != null && context != null && lvlInfoJsonElement instanceof JsonObject) {
				final JsonObject lvlInfoJsonObject = lvlInfoJsonElement.getAsJsonObject();
				// The cast relies on the deserializer registered for LevelInfo.class returning a
				// LevelInfo instance.
				levelInfo = (LevelInfo) context.deserialize(lvlInfoJsonObject, LevelInfo.class);
			}
			player.setLevelInfo(levelInfo);
			JsonPrimitive avatarUrl = getPrimitive(playerObject, "avatarUrl");
			player.setAvatarUrl(avatarUrl != null ? avatarUrl.getAsString() : null);
			JsonPrimitive x = getPrimitive(playerObject, "x");
			// x and y default to 0 when absent, which cannot be told apart from a real value of 0.
			player.setX(x != null ? x.getAsInt() : 0);
			JsonPrimitive y = getPrimitive(playerObject, "y");
			player.setY(y != null ? y.getAsInt() : 0);
		}
		entity.setPlayer(player);
		JsonPrimitive canChatReport = getPrimitive(jsonData, "canChatReport");
		entity.setCanChatReport(canChatReport != null ? canChatReport.getAsBoolean() : false);
		
		// The JSON key is isNomadsInvasion, so the value is read under that exact name.
		JsonPrimitive isNomadInvasion = getPrimitive(jsonData, "isNomadsInvasion");
		entity.setNomadsInvasion(isNomadInvasion != null ? isNomadInvasion.getAsBoolean() : false);
		
		
		return entity;
	}

}
