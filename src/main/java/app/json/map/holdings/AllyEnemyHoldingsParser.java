/*
 * Converts one JSON object describing another player's holding into an AllyEnemyHoldingsEntity. It
 * reads the flat fields first, then two optional nested objects. Each value comes from the
 * inherited getPrimitive or getObject, and a null result is replaced by a default: null for
 * strings, 0 for numbers, false for flags. A nested block missing from the input leaves the
 * matching entity field null rather than an empty object, so callers must null-check
 * specialResource and availableActions.
 */
package app.json.map.holdings;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.holdingsAllyEnemy.AllyEnemyHoldingsEntity;

/**
 * Holds no state of its own; createEntity does not read the type or context arguments.
 */
public class AllyEnemyHoldingsParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {

        AllyEnemyHoldingsEntity entity = new AllyEnemyHoldingsEntity();

        JsonPrimitive primitive = getPrimitive(json, "userName");
        entity.setUserName(primitive != null ? primitive.getAsString() : null);

        primitive = getPrimitive(json, "userId");
        // A missing userId becomes 0, so a real 0 and an absent id look the same on the entity.
        entity.setUserId((primitive != null) ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "holdingName");
        entity.setHoldingName((primitive != null) ? primitive.getAsString() : null);

        primitive = getPrimitive(json, "distance");
        entity.setDistance((primitive != null) ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "points");
        entity.setPoints((primitive != null) ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "allianceName");
        entity.setAllianceName((primitive != null) ? primitive.getAsString() : null);

        primitive = getPrimitive(json, "allianceId");
        entity.setAllianceId((primitive != null) ? primitive.getAsInt() : 0);

        // When specialResource is absent, the local stays null and that null is what the entity
        // receives.
        JsonObject object = getObject(json, "specialResource");
        AllyEnemyHoldingsEntity.SpecialResource specialResource = null;
        if (object != null) {
            specialResource = new AllyEnemyHoldingsEntity.SpecialResource();
            primitive = getPrimitive(object, "name");
            specialResource.setName((primitive != null) ? primitive.getAsString() : null);
            primitive = getPrimitive(object, "description");
            specialResource.setDescription((primitive != null) ? primitive.getAsString() : null);
            primitive = getPrimitive(object, "specialResourceNameId");
            specialResource.setSpecialResourceNameId((primitive != null) ? primitive.getAsInt() : 0);
        }
        entity.setSpecialResource(specialResource);

        // The object variable is reused for the second nested block, and primitive is reused
        // inside it, so each read must come right before its setter.
        object = getObject(json, "availableActions");
        AllyEnemyHoldingsEntity.AvailableActions availableActions = null;
        if (object != null) {
            availableActions = new AllyEnemyHoldingsEntity.AvailableActions();
            primitive = getPrimitive(object, "canAddBookmark");
            // Every action flag defaults to false when absent, so a partial availableActions
            // object denies any action it does not name.
            availableActions.setCanAddBookmark((primitive != null) ? primitive.getAsBoolean() : false);
            primitive = getPrimitive(object, "canAttack");
            availableActions.setCanAttack((primitive != null) ? primitive.getAsBoolean() : false);
            primitive = getPrimitive(object, "canSpy");
            availableActions.setCanSpy((primitive != null) ? primitive.getAsBoolean() : false);
            primitive = getPrimitive(object, "canInvite");
            availableActions.setCanInvite((primitive != null) ? primitive.getAsBoolean() : false);
            primitive = getPrimitive(object, "canChangeAllianceRelation");
            availableActions.setCanChangeAllianceRelation((primitive != null) ? primitive.getAsBoolean() : false);
            primitive = getPrimitive(object, "canSendMessage");
            availableActions.setCanSendMessage((primitive != null) ? primitive.getAsBoolean() : false);
        }
        entity.setAvailableActions(availableActions);
        return entity;
    }
}
