package app.network.polls;

import e.e.d.p;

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
    public Serializable parse(p json) {
        return this.pollDeserializer.parseAnswers(json.i());
    }
}
