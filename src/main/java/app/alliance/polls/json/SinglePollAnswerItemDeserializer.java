/*
 * Maps one answer of a loaded single poll to AlliancePollsSinglePollLoadEntity.AnswersItem. It
 * reads id, text, vote count and percent through the owning AlliancePollsSinglePollDeserializer.
 */
package app.alliance.polls.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsSinglePollLoadEntity;

public class SinglePollAnswerItemDeserializer implements JsonParserHelper.ElementParser<AlliancePollsSinglePollLoadEntity.AnswersItem> {
    /**
     * The owner only supplies getPrimitive; typing it to the single-poll parser ties this class to
     * that response.
     */
    public final AlliancePollsSinglePollDeserializer owner;

    public SinglePollAnswerItemDeserializer(AlliancePollsSinglePollDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public AlliancePollsSinglePollLoadEntity.AnswersItem parse(JsonElement json) {
        AlliancePollsSinglePollLoadEntity.AnswersItem answersItem = new AlliancePollsSinglePollLoadEntity.AnswersItem();
        // getAsJsonObject throws IllegalStateException for a non-object element.
        JsonObject jsonObject = json.getAsJsonObject();
        JsonPrimitive primitive = owner.getPrimitive(jsonObject, "id");
        answersItem.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = owner.getPrimitive(jsonObject, "text");
        answersItem.setText(primitive != null ? primitive.getAsString() : null);
        primitive = owner.getPrimitive(jsonObject, "voteCount");
        answersItem.setVoteCount(primitive != null ? primitive.getAsInt() : 0);
        // getAsInt narrows a fractional number, e.g. 66.7 becomes 66. A null from getPrimitive
        // leaves percent at 0.
        primitive = owner.getPrimitive(jsonObject, "percent");
        answersItem.setPercent(primitive != null ? primitive.getAsInt() : 0);
        return answersItem;
    }
}
