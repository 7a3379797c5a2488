/*
 * Parses a purchase response. The shared evderix fields come from parseEvderixBase; this then adds
 * availableDiamonds, the current and original random-token prices, an optional diamondDiscount
 * block and the newToken object. Each missing primitive falls back to 0 or null instead of
 * failing.
 */
package evderix;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.evderix.EvderixPurchaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Parses a evderix purchase response on top of the shared evderix fields.
 */
public class EvderixPurchaseParser extends EvderixParser<EvderixPurchaseEntity> {

    @Override
    public EvderixPurchaseEntity createEntity() {
        return new EvderixPurchaseEntity();
    }

    @Override
    public EvderixPurchaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        // The cast holds because parseEvderixBase builds the entity through createEntity() below.
        EvderixPurchaseEntity entity = (EvderixPurchaseEntity) parseEvderixBase(json, context);
        JsonPrimitive availableDiamondsPrimitive = getPrimitive(json, "availableDiamonds");
        // A null primitive maps to 0, so an absent balance reads as zero.
        entity.setAvailableDiamonds(availableDiamondsPrimitive != null ? availableDiamondsPrimitive.getAsInt() : 0);
        JsonPrimitive buyRandomTokenCostPrimitive = getPrimitive(json, "buyRandomTokenCost");
        // buyRandomTokenCost feeds the evderix price and buyRandomTokenCostOrg the original price.
        // Both default to 0 independently, so a response with only the current price gives an
        // original price of 0.
        entity.setEvderixPrice(buyRandomTokenCostPrimitive != null ? buyRandomTokenCostPrimitive.getAsInt() : 0);
        JsonPrimitive buyRandomTokenCostOrgPrimitive = getPrimitive(json, "buyRandomTokenCostOrg");
        entity.setEvderixPriceOrg(buyRandomTokenCostOrgPrimitive != null ? buyRandomTokenCostOrgPrimitive.getAsInt() : 0);

        final JsonObject diamondDiscountJson = getObject(json, "diamondDiscount");
        // ddd stays null when there is no diamondDiscount object, and that null is what the entity
        // stores.
        BuildScreenEntity.DiamondDiscount ddd = null;
        if (diamondDiscountJson != null) {
            ddd = new BuildScreenEntity.DiamondDiscount();
            JsonPrimitive textPrimitive = getPrimitive(diamondDiscountJson, "text");
            ddd.setTitle(textPrimitive != null ? textPrimitive.getAsString() : null);
            JsonPrimitive percentPrimitive = getPrimitive(diamondDiscountJson, "percent");
            // The percent is kept as a string and is not parsed as a number.
            ddd.setDiamondDiscountPercent(percentPrimitive != null ? percentPrimitive.getAsString() : null);
            JsonPrimitive timeLeftPrimitive = getPrimitive(diamondDiscountJson, "timeLeft");
            ddd.setTimeLeft(timeLeftPrimitive != null ? timeLeftPrimitive.getAsLong() : 0);
        }
        entity.setDiamondDiscount(ddd);
        // newToken is deserialized as an ImperialItem through the Gson context. What an absent
        // object yields is decided by deserializeValue.
        entity.setNewToken(deserializeValue(context, getObject(json, "newToken"), ImperialItem.class));
        return entity;
    }
}
