/*
 * Turns a polls response JSON object into a PollsEntity, reading each field by name and using
 * false, 0 or null when a field is absent. createEntity handles the top level and calls parsePoll
 * for the nested "poll" object. parsePoll reads the "answers" and "results" arrays through
 * PollAnswersDeserializer and PollResultsDeserializer, which call back into parseAnswers and
 * parseResults on this same instance.
 */
package app.network.polls;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.polls.PollsEntity;

public class PollEntityDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type entityClass, JsonDeserializationContext context) {
        PollsEntity pollsEntity = new PollsEntity();
        JsonPrimitive hasResultsJson = getPrimitive(json, "hasResults");
        // getPrimitive gives null for a missing key, so an absent flag reads as false instead of
        // failing.
        pollsEntity.setHasResults(hasResultsJson != null ? hasResultsJson.getAsBoolean(): false);

        JsonPrimitive buttonTypeJson = getPrimitive(json, "buttonType");
        pollsEntity.setButtonType(buttonTypeJson != null ? buttonTypeJson.getAsInt() : 0);

        JsonPrimitive emailConfirmedJson = getPrimitive(json, "isEmailConfirmed");
        pollsEntity.setEmailConfirmed(emailConfirmedJson != null ? emailConfirmedJson.getAsBoolean() : false);

        JsonObject pollObject = getObject(json, "poll");
        // When there is no "poll" object the entity keeps a null poll, and consumers must handle
        // that.
        PollsEntity.Poll poll = pollObject == null ? null : parsePoll(pollObject);
        pollsEntity.setPoll(poll);

        JsonPrimitive messageJson = getPrimitive(json, "message");
        pollsEntity.setMessage(messageJson != null ? messageJson.getAsString() : null);
        return pollsEntity;
    }

    private PollsEntity.Poll parsePoll(JsonObject json) {
        PollsEntity.Poll poll = new PollsEntity.Poll();

        JsonPrimitive idJson = getPrimitive(json, "id");
        poll.setId(idJson != null ? idJson.getAsInt(): 0);

        JsonPrimitive typeJson = getPrimitive(json, "type");
        poll.setType(typeJson != null ? typeJson.getAsInt(): 0);

        JsonPrimitive questionJson = getPrimitive(json, "question");
        poll.setQuestion(questionJson != null ? questionJson.getAsString(): null);

        JsonPrimitive openPollMaxSymbolsJson = getPrimitive(json, "openPollMaxSymbols");
        poll.setOpenPollMaxSymbols(openPollMaxSymbolsJson != null ? openPollMaxSymbolsJson.getAsInt() : 0);

        JsonPrimitive answersTypeJson = getPrimitive(json, "answersType");
        poll.setAnswersType(answersTypeJson != null ? answersTypeJson.getAsInt() : 0);

        // Each call creates a new adapter around this deserializer, so array elements are read
        // with the same getPrimitive helpers as the surrounding fields.
        poll.setAnswers(parseTypedArray(json, "answers", new PollAnswersDeserializer(this)));

        poll.setResults(parseTypedArray(json, "results", new PollResultsDeserializer(this)));

        JsonPrimitive rewardDiamondJson = getPrimitive(json, "rewardDiamond");
        poll.setRewardDiamond(rewardDiamondJson != null ? rewardDiamondJson.getAsInt() : 0);

        JsonPrimitive rewardGoldJson = getPrimitive(json, "rewardGold");
        poll.setRewardGold(rewardGoldJson != null ? rewardGoldJson.getAsInt() : 0);

        return poll;
    }

    /**
     * Package-private so that the answer adapter in this package can call it. An answer missing
     * "id" gets 0, and one missing "text" gets null.
     */
    PollsEntity.Poll.Answers parseAnswers(JsonObject json) {
        PollsEntity.Poll.Answers answer = new PollsEntity.Poll.Answers();

        JsonPrimitive idJson = getPrimitive(json, "id");
        answer.setId(idJson != null ? idJson.getAsInt(): 0);

        JsonPrimitive textJson = getPrimitive(json, "text");
        answer.setText(textJson != null ? textJson.getAsString(): null);

        return answer;
    }

    /**
     * Package-private for the results adapter. A result missing "value" counts as 0, so a poll
     * result with no count shows as zero rather than failing.
     */
    PollsEntity.Poll.Results parseResults(JsonObject json) {
        PollsEntity.Poll.Results results = new PollsEntity.Poll.Results();

        JsonPrimitive textJson = getPrimitive(json, "text");
        results.setText(textJson != null ? textJson.getAsString(): null);

        JsonPrimitive valueJson = getPrimitive(json, "value");
        results.setValue(valueJson != null ? valueJson.getAsInt(): 0);

        return results;
    }
}
