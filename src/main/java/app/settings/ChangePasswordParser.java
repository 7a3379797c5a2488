package app.settings;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ChangePasswordEntity;

public class ChangePasswordParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r converted, Type returnType, n context) {
        ChangePasswordEntity entity = new ChangePasswordEntity();
        s success = getPrimitive(converted, "success");
        // An absent "success" key reads as false, the same rule RecordEmailParser applies.
        entity.setSuccess(success != null && success.a());
        return entity;
    }
}
