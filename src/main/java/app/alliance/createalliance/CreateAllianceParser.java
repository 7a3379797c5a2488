package app.alliance.createalliance;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.createalliance.CreateAllianceEntity;

import app.json.BaseResponseParser;

public class CreateAllianceParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r json, Type type, n context) {
        CreateAllianceEntity entity = new CreateAllianceEntity();
        // A missing success field and an explicit false produce the same entity.
        s success = getPrimitive(json, "success");
        entity.setSuccess(success != null ? success.a() : false);
        return entity;
    }
}
