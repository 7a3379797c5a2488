/*
 * Builds an NpcEntity from one JSON object via the inherited getPrimitive and getObject lookups,
 * using 0 or false whenever a primitive lookup returns null. Top-level fields and the nested
 * availableActions object are read independently, so the order of the reads does not matter. Only
 * the presence of the nested object decides whether an AvailableActions holder is created; its
 * flags are then filled one by one.
 */
package alliance.possessions.parser;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.NpcEntity;

public class NpcDeserializer extends BaseResponseParser
{
	@Override
	public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext jsonDeserializationContext)
	{
		NpcEntity entity = new NpcEntity();
		JsonPrimitive primitive;

		primitive = getPrimitive(json, "id");
		entity.setId(primitive == null ? 0 : primitive.getAsInt());

		primitive = getPrimitive(json, "level");
		entity.setLevel(primitive == null ? 0 : primitive.getAsInt());

		primitive = getPrimitive(json, "distance");
		entity.setDistance(primitive == null ? 0 : primitive.getAsInt());

		primitive = getPrimitive(json, "isExclusive");
		// The key is "isExclusive" but the setter is setExclusive; a false here may mean either a
		// sent false or a missing key.
		entity.setExclusive(primitive == null ? false : primitive.getAsBoolean());

		// Object
		NpcEntity.AvailableActions availableActions = null;
		// getObject returning null leaves availableActions null, so callers receive no holder at
		// all rather than one with every action disabled.
		JsonObject availableActionsObj = getObject(json, "availableActions");
		if (availableActionsObj != null)
		{
			availableActions = new NpcEntity.AvailableActions();

			primitive = getPrimitive(availableActionsObj, "canAnnex");
			availableActions
					.setCanAnnex(primitive == null ? false : primitive.getAsBoolean());

			primitive = getPrimitive(availableActionsObj,
					"canTurnIntoVassal");
			availableActions
					.setCanTurnIntoVassal(primitive == null ? false : primitive.getAsBoolean());

			primitive = getPrimitive(availableActionsObj, "canAttack");
			availableActions
					.setCanAttack(primitive == null ? false : primitive.getAsBoolean());

			primitive = getPrimitive(availableActionsObj, "canSpy");
			availableActions.setCanSpy(primitive == null ? false
					: primitive.getAsBoolean());

			primitive = getPrimitive(availableActionsObj, "canAddBookmark");
			availableActions
					.setCanAddBookmark(primitive == null ? false : primitive.getAsBoolean());
		}
		// Set even when null, which overwrites any value the fresh entity might have been given by
		// its constructor.
		entity.setAvailableActions(availableActions);

		primitive = getPrimitive(json, "y");
		entity.setY(primitive == null ? 0 : primitive.getAsInt());

		primitive = getPrimitive(json, "x");
		entity.setX(primitive == null ? 0 : primitive.getAsInt());

		primitive = getPrimitive(json, "totalArmyCount");
		// A non-numeric string here throws NumberFormatException from getAsInt instead of
		// producing 0.
		entity.setTotalArmyCount(primitive == null ? 0 : primitive.getAsInt());

		return entity;
	}
}
