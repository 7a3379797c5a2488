/*
 * Deserializes a response object into an EnemyVassalEntity. The flat user, vassal, alliance,
 * distance, points, x and y fields are read with getPrimitive, falling back to 0 or null, and the
 * optional availableActions object is built inline. Unlike AllyVassalParser, canAddBookmark is
 * read from inside availableActions, not from the top level, so a top-level canAddBookmark key is
 * ignored here.
 */
package l.a.a.a.p.q0.vassal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.EnemyVassalEntity;

/**
 * EnemyVassal parser
 *
 */
public class EnemyVassalParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
			JsonDeserializationContext context) {
		// Built as BaseEntity for the return type and cast once for the typed setters.
		BaseEntity entity = new EnemyVassalEntity();
		EnemyVassalEntity enemyVassalEntity = (EnemyVassalEntity) entity;

		JsonPrimitive userId = getPrimitive(jsonObject, "userId");
		// Absent ids and numbers become 0; absent names become null.
		enemyVassalEntity.setUserId(userId != null ? userId.getAsInt() : 0);

		JsonPrimitive userName = getPrimitive(jsonObject, "userName");
		enemyVassalEntity.setUserName(userName != null ? userName.getAsString() : null);

		JsonPrimitive vassalId = getPrimitive(jsonObject, "vassalId");
		enemyVassalEntity.setVassalId(vassalId != null ? vassalId.getAsInt() : 0);

		JsonPrimitive vassalName = getPrimitive(jsonObject, "vassalName");
		enemyVassalEntity.setVassalName(vassalName != null ? vassalName.getAsString() : null);

		JsonPrimitive allianceName = getPrimitive(jsonObject, "allianceName");
		enemyVassalEntity.setAllianceName(allianceName != null ? allianceName.getAsString() : null);

		JsonPrimitive allianceId = getPrimitive(jsonObject, "allianceId");
		enemyVassalEntity.setAllianceId(allianceId != null ? allianceId.getAsInt() : 0);

		JsonPrimitive distance = getPrimitive(jsonObject, "distance");
		enemyVassalEntity.setDistance(distance != null ? distance.getAsInt() : 0);

		JsonPrimitive points = getPrimitive(jsonObject, "points");
		enemyVassalEntity.setPoints(points != null ? points.getAsInt() : 0);

		JsonObject availableActionsObject = getObject(jsonObject, "availableActions");
		// Stays null when getObject returns null for availableActions, so the entity then carries
		// no action flags at all rather than three false flags.
		EnemyVassalEntity.AvailableActions availableActions = null;
		if (availableActionsObject != null) {
			availableActions = new EnemyVassalEntity.AvailableActions();

			JsonPrimitive canAddBookmark = getPrimitive(availableActionsObject, "canAddBookmark");
			// Each flag inside availableActions is true only when present and true; for example
			// {"canSpy":true} gives canSpy true and the other two false.
			availableActions.setCanAddBookmark(canAddBookmark != null && canAddBookmark.getAsBoolean());

			JsonPrimitive canTurnIntoVassal = getPrimitive(availableActionsObject,
					"canTurnIntoVassal");
			availableActions.setCanTurnIntoVassal(canTurnIntoVassal != null && canTurnIntoVassal.getAsBoolean());

			JsonPrimitive canSpy = getPrimitive(availableActionsObject, "canSpy");
			availableActions.setCanSpy(canSpy != null && canSpy.getAsBoolean());
		}
		enemyVassalEntity.setAvailableActions(availableActions);

		JsonPrimitive x = getPrimitive(jsonObject, "x");
		enemyVassalEntity.setX(x != null ? x.getAsInt() : 0);

		JsonPrimitive y = getPrimitive(jsonObject, "y");
		enemyVassalEntity.setY(y != null ? y.getAsInt() : 0);

		return entity;
	}
}
