/*
 * Converts a merchant response into a MerchantEntity. The attack flag, the available diamonds and
 * the merchant's diamond price come from top-level primitives. A nested resource object yields a
 * Resource with a maximum amount and a price. An optional ioItems array is parsed with a
 * MerchantItemParser that hands each element to the Gson context. Absent primitives default to 0,
 * 0.0 or false.
 */
package app.parse.market;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MerchantEntity;

public class MerchantParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        MerchantEntity merchantEntity = new MerchantEntity();
        JsonPrimitive isUnderAttackPrimitive = getPrimitive(jsonObject, "isUnderAttack");
        // The key isUnderAttack is stored through setUnderAttack, and a missing key reads as not
        // under attack.
        merchantEntity.setUnderAttack(isUnderAttackPrimitive != null && isUnderAttackPrimitive.getAsBoolean());
        JsonPrimitive availableDiamondsPrimitive = getPrimitive(jsonObject, "availableDiamonds");
        merchantEntity.setAvailableDiamonds(availableDiamondsPrimitive != null ? availableDiamondsPrimitive.getAsInt() : 0);
        JsonObject resourceObject = getObject(jsonObject, "resource");
        // Left null when the response has no resource object. maxAmount is an int and price a
        // double, and each defaults to zero on its own.
        MerchantEntity.Resource resource = null;
        if (resourceObject != null) {
            resource = new MerchantEntity.Resource();
            JsonPrimitive maxAmountPrimitive = getPrimitive(resourceObject, "maxAmount");
            resource.setMaxAmount(maxAmountPrimitive != null ? maxAmountPrimitive.getAsInt() : 0);
            JsonPrimitive pricePrimitive = getPrimitive(resourceObject, "price");
            resource.setPrice(pricePrimitive != null ? pricePrimitive.getAsDouble() : 0.0);
        }
        merchantEntity.setResource(resource);
        JsonPrimitive merchantDiamondsPricePrimitive = getPrimitive(jsonObject, "merchantDiamondsPrice");
        // The merchant's diamond price is an int that defaults to 0.
        merchantEntity.setMerchantDiamondsPrice(merchantDiamondsPricePrimitive != null ? merchantDiamondsPricePrimitive.getAsInt() : 0);
        // Guarded on "ioItems", so a response without it never calls setImperialItem. context is
        // forwarded for converting the items.
        if (jsonObject.has("ioItems")) {
            // Unlike MarketSellParser, this calls parseTypedArray with the object and key, and
            // stores the result through the singular setImperialItem.
            merchantEntity.setImperialItem(parseTypedArray(jsonObject, "ioItems", new MerchantItemParser(this, context)));
        }
        return merchantEntity;
    }
}
