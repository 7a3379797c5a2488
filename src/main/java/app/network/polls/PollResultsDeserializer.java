/*
 * Adapter that lets the generic typed-array parser build poll results by handing each element to
 * PollEntityDeserializer.parseResults; any element that is not a JSON object makes getAsJsonObject
 * throw.
 */
package app.network.polls;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.polls.PollsEntity;

public class PollResultsDeserializer implements JsonParserHelper.ElementParser<PollsEntity.Poll.Results> {
    public final PollEntityDeserializer pollDeserializer;

    public PollResultsDeserializer(PollEntityDeserializer pollEntityDeserializer) {
        this.pollDeserializer = pollEntityDeserializer;
    }

    @Override
    public PollsEntity.Poll.Results parse(JsonElement json) {
        return this.pollDeserializer.parseResults(json.getAsJsonObject());
    }
}
