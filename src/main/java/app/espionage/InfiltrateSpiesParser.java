package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.InfiltrateSpiesEntity;

public class InfiltrateSpiesParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
		InfiltrateSpiesEntity infiltrateSpiesEntity = new InfiltrateSpiesEntity();
		// The key is matched exactly as spelled, "isSuccessfull". If it is absent, the entity
		// reports false.
		s isSuccessfull = getPrimitive(jsonObject, "isSuccessfull");
		infiltrateSpiesEntity.setSuccessfull(isSuccessfull != null ? isSuccessfull.a() : false);
		return infiltrateSpiesEntity;
	}
}
