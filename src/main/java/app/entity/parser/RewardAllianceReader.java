/*
 * Adapts WorldBossParser.parseRewardItem to the element-parser interface for the alliance array
 * under rewards. It shares that routine with RewardUserReader, so both lists yield BossRewardItem
 * objects of the same shape.
 */
package app.entity.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class RewardAllianceReader implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity.BossRewardItem> {

    public final WorldBossParser parser;

    public RewardAllianceReader(WorldBossParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity.BossRewardItem parse(JsonElement json) {
        JsonObject rewardJson = json.getAsJsonObject();
        return WorldBossParser.parseRewardItem(parser, rewardJson);
    }
}
