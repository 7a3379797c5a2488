package app.gdpr;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.MarketingEntity;

public class MarketingParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r converted, Type returnType, n context) {
        // The response body is ignored, and an empty MarketingEntity is returned whatever
        // converted holds.
        return new MarketingEntity();
    }
}
