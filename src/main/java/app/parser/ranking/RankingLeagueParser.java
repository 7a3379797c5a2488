/*
 * Builds a RankingLeagueEntity from response data: two user summaries through parseUser, an
 * optional current league with its nested info and description texts, and the "ranking" array
 * parsed by LeaguePlayerParser through the inherited parseArray. Nested objects that are absent
 * leave the matching entity fields null.
 */
package app.parser.ranking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingLeagueEntity;

public class RankingLeagueParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonData, Type typeOfT, JsonDeserializationContext context) {
		RankingLeagueEntity entity = new RankingLeagueEntity();
		// The same parseUser reads both the "currentUser" and the "targetUser" objects, so both
		// get the same field layout.
		entity.setCurrentUser(parseUser(jsonData, "currentUser"));
		entity.setTargetUser(parseUser(jsonData, "targetUser"));

		RankingLeagueEntity.League currentLeague = null;
		// Gson returns null for an absent key, which leaves currentLeague null.
		JsonObject currentLeagueObject = jsonData.getAsJsonObject("currentLeague");
		if (currentLeagueObject != null) {
			currentLeague = new RankingLeagueEntity.League();
			JsonPrimitive leagueId = getPrimitive(currentLeagueObject, "leagueId");
			currentLeague.setLeagueId(leagueId != null ? leagueId.getAsInt() : 0);
			JsonPrimitive page = getPrimitive(currentLeagueObject, "page");
			currentLeague.setPage(page != null ? page.getAsInt() : 0);
			// The paging flag uses the key isLastPage and defaults to false.
			JsonPrimitive lastPage = getPrimitive(currentLeagueObject, "isLastPage");
			currentLeague.setLastPage(lastPage != null ? lastPage.getAsBoolean() : false);
			RankingLeagueEntity.Info info = null;
			JsonObject infoObject = currentLeagueObject.getAsJsonObject("info");
			if (infoObject != null) {
				info = new RankingLeagueEntity.Info();
				JsonPrimitive name = getPrimitive(infoObject, "name");
				info.setName(name != null ? name.getAsString() : null);
				// The description object is passed to getString without a null check here, so its
				// absence is left to how getString handles a null object.
				JsonObject description = infoObject.getAsJsonObject("description");
				info.setTop(getString(description, "top"));
				info.setRequirement(getString(description, "requirement"));
				info.setInformation(getString(description, "information"));
			}
			currentLeague.setInfo(info);
		}
		entity.setCurrentLeague(currentLeague);

		// An absent "ranking" key stores a null list rather than an empty one.
		com.google.gson.JsonArray array = jsonData.getAsJsonArray("ranking");
		// LeaguePlayerParser is handed this parser so each row uses these helper methods.
		entity.setRanking(array == null ? null : parseArray(array,
				new LeaguePlayerParser(this)));

		return entity;
	}

	/**
	 * Reads a user summary under the given key and returns null when that key holds no object. The
	 * userId is a long, while page and leagueId are ints, and each falls back to 0.
	 */
	public final RankingLeagueEntity.User parseUser(JsonObject jsonData, String tag) {
		RankingLeagueEntity.User user = null;
		JsonObject targetUser = jsonData.getAsJsonObject(tag);
		if (targetUser != null) {
			user = new RankingLeagueEntity.User();
			JsonPrimitive userId = getPrimitive(targetUser, "userId");
			user.setUserId(userId != null ? userId.getAsLong() : 0);
			JsonPrimitive page = getPrimitive(targetUser, "page");
			user.setPage(page != null ? page.getAsInt() : 0);
			JsonPrimitive leagueId = getPrimitive(targetUser, "leagueId");
			user.setLeagueId(leagueId != null ? leagueId.getAsInt() : 0);
		}
		return user;
	}

}
