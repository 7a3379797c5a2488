/*
 * Builds the forty-eight-hour income offer from the diamonds available, whether it is taken, its
 * price, an optional income block and a raw end time. The income block reuses the Resources type
 * of the ten-hour income entity, so both offers describe wood, stone, iron and gold the same way.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.FortyEightHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity;

public class FortyEightHoursIncomeParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        FortyEightHoursIncomeEntity entity = new FortyEightHoursIncomeEntity();
        JsonPrimitive primitive;

        primitive = getPrimitive(response, "availableDiamonds");
        entity.setAvailableDiamonds(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(response, "isTaken");
        entity.setTaken(primitive != null ? primitive.getAsBoolean() : false);
        primitive = getPrimitive(response, "price");
        entity.setPrice(primitive != null ? primitive.getAsInt() : 0);

        // Stays null unless an income object is present, which lets readers tell a missing block
        // from one whose amounts are all zero.
        TenHoursIncomeEntity.Resources resources = null;
        JsonObject incomeObj = getObject(response, "income");
        if (incomeObj != null) {
            resources = new TenHoursIncomeEntity.Resources();
            // Inside the block each missing resource defaults to 0 on its own, so {"wood":5}
            // yields wood 5 and stone, iron and gold 0.
            primitive = getPrimitive(incomeObj, "wood");
            resources.setWood(primitive != null ? primitive.getAsInt() : 0);
            primitive = getPrimitive(incomeObj, "stone");
            resources.setStone(primitive != null ? primitive.getAsInt() : 0);
            primitive = getPrimitive(incomeObj, "iron");
            resources.setIron(primitive != null ? primitive.getAsInt() : 0);
            primitive = getPrimitive(incomeObj, "gold");
            resources.setGold(primitive != null ? primitive.getAsInt() : 0);
        }
        entity.setIncome(resources);

        // Kept as the raw string; no date parsing happens here.
        String activeUntil = null;
        if ((primitive = getPrimitive(response, "activeUntil")) != null) {
            activeUntil = primitive.getAsString();
        }
        entity.setActiveUntil(activeUntil);

        return entity;
    }
}
