/*
 * Fills an AnswerEntity from one element of a ticket's answers array, setting each property
 * through its setter right after reading it with the owning ViewTicketDeserializer's getPrimitive.
 * Absent fields are still set, with null, false or 0, so every setter runs once per answer.
 */
package app.help.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.help.AnswerEntity;

public class AnswerParser implements JsonParserHelper.ElementParser<AnswerEntity> {
    public final ViewTicketDeserializer deserializer;

    public AnswerParser(ViewTicketDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public AnswerEntity parse(JsonElement element) {
        // Unlike the FAQ parsers there is no null check: a null element throws
        // NullPointerException and a non-object element throws IllegalStateException.
        JsonObject object = element.getAsJsonObject();
        AnswerEntity answerEntity = new AnswerEntity();
        JsonPrimitive s;

        // answerId is read as a string, so a numeric id in the JSON arrives as its text, for
        // example 42 becomes "42".
        String answerId = null;
        if ((s = deserializer.getPrimitive(object, "answerId")) != null) {
            answerId = s.getAsString();
        }
        answerEntity.setAnswerId(answerId);

        String message = null;
        if ((s = deserializer.getPrimitive(object, "message")) != null) {
            message = s.getAsString();
        }
        answerEntity.setMessage(message);

        String date = null;
        if ((s = deserializer.getPrimitive(object, "date")) != null) {
            date = s.getAsString();
        }
        answerEntity.setDate(date);

        boolean canRate = false;
        if ((s = deserializer.getPrimitive(object, "canRate")) != null) {
            canRate = s.getAsBoolean();
        }
        answerEntity.setCanRate(canRate);

        // A missing rating is stored as 0 and so looks the same as an explicit rating of 0.
        int rating = 0;
        if ((s = deserializer.getPrimitive(object, "rating")) != null) {
            rating = s.getAsInt();
        }
        answerEntity.setRating(rating);

        String userName = null;
        if ((s = deserializer.getPrimitive(object, "userName")) != null) {
            userName = s.getAsString();
        }
        answerEntity.setUserName(userName);

        return answerEntity;
    }
}
