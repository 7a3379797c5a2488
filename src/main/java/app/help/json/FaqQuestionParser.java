/*
 * Maps one FAQ question object to a FAQEntity.Question holding its question text, id and answer.
 * Each field is read through the FaqDeserializer that FaqCategoryParser passes in. A null element
 * yields null instead of an empty question.
 */
package app.help.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.help.FAQEntity;

public class FaqQuestionParser implements JsonParserHelper.ElementParser<FAQEntity.Question> {
    public final FaqDeserializer deserializer;

    public FaqQuestionParser(FaqDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public FAQEntity.Question parse(JsonElement element) {
		if (element != null) {
			// A non-object element still throws IllegalStateException here; only Java null is
			// guarded.
			JsonObject object = element.getAsJsonObject();
			FAQEntity.Question question = new FAQEntity.Question();
			JsonPrimitive s;

			String questionQuestion = null;
			if ((s = deserializer.getPrimitive(object, "question")) != null) {
				questionQuestion = s.getAsString();
			}
			question.setQuestion(questionQuestion);

			// id defaults to 0 when absent, and getAsInt throws NumberFormatException on a
			// non-numeric string.
			int id = 0;
			if ((s = deserializer.getPrimitive(object, "id")) != null) {
				id = s.getAsInt();
			}
			question.setId(id);

			String answer = null;
			if ((s = deserializer.getPrimitive(object, "answer")) != null) {
				answer = s.getAsString();
			}
			question.setAnswer(answer);

			return question;
		}
		return null;
    }
}
