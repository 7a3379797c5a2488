package app.settings;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.TermsOfUseEntity;

public class TermsOfUseParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r converted, Type returnType, n context) {
        // Both texts are optional and each stays null when the response lacks it, so callers must
        // handle a null terms or policy text.
        TermsOfUseEntity entity = new TermsOfUseEntity();

        s termsOfUse = getPrimitive(converted, "termsOfUse");
        entity.setTermsOfUse(termsOfUse == null ? null : termsOfUse.k());

        s privacyPolicy = getPrimitive(converted, "privacyPolicy");
        entity.setPrivacyPolicy(privacyPolicy == null ? null : privacyPolicy.k());

        return entity;
    }
}
