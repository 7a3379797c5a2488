/*
 * Element parser for the possibleRewards array, built the same way as the completion rewards
 * parser: each element is unwrapped to a JsonObject, or null, and handed to the shared
 * createRewardItem factory.
 */
package app.alliance.boss;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public final class PossibleRewardsParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity.Item> {

    public final AllianceBossParser parser;

    public PossibleRewardsParser(AllianceBossParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity.Item parse(JsonElement element) {
        return AllianceBossParser.createRewardItem(this.parser, element == null ? null : element.getAsJsonObject());
    }
}
