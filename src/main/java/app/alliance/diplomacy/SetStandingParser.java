/*
 * Fills a SetStandingEntity from a flat response object, with one getPrimitive lookup per field, 0
 * for absent numbers and null for absent strings.
 */
package app.alliance.diplomacy;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.SetStandingEntity;

public class SetStandingParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        SetStandingEntity entity = new SetStandingEntity();

        JsonPrimitive id = getPrimitive(response, "id");
        entity.setId(id != null ? id.getAsInt() : 0);

        JsonPrimitive name = getPrimitive(response, "name");
        entity.setName(name != null ? name.getAsString() : null);

        JsonPrimitive avatar = getPrimitive(response, "avatar");
        entity.setAvatar(avatar != null ? avatar.getAsString() : null);

        JsonPrimitive members = getPrimitive(response, "members");
        // members, points and militaryPoints are all read with getAsInt, so a numeric string such
        // as "1200" parses to 1200, while text such as "n/a" throws NumberFormatException.
        entity.setMembers(members != null ? members.getAsInt() : 0);

        JsonPrimitive points = getPrimitive(response, "points");
        entity.setPoints(points != null ? points.getAsInt() : 0);

        JsonPrimitive militaryPoints = getPrimitive(response, "militaryPoints");
        entity.setMilitaryPoints(militaryPoints != null ? militaryPoints.getAsInt() : 0);

        JsonPrimitive currentDiplomaticRelationType = getPrimitive(response, "currentDiplomaticRelationType");
        // currentDiplomaticRelationType is kept as the raw int from the response; a missing field
        // gives 0, the same as a response that sends 0.
        entity.setCurrentDiplomaticRelationType(currentDiplomaticRelationType != null ? currentDiplomaticRelationType.getAsInt() : 0);

        JsonPrimitive confirmMessage = getPrimitive(response, "confirmMessage");
        // confirmMessage stays null when absent, the same as the other strings here.
        entity.setConfirmMessage(confirmMessage != null ? confirmMessage.getAsString() : null);

        return entity;
    }
}
