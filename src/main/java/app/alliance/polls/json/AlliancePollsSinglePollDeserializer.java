/*
 * Parses the response for loading one poll into an AlliancePollsSinglePollLoadEntity: question
 * text, answers and vote type. It falls back to null and 0 when getPrimitive returns null.
 */
package app.alliance.polls.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsSinglePollLoadEntity;

public class AlliancePollsSinglePollDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        AlliancePollsSinglePollLoadEntity entity = new AlliancePollsSinglePollLoadEntity();
        JsonPrimitive primitive = getPrimitive(jsonObject, "question");
        entity.setQuestion(primitive != null ? primitive.getAsString() : null);
        // Answers use SinglePollAnswerItemDeserializer, which reads id, text, voteCount and
        // percent the same way as the current-tab answer parser but produces this entity's
        // AnswersItem type.
        entity.setAnswers(parseTypedArray(jsonObject, "answers", new SinglePollAnswerItemDeserializer(this)));
        primitive = getPrimitive(jsonObject, "voteType");
        entity.setVoteType(primitive != null ? primitive.getAsInt() : 0);
        return entity;
    }
}
