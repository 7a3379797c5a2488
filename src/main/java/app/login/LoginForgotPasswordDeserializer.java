/*
 * Reads the success flag of a forgot-password response into a LoginForgotPasswordEntity.
 */
package app.login;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginForgotPasswordEntity;

public class LoginForgotPasswordDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject root, Type type, JsonDeserializationContext context) {
        LoginForgotPasswordEntity loginForgotPasswordEntity = new LoginForgotPasswordEntity();
        // A missing success key gives false, so a response lacking the flag reads the same as a
        // failed request.
        JsonPrimitive primitive = getPrimitive(root, "success");
        loginForgotPasswordEntity.setSuccess(primitive != null ? primitive.getAsBoolean() : false);
        return loginForgotPasswordEntity;
    }
}
