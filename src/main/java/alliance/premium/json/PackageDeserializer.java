/*
 * Builds an AlliancePremiumPackage straight from a response object whose top level holds
 * packageId, intentionId and intention. Each is read as a string, or left null when getPrimitive
 * finds nothing. The donate and general tab deserializers repeat the same three-field read inline
 * for their nested packageInfo objects.
 */
package alliance.premium.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;

public final class PackageDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        JsonPrimitive packageIdPrimitive = getPrimitive(jsonObject, "packageId");
        String intention = null;
        String packageId = packageIdPrimitive != null ? packageIdPrimitive.getAsString() : null;
        JsonPrimitive intentionIdPrimitive = getPrimitive(jsonObject, "intentionId");
        String intentionId = intentionIdPrimitive != null ? intentionIdPrimitive.getAsString() : null;
        JsonPrimitive intentionPrimitive = getPrimitive(jsonObject, "intention");
        if (intentionPrimitive != null) {
            intention = intentionPrimitive.getAsString();
        }
        // The constructor order is packageId, intentionId, intention. The tab deserializers read
        // intention before intentionId but pass them in this same order.
        return new AlliancePremiumPackage(packageId, intentionId, intention);
    }
}
