package app.network.polls;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Adapts parseAnswers to the element-parser interface, so each entry of an "answers" array becomes
 * a Poll.Answers.
 */
public class PollAnswersDeserializer implements JsonParserHelper.ElementParser {
    public final PollEntityDeserializer pollDeserializer;

    public PollAnswersDeserializer(PollEntityDeserializer pollEntityDeserializer) {
        this.pollDeserializer = pollEntityDeserializer;
    }

    @Override
    public Serializable parse(JsonElement json) {
        return this.pollDeserializer.parseAnswers(json.getAsJsonObject());
    }
}
