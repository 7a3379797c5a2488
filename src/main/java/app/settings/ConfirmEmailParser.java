package app.settings;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;

public class ConfirmEmailParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r converted, Type returnType, n context) {
        // When missing, the flags default to false and hoursIncome to 0. The email stays null, so
        // a null email means the response carried none.
        ConfirmEmailEntity entity = new ConfirmEmailEntity();

        s email = getPrimitive(converted, "email");
        entity.setEmail(email == null ? null : email.k());

        s isConfirmed = getPrimitive(converted, "isConfirmed");
        entity.setConfirmed(isConfirmed != null && isConfirmed.a());

        s hasChangeEmail = getPrimitive(converted, "hasChangeEmail");
        entity.setHasChangeEmail(hasChangeEmail != null && hasChangeEmail.a());

        s hoursIncome = getPrimitive(converted, "hoursIncome");
        entity.setHoursIncome(hoursIncome == null ? 0 : hoursIncome.g());

        return entity;
    }
}
