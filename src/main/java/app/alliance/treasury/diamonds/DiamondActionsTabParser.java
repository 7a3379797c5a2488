/*
 * Builds an AllianceDiamondTreasuryActionsTabEntity from a response object. It reads four integer
 * diamond counts, a rights flag and an optional timedAllianceDiamondsHours value, all through the
 * inherited getPrimitive helper. Every field but the last is always written, with 0 or false as
 * the fallback.
 */
package app.alliance.treasury.diamonds;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryActionsTabEntity;

public class DiamondActionsTabParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        AllianceDiamondTreasuryActionsTabEntity diamondTreasuryActionsTabEntity = new AllianceDiamondTreasuryActionsTabEntity();
        JsonPrimitive allianceDiamonds = getPrimitive(jsonObject, "allianceDiamonds");
        // Each count defaults to 0 when getPrimitive returns null. A non-numeric string makes
        // getAsInt throw NumberFormatException.
        diamondTreasuryActionsTabEntity.setAllianceDiamonds(allianceDiamonds != null ? allianceDiamonds.getAsInt() : 0);
        JsonPrimitive diamondsQuota = getPrimitive(jsonObject, "diamondsQuota");
        diamondTreasuryActionsTabEntity.setDiamondsQuota(diamondsQuota != null ? diamondsQuota.getAsInt() : 0);
        JsonPrimitive availableDiamonds = getPrimitive(jsonObject, "availableDiamonds");
        diamondTreasuryActionsTabEntity.setAvailableDiamonds(availableDiamonds != null ? availableDiamonds.getAsInt() : 0);
        JsonPrimitive diamondsLeftToDraw = getPrimitive(jsonObject, "diamondsLeftToDraw");
        diamondTreasuryActionsTabEntity.setDiamondsLeftToDraw(diamondsLeftToDraw != null ? diamondsLeftToDraw.getAsInt() : 0);
        JsonPrimitive hasRights = getPrimitive(jsonObject, "hasRights");
        // getAsBoolean yields true only for JSON true or the string "true" in any case. A null
        // from getPrimitive gives false.
        diamondTreasuryActionsTabEntity.setHasRights(hasRights != null ? hasRights.getAsBoolean() : false);
        // This is the only field guarded by has. When the key is absent the setter is never called
        // and the entity keeps its initial value. When the key is present but getPrimitive returns
        // null, 0 is set.
        if (jsonObject.has("timedAllianceDiamondsHours")) {
            JsonPrimitive timedAllianceDiamondsHours = getPrimitive(jsonObject, "timedAllianceDiamondsHours");
            diamondTreasuryActionsTabEntity.setTimedAllianceDiamondsHours(timedAllianceDiamondsHours != null ? timedAllianceDiamondsHours.getAsInt() : 0);
        }
        return diamondTreasuryActionsTabEntity;
    }
}
