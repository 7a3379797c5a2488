/*
 * Element parser for the completionRewards array: it unwraps each JSON element to an object, using
 * null for a null element, and delegates to AllianceBossParser.createRewardItem with the owning
 * parser.
 */
package app.alliance.boss;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public final class CompletionRewardsParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity.Item> {

    public final AllianceBossParser parser;

    public CompletionRewardsParser(AllianceBossParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity.Item parse(JsonElement element) {
        return AllianceBossParser.createRewardItem(this.parser, element == null ? null : element.getAsJsonObject());
    }
}
