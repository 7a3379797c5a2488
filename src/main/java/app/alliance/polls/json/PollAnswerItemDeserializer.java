/*
 * Converts one answer of the current poll into an AnswersItem with id, text, vote count and
 * percent, reading each field through the owning AlliancePollsCurrentDeserializer.
 */
package app.alliance.polls.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsCurrentTabEntity;

public class PollAnswerItemDeserializer implements JsonParserHelper.ElementParser<AlliancePollsCurrentTabEntity.AnswersItem> {
    public final AlliancePollsCurrentDeserializer owner;

    public PollAnswerItemDeserializer(AlliancePollsCurrentDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public AlliancePollsCurrentTabEntity.AnswersItem parse(JsonElement json) {
        AlliancePollsCurrentTabEntity.AnswersItem answersItem = new AlliancePollsCurrentTabEntity.AnswersItem();
        // A non-object array element makes getAsJsonObject throw IllegalStateException.
        JsonObject jsonObject = json.getAsJsonObject();
        JsonPrimitive primitive = owner.getPrimitive(jsonObject, "id");
        answersItem.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = owner.getPrimitive(jsonObject, "text");
        answersItem.setText(primitive != null ? primitive.getAsString() : null);
        // voteCount is taken straight from the response, not derived here, and is 0 when
        // getPrimitive returns null.
        primitive = owner.getPrimitive(jsonObject, "voteCount");
        answersItem.setVoteCount(primitive != null ? primitive.getAsInt() : 0);
        // percent is read as an int, so getAsInt narrows a fractional JSON number such as 33.3 to
        // 33. A null from getPrimitive gives 0.
        primitive = owner.getPrimitive(jsonObject, "percent");
        answersItem.setPercent(primitive != null ? primitive.getAsInt() : 0);
        return answersItem;
    }
}
