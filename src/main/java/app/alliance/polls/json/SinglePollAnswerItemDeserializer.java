package app.alliance.polls.json;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsSinglePollLoadEntity;

/**
 * Parses one answer of a single loaded poll. It mirrors PollAnswerItemDeserializer field for
 * field, so a field added to one is not picked up by the other.
 */
public class SinglePollAnswerItemDeserializer implements JsonParserHelper.ElementParser {
    public final AlliancePollsSinglePollDeserializer owner;

    public SinglePollAnswerItemDeserializer(AlliancePollsSinglePollDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public Serializable parse(p json) {
        AlliancePollsSinglePollLoadEntity.AnswersItem answersItem = new AlliancePollsSinglePollLoadEntity.AnswersItem();
        r jsonObject = json.i();
        s primitive = owner.getPrimitive(jsonObject, "id");
        answersItem.setId(primitive != null ? primitive.g() : 0);
        primitive = owner.getPrimitive(jsonObject, "text");
        answersItem.setText(primitive != null ? primitive.k() : null);
        primitive = owner.getPrimitive(jsonObject, "voteCount");
        answersItem.setVoteCount(primitive != null ? primitive.g() : 0);
        primitive = owner.getPrimitive(jsonObject, "percent");
        // percent comes straight from the response. Without a primitive it is 0, never a share
        // computed from voteCount.
        answersItem.setPercent(primitive != null ? primitive.g() : 0);
        return answersItem;
    }
}
