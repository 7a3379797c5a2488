package app.parse.market;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MerchantEntity;

/**
 * Builds the merchant entity. A missing isUnderAttack reads as false, and missing numeric fields
 * read as 0.
 */
public class MerchantParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject rVar, Type type, JsonDeserializationContext nVar) {
        MerchantEntity merchantEntity = new MerchantEntity();
        JsonPrimitive primitive = getPrimitive(rVar, "isUnderAttack");
        merchantEntity.setUnderAttack(primitive != null && primitive.getAsBoolean());
        JsonPrimitive primitive2 = getPrimitive(rVar, "availableDiamonds");
        merchantEntity.setAvailableDiamonds(primitive2 != null ? primitive2.getAsInt() : 0);
        JsonObject object = getObject(rVar, "resource");
        // Null unless the response carries a "resource" object, and the null still reaches
        // setResource.
        MerchantEntity.Resource resource = null;
        if (object != null) {
            resource = new MerchantEntity.Resource();
            JsonPrimitive primitive3 = getPrimitive(object, "maxAmount");
            resource.setMaxAmount(primitive3 != null ? primitive3.getAsInt() : 0);
            JsonPrimitive primitive4 = getPrimitive(object, "price");
            resource.setPrice(primitive4 != null ? primitive4.getAsDouble() : 0.0);
        }
        merchantEntity.setResource(resource);
        JsonPrimitive primitive5 = getPrimitive(rVar, "merchantDiamondsPrice");
        merchantEntity.setMerchantDiamondsPrice(primitive5 != null ? primitive5.getAsInt() : 0);
        // Guarded on "ioItems", so a response without it never calls setImperialItem. nVar is
        // forwarded for converting the items.
        if (rVar.has("ioItems")) {
            merchantEntity.setImperialItem(parseTypedArray(rVar, "ioItems", new MerchantItemParser(this, nVar)));
        }
        return merchantEntity;
    }
}
