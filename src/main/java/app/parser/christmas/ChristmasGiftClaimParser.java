package app.parser.christmas;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftClaimEntity;

/**
 * The key "success" is the only field read; a response without it is reported as an unsuccessful
 * claim (false).
 */
public class ChristmasGiftClaimParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
		ChristmasGiftClaimEntity entity = new ChristmasGiftClaimEntity();
		s success = getPrimitive(jsonObject, "success");
		entity.setSuccess(success != null? success.a() : false);
		return entity;
	}
}
