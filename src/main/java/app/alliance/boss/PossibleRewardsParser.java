package app.alliance.boss;

import e.e.d.p;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Delegates to createRewardItem. A null element passes a null object on.
 */
public final class PossibleRewardsParser implements JsonParserHelper.ElementParser {

    public final AllianceBossParser parser;

    public PossibleRewardsParser(AllianceBossParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        return AllianceBossParser.createRewardItem(this.parser, element == null ? null : element.i());
    }
}
