/*
 * Adapter that lets the generic typed-array parser build poll answers by handing each element,
 * which must be a JSON object, to PollEntityDeserializer.parseAnswers.
 */
package app.network.polls;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.polls.PollsEntity;

public class PollAnswersDeserializer implements JsonParserHelper.ElementParser<PollsEntity.Poll.Answers> {
    public final PollEntityDeserializer pollDeserializer;

    public PollAnswersDeserializer(PollEntityDeserializer pollEntityDeserializer) {
        this.pollDeserializer = pollEntityDeserializer;
    }

    @Override
    public PollsEntity.Poll.Answers parse(JsonElement json) {
        return this.pollDeserializer.parseAnswers(json.getAsJsonObject());
    }
}
