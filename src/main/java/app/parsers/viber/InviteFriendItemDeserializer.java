/*
 * Turns one inviteFriendList element into an InviteEntity with an id, name and avatar URL, using
 * the getPrimitive helper of the InviteFriendDeserializer that created it.
 */
package app.parsers.viber;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity;

import app.json.JsonParserHelper;

public class InviteFriendItemDeserializer implements JsonParserHelper.ElementParser<InviteFriendEntity.InviteEntity> {

	public final InviteFriendDeserializer reader;

	public InviteFriendItemDeserializer(InviteFriendDeserializer reader) {
		this.reader = reader;
	}

	@Override
	public InviteFriendEntity.InviteEntity parse(JsonElement jsonElement) {
		// A null element yields a null entry rather than an exception, so the parsed array may
		// contain nulls.
		InviteFriendEntity.InviteEntity entity = null;
		if (jsonElement != null) {
			JsonObject jsonObject = jsonElement.getAsJsonObject();
			entity = new InviteFriendEntity.InviteEntity();
			JsonPrimitive s = reader.getPrimitive(jsonObject, "friendId");
			// Any key that is absent leaves its string field null.
			entity.setViberId(s != null ? s.getAsString() : null);
			s = reader.getPrimitive(jsonObject, "name");
			entity.setName(s != null ? s.getAsString() : null);
			s = reader.getPrimitive(jsonObject, "avatarUrl");
			entity.setAvatarUrl(s != null ? s.getAsString() : null);
		}
		return entity;
	}
}
