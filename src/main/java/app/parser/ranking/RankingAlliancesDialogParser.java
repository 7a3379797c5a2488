package app.parser.ranking;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;

/**
 * When getObject yields null, setAlliance(null) is still called, so callers of the dialog entity
 * must expect no alliance.
 */
public class RankingAlliancesDialogParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r jsonData, Type typeOfT, n context) {
		RankingAlliancesDialogEntity entity = new RankingAlliancesDialogEntity();
		r allianceObject = getObject(jsonData, "alliance");
		RankingAlliancesDialogEntity.Alliance alliance = null;
		
		// Inside the object, text fields default to null, numbers to 0 and flags to false.
		if (allianceObject != null) {
			alliance = new RankingAlliancesDialogEntity.Alliance();
			s name = getPrimitive(allianceObject, "name");
			alliance.setName(name != null ? name.k() : null);
			s points = getPrimitive(allianceObject, "points");
			alliance.setPoints(points != null ? points.m() : 0);
			s militaryPoints = getPrimitive(allianceObject, "militaryPoints");
			alliance.setMilitaryPoints(militaryPoints != null ? militaryPoints.g() : 0);
			s memberCount = getPrimitive(allianceObject, "memberCount");
			alliance.setMemberCount(memberCount != null ? memberCount.g() : 0);
			s avatarUrl = getPrimitive(allianceObject, "avatarUrl");
			alliance.setAvatarUrl(avatarUrl != null ? avatarUrl.k() : null);
			s id = getPrimitive(allianceObject, "id");
			alliance.setId(id != null ? id.g() : 0);
			s canApplyToAlliance = getPrimitive(allianceObject, "canApplyToAlliance");
			alliance.setCanApplyToAlliance(canApplyToAlliance != null ? canApplyToAlliance.a() : false);
			// The key keeps its "has" prefix while the setter drops it.
			s hasCurrentApplication = getPrimitive(allianceObject, "hasCurrentApplication");
			alliance.setCurrentApplication(hasCurrentApplication != null ? hasCurrentApplication.a() : false);
			s isAllianceOpenForMembers = getPrimitive(allianceObject, "isAllianceOpenForMembers");
			alliance.setAllianceOpenForMembers(isAllianceOpenForMembers != null ? isAllianceOpenForMembers.a() : false);
			s canJoinAlliance = getPrimitive(allianceObject, "canJoinAlliance");
			alliance.setCanJoinAlliance(canJoinAlliance != null ? canJoinAlliance.a() : false);
			// pastEraExperience is read as text, not as a number, so a missing value stays null
			// rather than 0.
			s pastEraExperience = getPrimitive(allianceObject, "pastEraExperience");
			alliance.setPastEraExperience(pastEraExperience != null ? pastEraExperience.k() : null);
		}
		entity.setAlliance(alliance);

		return entity;
	}

}
