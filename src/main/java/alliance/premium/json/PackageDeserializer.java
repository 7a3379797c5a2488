package alliance.premium.json;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;

/**
 * Reads a standalone package object; every missing field becomes null rather than an empty string.
 */
public final class PackageDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r jsonObject, Type type, n context) {
        s primitive = getPrimitive(jsonObject, "packageId");
        String str = null;
        String k = primitive != null ? primitive.k() : null;
        s primitive2 = getPrimitive(jsonObject, "intentionId");
        String k2 = primitive2 != null ? primitive2.k() : null;
        s primitive3 = getPrimitive(jsonObject, "intention");
        if (primitive3 != null) {
            str = primitive3.k();
        }
        // Constructor order is packageId, intentionId, intention, which differs from the read
        // order.
        return new AlliancePremiumPackage(k, k2, str);
    }
}
