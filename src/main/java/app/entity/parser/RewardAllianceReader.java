package app.entity.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * Reads one entry of rewards.alliance. It shares parseRewardItem with the user reader, so both
 * lists hold BossRewardItem.
 */
public class RewardAllianceReader implements JsonParserHelper.ElementParser {

    public final WorldBossParser parser;

    public RewardAllianceReader(WorldBossParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(JsonElement json) {
        JsonObject obj = json.getAsJsonObject();
        return WorldBossParser.parseRewardItem(parser, obj);
    }
}
