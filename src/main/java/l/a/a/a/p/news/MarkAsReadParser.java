package l.a.a.a.p.news;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.news.MarkAsReadEntity;

/**
 * Same shape as RequestResultParser but produces a MarkAsReadEntity. A missing "success" key reads
 * as false.
 */
public class MarkAsReadParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
        MarkAsReadEntity entity = new MarkAsReadEntity();
        s success = getPrimitive(jsonObject, "success");
        entity.setSuccess(success != null ? success.a() : false);
        return entity;
    }
}
