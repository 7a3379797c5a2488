/*
 * Builds a FAQEntity from the categories array, the top of a two-level parse in which
 * FaqCategoryParser handles each category and, through it, each question.
 */
package app.help.json;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.help.FAQEntity;

public class FaqDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext ctx) {
        FAQEntity faqEntity = new FAQEntity();

        // A missing categories member passes null to parseArray, and a non-array value throws
        // ClassCastException from the cast.
        faqEntity.setCategories(parseArray(json.getAsJsonArray("categories"), new FaqCategoryParser(this)));

        return faqEntity;
    }
}
