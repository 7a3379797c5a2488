package l.a.a.a.p.results;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestSuccessfullResultEntity;

/**
 * The key must keep the spelling "isSuccessfull". Any other spelling finds nothing, and every
 * result then reads as false.
 */
public class RequestSuccessfullResultParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
        RequestSuccessfullResultEntity entity = new RequestSuccessfullResultEntity();
        s isSuccessfull = getPrimitive(jsonObject, "isSuccessfull");
        entity.setSuccessfull(isSuccessfull != null ? isSuccessfull.a() : false);
        return entity;
    }
}
