package app.build.deserializers;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
	public BaseEntity createEntity(JsonObject jRootObject, Type type, JsonDeserializationContext context) {

		TownHallHomeEntity entity = new TownHallHomeEntity();

		JsonPrimitive s1 = getPrimitive(jRootObject, "constructionsNumber");
		// A missing constructionsNumber reads as 0, which cannot be told apart from a real zero.
		int constructionLeft = s1 != null ? s1.getAsInt() : 0;
		entity.setConstructionsNumber(constructionLeft);

		JsonPrimitive s2 = getPrimitive(jRootObject, "isProvinceLocked");
		boolean isProvinceLocked = s2 != null ? s2.getAsBoolean() : false;
		entity.setProvinceLocked(isProvinceLocked);

		// Same keys and defaults as the discount blocks in BuildScreenParser and TownHallParser,
		// with timeLeft stored as read.
		BuildScreenEntity.DiamondDiscount diamondDiscount = null;
		JsonObject obj = getObject(jRootObject, "diamondDiscount");
		if (obj != null) {
			diamondDiscount = new BuildScreenEntity.DiamondDiscount();
			JsonPrimitive s0 = getPrimitive(obj, "text");
			String text = s0 != null ? s0.getAsString() : null;
			diamondDiscount.setTitle(text);

			JsonPrimitive s5 = getPrimitive(obj, "percent");
			String diamondDiscountPercent = s5 != null ? s5.getAsString() : null;
			diamondDiscount.setDiamondDiscountPercent(diamondDiscountPercent);

			JsonPrimitive s6 = getPrimitive(obj, "timeLeft");
			long diamondEndTime = s6 != null ? s6.getAsLong() : 0;
			diamondDiscount.setTimeLeft(diamondEndTime);
		}

		entity.setDiamondDiscount(diamondDiscount);

		return entity;

	}

}
