package app.parser.ranking;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.LevelInfo;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;

/**
 * Builds the player dialog: permission flags, the player's details and the invasion flag.
 */
public class RankingPlayersDialogParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r jsonData, Type typeOfT, n context) {
		RankingPlayersDialogEntity entity = new RankingPlayersDialogEntity();
		s canInvite = getPrimitive(jsonData, "canInvite");
		entity.setCanInvite(canInvite != null ? canInvite.a() : false);
		s hasPalace = getPrimitive(jsonData, "hasPalace");
		entity.setHasPalace(hasPalace != null ? hasPalace.a() : false);
		r playerObject = getObject(jsonData, "player");
		RankingPlayersDialogEntity.Player player = null;
		// No player object means setPlayer(null); the other flags are still read.
		if (playerObject != null) {
			player = new RankingPlayersDialogEntity.Player();
			s name = getPrimitive(playerObject, "name");
			player.setName(name != null ? name.k() : null);
			s allianceName = getPrimitive(playerObject, "allianceName");
			player.setAllianceName(allianceName != null ? allianceName.k() : null);
			s allianceId = getPrimitive(playerObject, "allianceId");
			player.setAllianceId(allianceId != null ? allianceId.g() : 0);
			s points = getPrimitive(playerObject, "points");
			player.setPoints(points != null ? points.m() : 0L);
			s militaryPoints = getPrimitive(playerObject, "militaryPoints");
			player.setMilitaryPoints(militaryPoints != null ? militaryPoints.g() : 0);
			s honor = getPrimitive(playerObject, "honor");
			player.setHonor(honor != null ? honor.g() : 0);
			// LevelInfo is parsed only when ioLevelInfo is an object and a context exists;
			// otherwise it stays null.
			e.e.d.p lvlInfoJsonElement = playerObject.o("ioLevelInfo");
			LevelInfo levelInfo = null;
			// The instanceof test runs before i(), so a primitive or array under this key never
			// reaches the conversion.
			if (lvlInfoJsonElement != null && context != null && lvlInfoJsonElement instanceof r) {
				final r lvlInfoJsonObject = lvlInfoJsonElement.i();
				// The context must be of this exact class, or the cast throws ClassCastException.
				levelInfo = (LevelInfo) ((e.e.d.z.x.m.b_2) context).this$0.c.c(lvlInfoJsonObject, LevelInfo.class);
			}
			player.setLevelInfo(levelInfo);
			s avatarUrl = getPrimitive(playerObject, "avatarUrl");
			player.setAvatarUrl(avatarUrl != null ? avatarUrl.k() : null);
			s x = getPrimitive(playerObject, "x");
			player.setX(x != null ? x.g() : 0);
			s y = getPrimitive(playerObject, "y");
			player.setY(y != null ? y.g() : 0);
		}
		entity.setPlayer(player);
		s canChatReport = getPrimitive(jsonData, "canChatReport");
		entity.setCanChatReport(canChatReport != null ? canChatReport.a() : false);
		
		// The key is "isNomadsInvasion" with a plural, unlike the local name.
		s isNomadInvasion = getPrimitive(jsonData, "isNomadsInvasion");
		entity.setNomadsInvasion(isNomadInvasion != null ? isNomadInvasion.a() : false);
		
		
		return entity;
	}

}
