/*
 * Builds a MessagesSystemAllianceInvitationEntity from an alliance invitation message. The inviter
 * fields come from the top level. The nested alliance object is copied into an Alliance item only
 * when getObject returns one. An errorMessage string is read alongside the payload.
 */
package app.messages.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceInvitationEntity;

public class AllianceInvitationParser extends BaseResponseParser {

	public AllianceInvitationParser() {
	}

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		MessagesSystemAllianceInvitationEntity entity = new MessagesSystemAllianceInvitationEntity();
		entity.setInviter(getPrimitive(jsonObject, "inviter") != null ? getPrimitive(jsonObject, "inviter").getAsString() : null);
		entity.setInviterPosition(getPrimitive(jsonObject, "inviterPosition") != null ? getPrimitive(jsonObject, "inviterPosition").getAsString() : null);
		entity.setInviterId(getPrimitive(jsonObject, "inviterId") != null ? getPrimitive(jsonObject, "inviterId").getAsInt() : 0);
		// A null result here means there are no alliance details, so the entity's alliance stays
		// null rather than becoming an empty Alliance.
		JsonObject alliance = getObject(jsonObject, "alliance");
		// Created only when the nested object exists, so the guarded block below never
		// dereferences null.
		MessagesSystemAllianceInvitationEntity.Alliance alianceItem = alliance == null ? null : new MessagesSystemAllianceInvitationEntity.Alliance();
		if (alliance != null) {
			// Lookups inside this block use the nested object, not the top-level one. An id of 7.0
			// is stored as 7, and an absent one as 0.
			alianceItem.setId(getPrimitive(alliance, "id") != null ? getPrimitive(alliance, "id").getAsInt() : 0);
			alianceItem.setName(getPrimitive(alliance, "name") != null ? getPrimitive(alliance, "name").getAsString() : null);
			alianceItem.setAvatarURL(getPrimitive(alliance, "avatarURL") != null ? getPrimitive(alliance, "avatarURL").getAsString() : null);
			alianceItem.setMembers(getPrimitive(alliance, "members") != null ? getPrimitive(alliance, "members").getAsInt() : 0);
			alianceItem.setPoints(getPrimitive(alliance, "points") != null ? getPrimitive(alliance, "points").getAsInt() : 0);
			alianceItem.setMilitaryPoints(getPrimitive(alliance, "militaryPoints") != null ? getPrimitive(alliance, "militaryPoints").getAsInt() : 0);

		}
		entity.setAlliance(alianceItem);
		// Read whether or not the alliance block was present, so one response may carry both.
		entity.setErrorMessage(getPrimitive(jsonObject, "errorMessage") != null ? getPrimitive(jsonObject, "errorMessage").getAsString() : null);
		return entity;
	}


}
