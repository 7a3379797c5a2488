package app.gdpr;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.RecordEmailEntity;

public class RecordEmailParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r converted, Type returnType, n context) {
        RecordEmailEntity entity = new RecordEmailEntity();
        s success = getPrimitive(converted, "success");
        // A missing "success" counts as failure, so callers see false rather than an error.
        entity.setSuccess(success != null && success.a());
        return entity;
    }
}
