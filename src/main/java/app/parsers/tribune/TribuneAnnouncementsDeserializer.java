package app.parsers.tribune;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;

/**
 * Parses a tribune announcement page: the posting permission, the last-page flag and the item
 * list.
 */
public class TribuneAnnouncementsDeserializer extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n context) {
		TribuneAnnouncementsEntity entity = new TribuneAnnouncementsEntity();
		s s = getPrimitive(jsonObject, "canPost");
		entity.setCanPost(s != null ? s.a() : false);

		s = getPrimitive(jsonObject, "isLast");
		entity.setLastPage(s != null ? s.a() : false);

		// The item parser is given this instance, so both use the same getPrimitive.
		entity.setItems(parseTypedArray(jsonObject, "items", new TribuneItemDeserializer(this)));
		return entity;
	}
}
