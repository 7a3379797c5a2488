package app.network.polls;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.polls.PollsEntity;

/**
 * Builds a PollsEntity from the poll response. Every key is optional: a missing one leaves false,
 * 0 or null instead of failing.
 */
public class PollEntityDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r json, Type entityClass, n context) {
        PollsEntity pollsEntity = new PollsEntity();
        s hasResultsJson = getPrimitive(json, "hasResults");
        pollsEntity.setHasResults(hasResultsJson != null ? hasResultsJson.a(): false);

        s buttonTypeJson = getPrimitive(json, "buttonType");
        pollsEntity.setButtonType(buttonTypeJson != null ? buttonTypeJson.g() : 0);

        s emailConfirmedJson = getPrimitive(json, "isEmailConfirmed");
        pollsEntity.setEmailConfirmed(emailConfirmedJson != null ? emailConfirmedJson.a() : false);

        r pollObject = getObject(json, "poll");
        // Without a "poll" object the entity keeps a null poll, so callers must check it before
        // reading poll details.
        PollsEntity.Poll poll = pollObject == null ? null : parsePoll(pollObject);
        pollsEntity.setPoll(poll);

        s messageJson = getPrimitive(json, "message");
        pollsEntity.setMessage(messageJson != null ? messageJson.k() : null);
        return pollsEntity;
    }

    private PollsEntity.Poll parsePoll(r json) {
        PollsEntity.Poll poll = new PollsEntity.Poll();

        s idJson = getPrimitive(json, "id");
        poll.setId(idJson != null ? idJson.g(): 0);

        s typeJson = getPrimitive(json, "type");
        poll.setType(typeJson != null ? typeJson.g(): 0);

        s questionJson = getPrimitive(json, "question");
        poll.setQuestion(questionJson != null ? questionJson.k(): null);

        s openPollMaxSymbolsJson = getPrimitive(json, "openPollMaxSymbols");
        poll.setOpenPollMaxSymbols(openPollMaxSymbolsJson != null ? openPollMaxSymbolsJson.g() : 0);

        s answersTypeJson = getPrimitive(json, "answersType");
        poll.setAnswersType(answersTypeJson != null ? answersTypeJson.g() : 0);

        // The element parsers call back into this instance for each array entry, so answers and
        // results use the same primitive lookup.
        poll.setAnswers(parseTypedArray(json, "answers", new PollAnswersDeserializer(this)));

        poll.setResults(parseTypedArray(json, "results", new PollResultsDeserializer(this)));

        s rewardDiamondJson = getPrimitive(json, "rewardDiamond");
        poll.setRewardDiamond(rewardDiamondJson != null ? rewardDiamondJson.g() : 0);

        s rewardGoldJson = getPrimitive(json, "rewardGold");
        poll.setRewardGold(rewardGoldJson != null ? rewardGoldJson.g() : 0);

        return poll;
    }

    /**
     * Package-private so the element parsers in this package can reach it. A missing id gives 0
     * and missing text gives null.
     */
    PollsEntity.Poll.Answers parseAnswers(r json) {
        PollsEntity.Poll.Answers answer = new PollsEntity.Poll.Answers();

        s idJson = getPrimitive(json, "id");
        answer.setId(idJson != null ? idJson.g(): 0);

        s textJson = getPrimitive(json, "text");
        answer.setText(textJson != null ? textJson.k(): null);

        return answer;
    }

    /**
     * A missing "value" becomes 0, which cannot be told apart from a real zero result.
     */
    PollsEntity.Poll.Results parseResults(r json) {
        PollsEntity.Poll.Results results = new PollsEntity.Poll.Results();

        s textJson = getPrimitive(json, "text");
        results.setText(textJson != null ? textJson.k(): null);

        s valueJson = getPrimitive(json, "value");
        results.setValue(valueJson != null ? valueJson.g(): 0);

        return results;
    }
}
