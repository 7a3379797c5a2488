/*
 * Reads the premium home screen's state flags and diamond balance into a PremiumHomeEntity, one
 * key at a time. Any key whose lookup yields no primitive becomes false or 0. Only the ten-hour
 * income flag is guarded by a has check, so its setter runs only when that key is sent.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;

public class PremiumHomeParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        PremiumHomeEntity entity = new PremiumHomeEntity();
        JsonPrimitive primitive;

        primitive = getPrimitive(response, "isInVacationMode");
        entity.setInVacationMode(primitive != null ? primitive.getAsBoolean() : false);
        primitive = getPrimitive(response, "hasPremium");
        entity.setHasPremium(primitive != null ? primitive.getAsBoolean() : false);
        primitive = getPrimitive(response, "hasSeasonPassModule");
        entity.setHasSeasonPassModule(primitive != null ? primitive.getAsBoolean() : false);
        primitive = getPrimitive(response, "availableDiamonds");
        // The balance is read as an int; a missing value shows as 0 diamonds.
        entity.setAvailableDiamonds(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(response, "inTutorialMode");
        entity.setInTutorialMode(primitive != null ? primitive.getAsBoolean() : false);
        primitive = getPrimitive(response, "hasReturningEmperor");
        entity.setHasReturningEmperor(primitive != null ? primitive.getAsBoolean() : false);
        primitive = getPrimitive(response, "inHolidayMode");
        entity.setInHolidayMode(primitive != null ? primitive.getAsBoolean() : false);
        primitive = getPrimitive(response, "inManyRealms");
        entity.setInManyRealms(primitive != null ? primitive.getAsBoolean() : false);
        primitive = getPrimitive(response, "inWorldCupMode");
        entity.setInWorldCupMode(primitive != null ? primitive.getAsBoolean() : false);
        primitive = getPrimitive(response, "canBuyToFriend");
        // The key canBuyToFriend feeds setCanBuyForFriend; the names differ, so searching by one
        // name misses the other.
        entity.setCanBuyForFriend(primitive != null ? primitive.getAsBoolean() : false);
        primitive = getPrimitive(response, "canRedeemCode");
        entity.setCanRedeemCode(primitive != null ? primitive.getAsBoolean() : false);
        // isNomadsInvasion is stored through setNomadsInvasion, without the is prefix.
        primitive = getPrimitive(response, "isNomadsInvasion");
        entity.setNomadsInvasion(primitive != null ? primitive.getAsBoolean() : false);
        // When the key is missing the setter is skipped and the entity keeps its own initial
        // value. That value may differ from the false used when the key is present but
        // getPrimitive yields nothing.
        if (response.has("is10HoursIncomeDisabled")) {
            primitive = getPrimitive(response, "is10HoursIncomeDisabled");
            entity.setIs10HoursIncomeDisabled(primitive != null ? primitive.getAsBoolean() : false);
        }

        return entity;
    }
}
