/*
 * Reads the town-hall home response: the construction count, the province-lock flag and an
 * optional diamond discount, reusing BuildScreenEntity.DiamondDiscount. Absent scalars become 0 or
 * false, and an absent discount leaves the field null.
 */
package app.build.deserializers;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.TownHallHomeEntity;

public class TownHallHomeParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jRootObject, Type type, JsonDeserializationContext context) {

		TownHallHomeEntity entity = new TownHallHomeEntity();

		JsonPrimitive constructionsNumberPrimitive = getPrimitive(jRootObject, "constructionsNumber");
		// constructionsNumber defaults to 0 when absent, which cannot be told apart from a real
		// count of 0.
		int constructionLeft = constructionsNumberPrimitive != null ? constructionsNumberPrimitive.getAsInt() : 0;
		entity.setConstructionsNumber(constructionLeft);

		JsonPrimitive isProvinceLockedPrimitive = getPrimitive(jRootObject, "isProvinceLocked");
		boolean isProvinceLocked = isProvinceLockedPrimitive != null ? isProvinceLockedPrimitive.getAsBoolean() : false;
		entity.setProvinceLocked(isProvinceLocked);

		// Stays null without a diamondDiscount object. The JSON key text goes into the title,
		// percent is kept as a string, and timeLeft is read as a long defaulting to 0.
		BuildScreenEntity.DiamondDiscount diamondDiscount = null;
		JsonObject discountJson = getObject(jRootObject, "diamondDiscount");
		if (discountJson != null) {
			diamondDiscount = new BuildScreenEntity.DiamondDiscount();
			JsonPrimitive textPrimitive = getPrimitive(discountJson, "text");
			String text = textPrimitive != null ? textPrimitive.getAsString() : null;
			diamondDiscount.setTitle(text);

			JsonPrimitive percentPrimitive = getPrimitive(discountJson, "percent");
			String diamondDiscountPercent = percentPrimitive != null ? percentPrimitive.getAsString() : null;
			diamondDiscount.setDiamondDiscountPercent(diamondDiscountPercent);

			JsonPrimitive timeLeftPrimitive = getPrimitive(discountJson, "timeLeft");
			long diamondEndTime = timeLeftPrimitive != null ? timeLeftPrimitive.getAsLong() : 0;
			diamondDiscount.setTimeLeft(diamondEndTime);
		}

		// The same discount mapping is written out in BuildScreenParser and TownHallParser, so a
		// change to these keys has to be made in all three places.
		entity.setDiamondDiscount(diamondDiscount);

		return entity;

	}

}
