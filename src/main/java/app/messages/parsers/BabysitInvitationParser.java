/*
 * Maps a babysit-invitation system message straight onto one flat entity, with no arrays or nested
 * objects read. Each key is looked up with getPrimitive, and a default replaces any null result:
 * null for strings, 0 for ids and scores, false for hasPalace.
 */
package app.messages.parsers;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBabysitInvitationEntity;

/**
 * @see BaseResponseParser
 */
public class BabysitInvitationParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject object, Type typeOfT, JsonDeserializationContext context) {
		MessagesSystemBabysitInvitationEntity entity = new MessagesSystemBabysitInvitationEntity();
		JsonPrimitive field = getPrimitive(object, "userName");
		entity.setUserName(field != null ? field.getAsString() : null);
		field = getPrimitive(object, "avatarURL");
		entity.setAvatarURL(field != null ? field.getAsString() : null);
		field = getPrimitive(object, "alliance");
		entity.setAlliance(field != null ? field.getAsString() : null);
		field = getPrimitive(object, "allianceId");
		// An allianceId or userId of 0 also stands for a missing key, so callers cannot tell an
		// absent id from a real zero.
		entity.setAllianceId(field != null ? field.getAsInt() : 0);
		field = getPrimitive(object, "userId");
		entity.setUserId(field != null ? field.getAsInt() : 0);
		field = getPrimitive(object, "hasPalace");
		entity.setHasPalace(field != null ? field.getAsBoolean() : false);
		field = getPrimitive(object, "points");
		entity.setPoints(field != null ? field.getAsInt() : 0);
		field = getPrimitive(object, "militaryPoints");
		entity.setMilitaryPoints(field != null ? field.getAsInt() : 0);
		field = getPrimitive(object, "honor");
		entity.setHonor(field != null ? field.getAsInt() : 0);
		// errorMessage is read like every other field, so one entity can hold both an error text
		// and the profile values.
		field = getPrimitive(object, "errorMessage");
		entity.setErrorMessage(field != null ? field.getAsString() : null);
		return entity;
	}

}
