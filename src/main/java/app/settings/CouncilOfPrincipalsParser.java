/*
 * Reads a council-of-principals response into a CouncilOfPrincipalsEntity. One flag, two text
 * fields and three integer counters are each fetched with getPrimitive. A missing flag gives
 * false, missing text gives null and a missing number gives 0. The fields don't depend on each
 * other, so their order doesn't matter.
 */
package app.settings;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.CouncilOfPrincipalsEntity;

public class CouncilOfPrincipalsParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject converted, Type returnType, JsonDeserializationContext context) {
        CouncilOfPrincipalsEntity entity = new CouncilOfPrincipalsEntity();

        JsonPrimitive isTimeShiftingPossible = getPrimitive(converted, "isTimeShiftingPossible");
        // Short-circuits so that getAsBoolean only runs on a primitive that exists.
        entity.setTimeShiftingPossible(isTimeShiftingPossible != null
                && isTimeShiftingPossible.getAsBoolean());

        JsonPrimitive infoAboutFunctionality = getPrimitive(converted, "infoAboutFunctionality");
        entity.setInfoAboutFunctionality(infoAboutFunctionality == null ? null
                : infoAboutFunctionality.getAsString());

        JsonPrimitive dateOfNextMeeting = getPrimitive(converted, "dateOfNextMeeting");
        // The date is stored as the raw string from the response and is not parsed here.
        entity.setDateOfNextMeeting(dateOfNextMeeting == null ? null
                : dateOfNextMeeting.getAsString());

        JsonPrimitive timeLeft = getPrimitive(converted, "timeLeft");
        // Read as an int, unlike the long used by ChangeUsernameParser for a field of the same
        // name.
        entity.setTimeLeft(timeLeft == null ? 0 : timeLeft.getAsInt());

        JsonPrimitive availableDiamonds = getPrimitive(converted, "availableDiamonds");
        // Also read with getAsInt, so a value such as 12.9 is stored as 12.
        entity.setAvailableDiamonds(availableDiamonds == null ? 0 : availableDiamonds.getAsInt());

        JsonPrimitive councilDiamondsPrice = getPrimitive(converted, "councilDiamondsPrice");
        entity.setCouncilDiamondsPrice(councilDiamondsPrice == null ? 0 : councilDiamondsPrice.getAsInt());

        return entity;
    }
}
