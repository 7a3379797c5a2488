package app.parsers.viber;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity;

import app.json.JsonParserHelper;

/**
 * Parses one entry of "inviteFriendList".
 */
public class InviteFriendItemDeserializer implements JsonParserHelper.ElementParser {

	public final InviteFriendDeserializer reader;

	public InviteFriendItemDeserializer(InviteFriendDeserializer reader) {
		this.reader = reader;
	}

	@Override
	public Serializable parse(p jsonElement) {
		// A null element gives a null entry instead of an exception, so the resulting array may
		// contain nulls.
		InviteFriendEntity.InviteEntity entity = null;
		if (jsonElement != null) {
			r jsonObject = jsonElement.i();
			entity = new InviteFriendEntity.InviteEntity();
			s s = reader.getPrimitive(jsonObject, "friendId");
			// The "friendId" key is stored through setViberId.
			entity.setViberId(s != null ? s.k() : null);
			s = reader.getPrimitive(jsonObject, "name");
			entity.setName(s != null ? s.k() : null);
			s = reader.getPrimitive(jsonObject, "avatarUrl");
			entity.setAvatarUrl(s != null ? s.k() : null);
		}
		return entity;
	}
}
