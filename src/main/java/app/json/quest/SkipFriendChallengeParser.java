/*
 * Turns each element of a quest list's skipFriendChallengeFor array into a string through
 * getAsString; the constructor keeps no state.
 */
package app.json.quest;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class SkipFriendChallengeParser implements JsonParserHelper.ElementParser<String> {
    public SkipFriendChallengeParser(QuestsParser parser) {
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public String parse(JsonElement json) {
        return json.getAsString();
    }
}
