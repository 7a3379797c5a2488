package app.parsers.viber;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ViberMessageEntity;

/**
 * Reads only the "success" flag. An absent flag counts as false.
 */
public class ViberMessageDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r jsonObject, Type type, n context) {
        ViberMessageEntity entity = new ViberMessageEntity();
        s s = getPrimitive(jsonObject, "success");
        entity.setSuccess(s != null ? s.a() : false);
		return entity;
	}
}
