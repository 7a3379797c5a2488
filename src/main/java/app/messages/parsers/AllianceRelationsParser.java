/*
 * Builds a MessagesSystemAllianceRelationsEntity from an alliance relations message. It reads an
 * optional nested alliance object with its current and new standings, plus top-level text and
 * errorMessage strings. Each field falls back to null or 0 when getPrimitive yields null.
 */
package app.messages.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceRelationsEntity;

public class AllianceRelationsParser extends BaseResponseParser {

	public AllianceRelationsParser() {
	}

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		MessagesSystemAllianceRelationsEntity entity = new MessagesSystemAllianceRelationsEntity();
		// When getObject gives null, the entity ends up with a null alliance, so readers must
		// check it before reading standings.
		JsonObject alliance = getObject(jsonObject, "alliance");
		// Allocated only for a present object, which keeps the guarded block below from touching
		// null.
		MessagesSystemAllianceRelationsEntity.Alliance allianceItem = alliance == null ? null : new MessagesSystemAllianceRelationsEntity.Alliance();
		if (alliance != null) {
			allianceItem.setId(getPrimitive(alliance, "id") != null ? getPrimitive(alliance, "id").getAsInt() : 0);
			allianceItem.setName(getPrimitive(alliance, "name") != null ? getPrimitive(alliance, "name").getAsString() : null);
			allianceItem.setMembers(getPrimitive(alliance, "members") != null ? getPrimitive(alliance, "members").getAsInt() : 0);
			allianceItem.setPoints(getPrimitive(alliance, "points") != null ? getPrimitive(alliance, "points").getAsInt() : 0);
			allianceItem.setMilitaryPoints(getPrimitive(alliance, "militaryPoints") != null ? getPrimitive(alliance, "militaryPoints").getAsInt() : 0);
			allianceItem.setAvatarURL(getPrimitive(alliance, "avatarURL") != null ? getPrimitive(alliance, "avatarURL").getAsString() : null);
			// Both standings are stored as ints. A missing value becomes 0, which cannot be told
			// apart from a standing actually sent as 0.
			allianceItem.setCurrentStandings(getPrimitive(alliance, "currentStandings") != null ? getPrimitive(alliance, "currentStandings").getAsInt() : 0);
			allianceItem.setNewStandings(getPrimitive(alliance, "newStandings") != null ? getPrimitive(alliance, "newStandings").getAsInt() : 0);

		}
		entity.setAlliance(allianceItem);
		// Top-level fields are read from jsonObject, not from the nested alliance.
		entity.setText(getPrimitive(jsonObject, "text") != null ? getPrimitive(jsonObject, "text").getAsString() : null);
		entity.setErrorMessage(getPrimitive(jsonObject, "errorMessage") != null ? getPrimitive(jsonObject, "errorMessage").getAsString() : null);
		return entity;
	}


}
