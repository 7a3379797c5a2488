package app.parse.market;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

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
    public BaseEntity createEntity(r rVar, Type type, n nVar) {
        MerchantEntity merchantEntity = new MerchantEntity();
        s primitive = getPrimitive(rVar, "isUnderAttack");
        merchantEntity.setUnderAttack(primitive != null && primitive.a());
        s primitive2 = getPrimitive(rVar, "availableDiamonds");
        merchantEntity.setAvailableDiamonds(primitive2 != null ? primitive2.g() : 0);
        r object = getObject(rVar, "resource");
        // Null unless the response carries a "resource" object, and the null still reaches
        // setResource.
        MerchantEntity.Resource resource = null;
        if (object != null) {
            resource = new MerchantEntity.Resource();
            s primitive3 = getPrimitive(object, "maxAmount");
            resource.setMaxAmount(primitive3 != null ? primitive3.g() : 0);
            s primitive4 = getPrimitive(object, "price");
            resource.setPrice(primitive4 != null ? primitive4.l() : 0.0);
        }
        merchantEntity.setResource(resource);
        s primitive5 = getPrimitive(rVar, "merchantDiamondsPrice");
        merchantEntity.setMerchantDiamondsPrice(primitive5 != null ? primitive5.g() : 0);
        // Guarded on "ioItems", so a response without it never calls setImperialItem. nVar is
        // forwarded for converting the items.
        if (rVar.r("ioItems")) {
            merchantEntity.setImperialItem(parseTypedArray(rVar, "ioItems", new MerchantItemParser(this, nVar)));
        }
        return merchantEntity;
    }
}
