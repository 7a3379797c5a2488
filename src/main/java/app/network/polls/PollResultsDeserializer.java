package app.network.polls;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Adapts parseResults to the element-parser interface, so each entry of a "results" array becomes
 * a Poll.Results.
 */
public class PollResultsDeserializer implements JsonParserHelper.ElementParser {
    public final PollEntityDeserializer pollDeserializer;

    public PollResultsDeserializer(PollEntityDeserializer pollEntityDeserializer) {
        this.pollDeserializer = pollEntityDeserializer;
    }

    @Override
    public Serializable parse(JsonElement json) {
        return this.pollDeserializer.parseResults(json.getAsJsonObject());
    }
}
