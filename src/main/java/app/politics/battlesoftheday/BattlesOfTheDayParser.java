/*
 * Builds a PoliticsBattlesOfTheDayEntity holding one page of battles, each parsed by
 * BattlesItemDeserializer, plus a flag that says whether this page is the last.
 */
package app.politics.battlesoftheday;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.PoliticsBattlesOfTheDayEntity;

public class BattlesOfTheDayParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
		PoliticsBattlesOfTheDayEntity battlesOfTheDayEntity = new PoliticsBattlesOfTheDayEntity();

		battlesOfTheDayEntity.setBattles(parseTypedArray(response, "battles", new BattlesItemDeserializer(this)));

		JsonPrimitive isLastPageElement = getPrimitive(response, "isLastPage");
		// A null from getPrimitive counts as not the last page, and under Gson's getAsBoolean a
		// string other than "true" also gives false.
		boolean isLastPage = isLastPageElement != null && isLastPageElement.getAsBoolean();
		battlesOfTheDayEntity.setLastPage(isLastPage);

		return battlesOfTheDayEntity;
	}
}
