/*
 * Builds an AllianceDescriptionEntity from one JSON response object by reading each top-level
 * field with getPrimitive and copying it into the matching setter. The fields are independent of
 * each other. When getPrimitive returns null, the entity gets a fixed default instead: 0 for
 * numbers, false for flags and null for strings. A partial response therefore still yields a fully
 * populated entity.
 */
package app.alliance.description;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.description.AllianceDescriptionEntity;

public class AllianceDescriptionParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        AllianceDescriptionEntity entity = new AllianceDescriptionEntity();

        JsonPrimitive allianceId = getPrimitive(response, "allianceId");
        // allianceId is read as an int; Gson's getAsInt throws NumberFormatException if the
        // primitive holds non-numeric text, and nothing here catches it.
        entity.setAllianceId(allianceId != null ? allianceId.getAsInt() : 0);

        JsonPrimitive description = getPrimitive(response, "description");
        entity.setDescription(description != null ? description.getAsString() : null);

        JsonPrimitive avatarUrl = getPrimitive(response, "avatarUrl");
        entity.setAvatarUrl(avatarUrl != null ? avatarUrl.getAsString() : null);

        JsonPrimitive hasRights = getPrimitive(response, "hasRights");
        // Every flag from here on, including the ban, report, membership and join flags, falls
        // back to false, so an absent field reads as that permission or state being off.
        entity.setHasRights(hasRights != null ? hasRights.getAsBoolean() : false);

        JsonPrimitive isAvatarBanned = getPrimitive(response, "isAvatarBanned");
        entity.setAvatarBanned(isAvatarBanned != null ? isAvatarBanned.getAsBoolean() : false);

        JsonPrimitive isDescriptionBanned = getPrimitive(response, "isDescriptionBanned");
        entity.setDescriptionBanned(isDescriptionBanned != null ? isDescriptionBanned.getAsBoolean() : false);

        JsonPrimitive isAvatarReported = getPrimitive(response, "isAvatarReported");
        entity.setAvatarReported(isAvatarReported != null ? isAvatarReported.getAsBoolean() : false);

        JsonPrimitive isDescriptionReported = getPrimitive(response, "isDescriptionReported");
        entity.setDescriptionReported(isDescriptionReported != null ? isDescriptionReported.getAsBoolean() : false);

        JsonPrimitive name = getPrimitive(response, "name");
        entity.setName(name != null ? name.getAsString() : null);

        JsonPrimitive points = getPrimitive(response, "points");
        // points and militaryPoints are read as long; the int literal 0 for points widens to 0L,
        // so both missing cases store zero.
        entity.setPoints(points != null ? points.getAsLong() : 0);

        JsonPrimitive militaryPoints = getPrimitive(response, "militaryPoints");
        entity.setMilitaryPoints(militaryPoints != null ? militaryPoints.getAsLong() : 0L);

        JsonPrimitive isAllianceOpenForMembers = getPrimitive(response, "isAllianceOpenForMembers");
        entity.setAllianceOpenForMembers(isAllianceOpenForMembers != null ? isAllianceOpenForMembers.getAsBoolean() : false);

        JsonPrimitive canJoinAlliance = getPrimitive(response, "canJoinAlliance");
        entity.setCanJoinAlliance(canJoinAlliance != null ? canJoinAlliance.getAsBoolean() : false);

        JsonPrimitive canChangeAcceptanceState = getPrimitive(response, "canChangeAcceptanceState");
        entity.setCanChangeAcceptanceState(canChangeAcceptanceState != null ? canChangeAcceptanceState.getAsBoolean() : false);

        JsonPrimitive hasAvatar = getPrimitive(response, "hasAvatar");
        // hasAvatar is stored separately from avatarUrl and nothing ties the two together, so a
        // response may carry a URL while this flag is false, or the reverse.
        entity.setHasAvatar(hasAvatar != null ? hasAvatar.getAsBoolean() : false);

        return entity;
    }
}
