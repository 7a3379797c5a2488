/*
 * Builds an EconomyHappinessEntity from one response object. Five scalar happiness fields are read
 * with getPrimitive. The dailyModifiers and todayModifiers arrays then go through the base class's
 * typed-array parsing, each with an element parser that reads back through this instance.
 */
package economy.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.economy.EconomyHappinessEntity;

public class EconomyHappinessParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		EconomyHappinessEntity entity = new EconomyHappinessEntity();

		// When getPrimitive returns null, the field is set to 0, so a response with none of these
		// keys gives an entity of zeros.
		JsonPrimitive primitive = getPrimitive(jsonObject, "currentHappiness");
		entity.setCurrentHappiness(primitive != null ? primitive.getAsInt() : 0);
		primitive = getPrimitive(jsonObject, "maxHappiness");
		entity.setMaxHappiness(primitive != null ? primitive.getAsInt() : 0);
		primitive = getPrimitive(jsonObject, "happinessBalanceFor24h");
		entity.setHappinessBalanceFor24h(primitive != null ? primitive.getAsInt() : 0);
		primitive = getPrimitive(jsonObject, "averageHappiness");
		// averageHappiness alone is read as a double, so a fractional value such as 2.5 is kept.
		entity.setAverageHappiness(primitive != null ? primitive.getAsDouble() : 0.0D);
		primitive = getPrimitive(jsonObject, "timeLeft");
		entity.setTimeLeft(primitive != null ? primitive.getAsInt() : 0);
        entity.setDailyModifiers(parseTypedArray(jsonObject, "dailyModifiers", new DailyModifierParser(this)));
        entity.setTodayModifiers(parseTypedArray(jsonObject, "todayModifiers", new TodayModifierParser(this)));

		return entity;
	}
}
