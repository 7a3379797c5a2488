package app.alliance.boss;

import e.e.d.p;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Delegates to createRewardItem, so completion rewards share one shape with possible rewards.
 */
public final class CompletionRewardsParser implements JsonParserHelper.ElementParser {

    public final AllianceBossParser parser;

    public CompletionRewardsParser(AllianceBossParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        return AllianceBossParser.createRewardItem(this.parser, element == null ? null : element.i());
    }
}
