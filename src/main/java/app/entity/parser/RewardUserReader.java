/*
 * Feeds each entry of the user array under rewards through WorldBossParser.parseRewardItem, the
 * same routine RewardAllianceReader uses, so a change there affects both reward lists.
 */
package app.entity.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class RewardUserReader implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity.BossRewardItem> {

    public final WorldBossParser parser;

    public RewardUserReader(WorldBossParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity.BossRewardItem parse(JsonElement json) {
        // getAsJsonObject throws for a non-object entry before parseRewardItem runs.
        JsonObject rewardJson = json.getAsJsonObject();
        return WorldBossParser.parseRewardItem(parser, rewardJson);
    }
}
