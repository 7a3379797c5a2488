package app.build.deserializers;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.TownHallHomeEntity;

/**
 * Maps the town-hall home summary: the construction count, the province lock and the optional
 * diamond discount.
 */
public class TownHallHomeParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r jRootObject, Type type, n context) {

		TownHallHomeEntity entity = new TownHallHomeEntity();

		s s1 = getPrimitive(jRootObject, "constructionsNumber");
		// A missing constructionsNumber reads as 0, which cannot be told apart from a real zero.
		int constructionLeft = s1 != null ? s1.g() : 0;
		entity.setConstructionsNumber(constructionLeft);

		s s2 = getPrimitive(jRootObject, "isProvinceLocked");
		boolean isProvinceLocked = s2 != null ? s2.a() : false;
		entity.setProvinceLocked(isProvinceLocked);

		// Same keys and defaults as the discount blocks in BuildScreenParser and TownHallParser,
		// with timeLeft stored as read.
		BuildScreenEntity.DiamondDiscount diamondDiscount = null;
		r obj = getObject(jRootObject, "diamondDiscount");
		if (obj != null) {
			diamondDiscount = new BuildScreenEntity.DiamondDiscount();
			s s0 = getPrimitive(obj, "text");
			String text = s0 != null ? s0.k() : null;
			diamondDiscount.setTitle(text);

			s s5 = getPrimitive(obj, "percent");
			String diamondDiscountPercent = s5 != null ? s5.k() : null;
			diamondDiscount.setDiamondDiscountPercent(diamondDiscountPercent);

			s s6 = getPrimitive(obj, "timeLeft");
			long diamondEndTime = s6 != null ? s6.m() : 0;
			diamondDiscount.setTimeLeft(diamondEndTime);
		}

		entity.setDiamondDiscount(diamondDiscount);

		return entity;

	}

}
