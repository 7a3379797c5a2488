package app.login;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginForgotPasswordEntity;

public class LoginForgotPasswordDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r root, Type type, n context) {
        LoginForgotPasswordEntity loginForgotPasswordEntity = new LoginForgotPasswordEntity();
        s primitive = getPrimitive(root, "success");
        // A missing success member reads as false, so the entity reports failure unless the
        // response says otherwise.
        loginForgotPasswordEntity.setSuccess(primitive != null ? primitive.a() : false);
        return loginForgotPasswordEntity;
    }
}
