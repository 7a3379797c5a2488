/*
 * Reads a general settings response into a SettingsEntity. Each field is fetched independently
 * with getPrimitive. Missing ints become 0, missing booleans become false and missing strings
 * become null. inviteFriendLink is handled differently: its setter runs only when the key is
 * present in the response.
 */
package app.settings;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;

public class SettingsParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject converted, Type returnType, JsonDeserializationContext context) {
        SettingsEntity entity = new SettingsEntity();

        JsonPrimitive serverTime = getPrimitive(converted, "serverTime");
        // serverTime is read with getAsInt, so a value with a fractional part is truncated, for
        // example 100.9 becomes 100.
        entity.setServerTime(serverTime == null ? 0 : serverTime.getAsInt());

        JsonPrimitive babysitterVisitCount = getPrimitive(converted, "babysitterVisitCount");
        entity.setBabysitterVisitCount(babysitterVisitCount == null ? 0
                : babysitterVisitCount.getAsInt());

        JsonPrimitive incognitoTime = getPrimitive(converted, "incognitoTime");
        entity.setIncognitoTime(incognitoTime == null ? 0 : incognitoTime.getAsInt());

        JsonPrimitive incognitoIsOn = getPrimitive(converted, "incognitoIsOn");
        // Gson reads a string "true" as true, but reads a number such as 1 as false.
        entity.setIncognitoIsOn(incognitoIsOn != null && incognitoIsOn.getAsBoolean());

        JsonPrimitive isInVacationMode = getPrimitive(converted, "isInVacationMode");
        entity.setInVacationMode(isInVacationMode != null && isInVacationMode.getAsBoolean());

        JsonPrimitive canActivateIncognito = getPrimitive(converted, "canActivateIncognito");
        entity.setCanActivateIncognito(canActivateIncognito != null && canActivateIncognito.getAsBoolean());

        JsonPrimitive eraIsOver = getPrimitive(converted, "eraIsOver");
        entity.setEraIsOver(eraIsOver != null && eraIsOver.getAsBoolean());

        JsonPrimitive endOfEraMessage = getPrimitive(converted, "endOfEraMessage");
        // The message is copied as raw text.
        entity.setEndOfEraMessage(endOfEraMessage == null ? null : endOfEraMessage.getAsString());

        JsonPrimitive userPoints = getPrimitive(converted, "userPoints");
        // Missing userPoints becomes 0, the same as an account with no points.
        entity.setUserPoints(userPoints == null ? 0 : userPoints.getAsInt());

        JsonPrimitive isFromPartner = getPrimitive(converted, "isFromPartner");
        entity.setFromPartner(isFromPartner != null && isFromPartner.getAsBoolean());

        JsonPrimitive hasChangePassword = getPrimitive(converted, "hasChangePassword");
        entity.setHasChangePassword(hasChangePassword != null && hasChangePassword.getAsBoolean());

        JsonPrimitive hasPayedChangeName = getPrimitive(converted, "hasPayedChangeName");
        entity.setHasPayedChangeName(hasPayedChangeName != null && hasPayedChangeName.getAsBoolean());

        JsonPrimitive hasChangeEmail = getPrimitive(converted, "hasChangeEmail");
        entity.setHasChangeEmail(hasChangeEmail != null && hasChangeEmail.getAsBoolean());

        JsonPrimitive hasConfirmEmail = getPrimitive(converted, "hasConfirmEmail");
        entity.setHasConfirmEmail(hasConfirmEmail != null && hasConfirmEmail.getAsBoolean());

        JsonPrimitive hasBabysit = getPrimitive(converted, "hasBabysit");
        entity.setHasBabysit(hasBabysit != null && hasBabysit.getAsBoolean());

        // When the key is absent, the setter is skipped and the entity keeps its own default.
        // converted must be non-null here, because has is called on it directly.
        if (converted.has("inviteFriendLink")) {
            JsonPrimitive inviteFriendLink = getPrimitive(converted, "inviteFriendLink");
            // The key exists but getPrimitive returned null, so the link is set to null
            // explicitly.
            entity.setInviteFriendLink(inviteFriendLink == null ? null : inviteFriendLink.getAsString());
        }

        return entity;
    }
}
