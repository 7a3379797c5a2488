/*
 * Turns one FAQ category object into a FAQEntity.Category by reading its name and delegating its
 * questions array to a FaqQuestionParser that shares the same FaqDeserializer. A null element
 * yields null.
 */
package app.help.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.help.FAQEntity;

public class FaqCategoryParser implements JsonParserHelper.ElementParser<FAQEntity.Category> {
    public final FaqDeserializer deserializer;

    public FaqCategoryParser(FaqDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public FAQEntity.Category parse(JsonElement element) {
		if (element != null) {
			JsonObject object = element.getAsJsonObject();
			FAQEntity.Category category = new FAQEntity.Category();
			JsonPrimitive s;

			String categoryName = null;
			if ((s = deserializer.getPrimitive(object, "category")) != null) {
				categoryName = s.getAsString();
			}
			category.setCategory(categoryName);

			// Gson's getAsJsonArray casts the member directly: a missing questions member hands
			// null to parseArray, and a non-array value throws ClassCastException.
			category.setQuestions(deserializer.parseArray(object.getAsJsonArray("questions"), new FaqQuestionParser(deserializer)));

			return category;
		}
		return null;
    }
}
