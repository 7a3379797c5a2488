package app.messages.parsers;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceRelationsEntity;

public class AllianceRelationsParser extends BaseResponseParser {

	public AllianceRelationsParser() {
	}

	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
		MessagesSystemAllianceRelationsEntity entity = new MessagesSystemAllianceRelationsEntity();
		// "alliance" may be absent, in which case the entity's alliance is null rather than an
		// object of defaults; callers must check for that.
		r alliance = getObject(jsonObject, "alliance");
		MessagesSystemAllianceRelationsEntity.Alliance allianceItem = alliance == null ? null : new MessagesSystemAllianceRelationsEntity.Alliance();
		if (alliance != null) {
			allianceItem.setId(getPrimitive(alliance, "id") != null ? getPrimitive(alliance, "id").g() : 0);
			allianceItem.setName(getPrimitive(alliance, "name") != null ? getPrimitive(alliance, "name").k() : null);
			allianceItem.setMembers(getPrimitive(alliance, "members") != null ? getPrimitive(alliance, "members").g() : 0);
			allianceItem.setPoints(getPrimitive(alliance, "points") != null ? getPrimitive(alliance, "points").g() : 0);
			allianceItem.setMilitaryPoints(getPrimitive(alliance, "militaryPoints") != null ? getPrimitive(alliance, "militaryPoints").g() : 0);
			allianceItem.setAvatarURL(getPrimitive(alliance, "avatarURL") != null ? getPrimitive(alliance, "avatarURL").k() : null);
			// Current and new standings become 0 when missing, like the other numbers here, so an
			// absent standing looks the same as a standing of 0.
			allianceItem.setCurrentStandings(getPrimitive(alliance, "currentStandings") != null ? getPrimitive(alliance, "currentStandings").g() : 0);
			allianceItem.setNewStandings(getPrimitive(alliance, "newStandings") != null ? getPrimitive(alliance, "newStandings").g() : 0);

		}
		entity.setAlliance(allianceItem);
		// Text and errorMessage are top-level keys, read whether or not the alliance object
		// exists. Each stays null if absent.
		entity.setText(getPrimitive(jsonObject, "text") != null ? getPrimitive(jsonObject, "text").k() : null);
		entity.setErrorMessage(getPrimitive(jsonObject, "errorMessage") != null ? getPrimitive(jsonObject, "errorMessage").k() : null);
		return entity;
	}


}
