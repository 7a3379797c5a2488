/*
 * Builds a BarbarianCampEntity from one JSON object using the inherited getPrimitive and getObject
 * lookups, with null, 0 or false for every primitive the lookup returns null for. The nested
 * availableActions object is read into its own AvailableActions holder only when getObject finds
 * it. Several JSON keys differ from the setters they feed, so the key strings, not the setter
 * names, must match what the server sends.
 */
package alliance.possessions.parser;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.BarbarianCampEntity;

public class BarbarianCampDeserializer extends BaseResponseParser
{

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type,
	                               JsonDeserializationContext jsonDeserializationContext)
	{
		BarbarianCampEntity entity = new BarbarianCampEntity();
		JsonPrimitive primitive;

		primitive = getPrimitive(jsonObject, "id");
		entity.setId(primitive == null ? 0 : primitive.getAsInt());

		primitive = getPrimitive(jsonObject, "nomadCampId");
		entity.setNomadCampId(primitive == null ? null : primitive.getAsString());

		primitive = getPrimitive(jsonObject, "nomadCampTypeName");
		entity.setNomadCampTypeName(primitive == null ? null : primitive.getAsString());

		// The "levelNC" key is stored as a string through setLevel, so a numeric level such as 5
		// arrives as "5".
		primitive = getPrimitive(jsonObject, "levelNC");
		entity.setLevel(primitive == null ? null : primitive.getAsString());

		primitive = getPrimitive(jsonObject, "distance");
		entity.setDistance(primitive == null ? 0 : primitive.getAsInt());

		//Object
		BarbarianCampEntity.AvailableActions availableActions = null;
		// When getObject returns null the entity keeps a null AvailableActions rather than one
		// with all flags false, so readers must check for null before asking about any action.
		JsonObject availableActionsObj = getObject(jsonObject, "availableActions");
		if (availableActionsObj != null)
		{
			availableActions = new BarbarianCampEntity.AvailableActions();
			primitive = getPrimitive(availableActionsObj, "canAnnex");
			// Each flag inside the object defaults to false on its own, so an object missing only
			// "canSpy" still yields the other flags as sent.
			availableActions.setCanAnnex(primitive == null ? false : primitive.getAsBoolean());
			primitive = getPrimitive(availableActionsObj,
					"canTurnIntoVassal");
			availableActions
					.setCanTurnIntoVassal(primitive == null ? false : primitive.getAsBoolean());
			primitive = getPrimitive(availableActionsObj, "canAttack");
			availableActions
					.setCanAttack(primitive == null ? false : primitive.getAsBoolean());
			primitive = getPrimitive(availableActionsObj, "canSpy");
			availableActions.setCanSpy(primitive == null ? false : primitive.getAsBoolean());
			primitive = getPrimitive(availableActionsObj, "canAddBookmark");
			availableActions.setCanAddBookmark(primitive == null ? false : primitive.getAsBoolean());
		}
		entity.setAvailableActions(availableActions);

		primitive = getPrimitive(jsonObject, "y");
		entity.setY(primitive == null ? 0 : primitive.getAsInt());

		primitive = getPrimitive(jsonObject, "x");
		entity.setX(primitive == null ? 0 : primitive.getAsInt());

		// The "typeNC" key feeds setType as a string; renaming either key string here changes
		// which value lands in the entity.
		primitive = getPrimitive(jsonObject, "typeNC");
		entity.setType(primitive == null ? null : primitive.getAsString());

		primitive = getPrimitive(jsonObject, "totalArmyCount");
		entity.setTotalArmyCount(primitive == null ? 0 : primitive.getAsInt());

		return entity;
	}
}
