package app.parser.ranking;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingLeagueEntity;

/**
 * Builds a league page: the current and target users, the current league, and its ranking.
 */
public class RankingLeagueParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r jsonData, Type typeOfT, n context) {
		RankingLeagueEntity entity = new RankingLeagueEntity();
		// Both users share parseUser, so each is null when its key is absent.
		entity.setCurrentUser(parseUser(jsonData, "currentUser"));
		entity.setTargetUser(parseUser(jsonData, "targetUser"));

		RankingLeagueEntity.League currentLeague = null;
		r currentLeagueObject = jsonData.q("currentLeague");
		// No currentLeague object means the league, and with it the info, is set to null.
		if (currentLeagueObject != null) {
			currentLeague = new RankingLeagueEntity.League();
			s leagueId = getPrimitive(currentLeagueObject, "leagueId");
			currentLeague.setLeagueId(leagueId != null ? leagueId.g() : 0);
			s page = getPrimitive(currentLeagueObject, "page");
			currentLeague.setPage(page != null ? page.g() : 0);
			s lastPage = getPrimitive(currentLeagueObject, "isLastPage");
			currentLeague.setLastPage(lastPage != null ? lastPage.a() : false);
			RankingLeagueEntity.Info info = null;
			r infoObject = currentLeagueObject.q("info");
			if (infoObject != null) {
				info = new RankingLeagueEntity.Info();
				s name = getPrimitive(infoObject, "name");
				info.setName(name != null ? name.k() : null);
				// description is read without a null check and passed straight to getString for
				// all three texts.
				r description = infoObject.q("description");
				info.setTop(getString(description, "top"));
				info.setRequirement(getString(description, "requirement"));
				info.setInformation(getString(description, "information"));
			}
			currentLeague.setInfo(info);
		}
		entity.setCurrentLeague(currentLeague);

		// An absent "ranking" array leaves the ranking null rather than empty.
		e.e.d.m array = jsonData.p("ranking");
		entity.setRanking(array == null ? null : parseArray2(array,
				new LeaguePlayerParser(this)));

		return entity;
	}

	/**
	 * Reads the object under tag; it returns null when the key is missing, and inside the object
	 * absent numbers become 0.
	 */
	public final RankingLeagueEntity.User parseUser(r jsonData, String tag) {
		RankingLeagueEntity.User user = null;
		// The local is named targetUser but holds whichever tag was asked for, currentUser
		// included.
		r targetUser = jsonData.q(tag);
		if (targetUser != null) {
			user = new RankingLeagueEntity.User();
			s userId = getPrimitive(targetUser, "userId");
			user.setUserId(userId != null ? userId.m() : 0);
			s page = getPrimitive(targetUser, "page");
			user.setPage(page != null ? page.g() : 0);
			s leagueId = getPrimitive(targetUser, "leagueId");
			user.setLeagueId(leagueId != null ? leagueId.g() : 0);
		}
		return user;
	}

}
