/*
 * Builds an empty MarketingEntity on every call and reads nothing from the JSON object, type or
 * context it is given, so the response content never changes the result.
 */
package app.gdpr;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.MarketingEntity;

public class MarketingParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject converted, Type returnType, JsonDeserializationContext context) {
        return new MarketingEntity();
    }
}
