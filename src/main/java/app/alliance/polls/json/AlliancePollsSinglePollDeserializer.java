package app.alliance.polls.json;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsSinglePollLoadEntity;

/**
 * Reads only question, answers and voteType. Unlike the current-tab parser, it takes no poll
 * object and no rights flags.
 */
public class AlliancePollsSinglePollDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r jsonObject, Type typeOfT, n context) {
        AlliancePollsSinglePollLoadEntity entity = new AlliancePollsSinglePollLoadEntity();
        s primitive = getPrimitive(jsonObject, "question");
        entity.setQuestion(primitive != null ? primitive.k() : null);
        entity.setAnswers(parseTypedArray(jsonObject, "answers", new SinglePollAnswerItemDeserializer(this)));
        primitive = getPrimitive(jsonObject, "voteType");
        entity.setVoteType(primitive != null ? primitive.g() : 0);
        return entity;
    }
}
