package app.login;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.language.ChangeLanguageEntity;

public class ChangeLanguageDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r root, Type type, n context) {
        ChangeLanguageEntity changeLanguageEntity = new ChangeLanguageEntity();
        s p = getPrimitive(root, "success");
        // A missing success member reads as false, so the entity reports failure unless the
        // response says otherwise.
        changeLanguageEntity.setSuccess(p != null ? p.a() : false);
        return changeLanguageEntity;
    }
}
