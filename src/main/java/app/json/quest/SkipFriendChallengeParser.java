package app.json.quest;

import e.e.d.p;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Element parser for skipFriendChallengeFor. The QuestsParser argument is ignored.
 */
public class SkipFriendChallengeParser implements JsonParserHelper.ElementParser {
    public SkipFriendChallengeParser(QuestsParser parser) {
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public Serializable parse(p json) {
        return json.k();
    }
}
