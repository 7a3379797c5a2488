package l.a.a.a.p.results;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;

/**
 * Copies the "success" key onto RequestResultEntity. A missing key reads as false rather than
 * raising an error.
 */
public class RequestResultParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n context) {
		RequestResultEntity entity = new RequestResultEntity();
		s success = getPrimitive(jsonObject, "success");
		entity.setSuccess(success != null ? success.a() : false);
		return entity;
	}

}
