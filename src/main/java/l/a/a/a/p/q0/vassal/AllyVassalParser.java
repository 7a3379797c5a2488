/*
 * Deserializes a response object into an AllyVassalEntity by reading flat fields one at a time
 * with getPrimitive. Numeric fields fall back to 0 and string fields to null when getPrimitive
 * returns null. canAddBookmark is true only when present and true. Nothing nested is read, unlike
 * EnemyVassalParser, which keeps canAddBookmark inside availableActions.
 */
package l.a.a.a.p.q0.vassal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.AllyVassalEntity;

/**
 * AllyVassal parser
 *
 */
public class AllyVassalParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
			JsonDeserializationContext context) {
		// Created as BaseEntity for the return type, then cast once for the typed setters.
		BaseEntity entity = new AllyVassalEntity();
		AllyVassalEntity allyVassalEntity = (AllyVassalEntity) entity;

		JsonPrimitive userId = getPrimitive(jsonObject, "userId");
		// A missing userId becomes 0, so after parsing a real 0 cannot be told apart from an
		// absent value; the other ints below follow the same rule.
		allyVassalEntity.setUserId(userId != null ? userId.getAsInt() : 0);

		JsonPrimitive userName = getPrimitive(jsonObject, "userName");
		allyVassalEntity.setUserName(userName != null ? userName.getAsString() : null);

		JsonPrimitive vassalId = getPrimitive(jsonObject, "vassalId");
		allyVassalEntity.setVassalId(vassalId != null ? vassalId.getAsInt() : 0);

		JsonPrimitive vassalName = getPrimitive(jsonObject, "vassalName");
		allyVassalEntity.setVassalName(vassalName != null ? vassalName.getAsString() : null);

		JsonPrimitive allianceName = getPrimitive(jsonObject, "allianceName");
		allyVassalEntity.setAllianceName(allianceName != null ? allianceName.getAsString() : null);

		JsonPrimitive allianceId = getPrimitive(jsonObject, "allianceId");
		allyVassalEntity.setAllianceId(allianceId != null ? allianceId.getAsInt() : 0);

		JsonPrimitive distance = getPrimitive(jsonObject, "distance");
		allyVassalEntity.setDistance(distance != null ? distance.getAsInt() : 0);

		JsonPrimitive points = getPrimitive(jsonObject, "points");
		allyVassalEntity.setPoints(points != null ? points.getAsInt() : 0);

		JsonPrimitive canAddBookmark = getPrimitive(jsonObject, "canAddBookmark");
		// An absent canAddBookmark reads as false, never null.
		allyVassalEntity.setCanAddBookmark(canAddBookmark != null && canAddBookmark.getAsBoolean());

		JsonPrimitive x = getPrimitive(jsonObject, "x");
		allyVassalEntity.setX(x != null ? x.getAsInt() : 0);

		JsonPrimitive y = getPrimitive(jsonObject, "y");
		allyVassalEntity.setY(y != null ? y.getAsInt() : 0);

		return entity;
	}
}
