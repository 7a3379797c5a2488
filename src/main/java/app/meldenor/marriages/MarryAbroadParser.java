package app.meldenor.marriages;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarryAbroadEntity;

import app.json.BaseResponseParser;

public class MarryAbroadParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r json, Type type, n context) {
        MarryAbroadEntity entity = new MarryAbroadEntity();

        s isSuccessfullySent = getPrimitive(json, "isSuccessfullySent");
        // A missing isSuccessfullySent key counts as not sent; the entity reports success only
        // when the value reads true.
        boolean isSuccessfullySentResult = isSuccessfullySent != null && isSuccessfullySent.a();
        entity.setSuccessfullySent(isSuccessfullySentResult);

        return entity;
    }
}
