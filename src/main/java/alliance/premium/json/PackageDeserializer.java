package alliance.premium.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;

/**
 * Reads a standalone package object; every missing field becomes null rather than an empty string.
 */
public final class PackageDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        JsonPrimitive primitive = getPrimitive(jsonObject, "packageId");
        String str = null;
        String k = primitive != null ? primitive.getAsString() : null;
        JsonPrimitive primitive2 = getPrimitive(jsonObject, "intentionId");
        String k2 = primitive2 != null ? primitive2.getAsString() : null;
        JsonPrimitive primitive3 = getPrimitive(jsonObject, "intention");
        if (primitive3 != null) {
            str = primitive3.getAsString();
        }
        // Constructor order is packageId, intentionId, intention, which differs from the read
        // order.
        return new AlliancePremiumPackage(k, k2, str);
    }
}
