/*
 * Builds a RankingAlliancesDialogEntity from response data by reading the nested "alliance" object
 * into a RankingAlliancesDialogEntity.Alliance. It reads names, points, counts, an avatar URL, an
 * id, several boolean permission flags and a past-era experience string. createEntity overrides
 * the BaseResponseParser hook, and the entity always exists. Its alliance is null when the data
 * carries no "alliance" object.
 */
package app.parser.ranking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;

public class RankingAlliancesDialogParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonData, Type typeOfT, JsonDeserializationContext context) {
		RankingAlliancesDialogEntity entity = new RankingAlliancesDialogEntity();
		// The object is fetched through the inherited getObject helper, and the null check below
		// decides whether an Alliance is built.
		JsonObject allianceObject = getObject(jsonData, "alliance");
		RankingAlliancesDialogEntity.Alliance alliance = null;
		
		// Without an alliance object the entity still comes back, carrying a null alliance.
		if (allianceObject != null) {
			alliance = new RankingAlliancesDialogEntity.Alliance();
			JsonPrimitive name = getPrimitive(allianceObject, "name");
			alliance.setName(name != null ? name.getAsString() : null);
			JsonPrimitive points = getPrimitive(allianceObject, "points");
			// Points are read as a long, while militaryPoints and memberCount are ints.
			alliance.setPoints(points != null ? points.getAsLong() : 0);
			JsonPrimitive militaryPoints = getPrimitive(allianceObject, "militaryPoints");
			alliance.setMilitaryPoints(militaryPoints != null ? militaryPoints.getAsInt() : 0);
			JsonPrimitive memberCount = getPrimitive(allianceObject, "memberCount");
			alliance.setMemberCount(memberCount != null ? memberCount.getAsInt() : 0);
			JsonPrimitive avatarUrl = getPrimitive(allianceObject, "avatarUrl");
			alliance.setAvatarUrl(avatarUrl != null ? avatarUrl.getAsString() : null);
			JsonPrimitive id = getPrimitive(allianceObject, "id");
			alliance.setId(id != null ? id.getAsInt() : 0);
			JsonPrimitive canApplyToAlliance = getPrimitive(allianceObject, "canApplyToAlliance");
			// Each boolean flag defaults to false when getPrimitive yields null, so a missing flag
			// reads as not allowed.
			alliance.setCanApplyToAlliance(canApplyToAlliance != null ? canApplyToAlliance.getAsBoolean() : false);
			JsonPrimitive hasCurrentApplication = getPrimitive(allianceObject, "hasCurrentApplication");
			// The JSON key carries the "has" prefix, but the value goes through
			// setCurrentApplication.
			alliance.setCurrentApplication(hasCurrentApplication != null ? hasCurrentApplication.getAsBoolean() : false);
			JsonPrimitive isAllianceOpenForMembers = getPrimitive(allianceObject, "isAllianceOpenForMembers");
			alliance.setAllianceOpenForMembers(isAllianceOpenForMembers != null ? isAllianceOpenForMembers.getAsBoolean() : false);
			JsonPrimitive canJoinAlliance = getPrimitive(allianceObject, "canJoinAlliance");
			alliance.setCanJoinAlliance(canJoinAlliance != null ? canJoinAlliance.getAsBoolean() : false);
			JsonPrimitive pastEraExperience = getPrimitive(allianceObject, "pastEraExperience");
			// The past-era experience stays a string and is not converted to a number.
			alliance.setPastEraExperience(pastEraExperience != null ? pastEraExperience.getAsString() : null);
		}
		entity.setAlliance(alliance);

		return entity;
	}

}
