/*
 * Converts one JSON object from the main rewards list into a MainRewardItem that holds a rank
 * range and the items given for it. It uses the lookup helpers of the RewardsParser it was built
 * with.
 */
package app.nomads;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRewardsEntity;

public class MainRewardItemParser implements JsonParserHelper.ElementParser<NomadsRewardsEntity.MainRewardItem> {
    /**
     * This parser supplies getPrimitive and parseTypedArray and is passed on to each nested item
     * parser, so all lookups share one helper.
     */
    public final RewardsParser parser;

    public MainRewardItemParser(RewardsParser parser) {
        this.parser = parser;
    }

    @Override
    public NomadsRewardsEntity.MainRewardItem parse(JsonElement element) {
        // There is no null branch here, so the element must be a JSON object.
        JsonObject e = element.getAsJsonObject();
        NomadsRewardsEntity.MainRewardItem entity = new NomadsRewardsEntity.MainRewardItem();
        JsonPrimitive fromRankPrimitive = parser.getPrimitive(e, "fromRank");
        // An absent fromRank or toRank is stored as 0, so 0 can mean either a missing bound or a
        // real zero.
        entity.setFromRank(fromRankPrimitive == null ? 0 : fromRankPrimitive.getAsInt());
        JsonPrimitive toRankPrimitive = parser.getPrimitive(e, "toRank");
        entity.setToRank(toRankPrimitive == null ? 0 : toRankPrimitive.getAsInt());
        // A new WorldBossItemParser is built on each call, and it shares this parser's helpers.
        entity.setItems(parser.parseTypedArray(e, "items",
                new WorldBossItemParser(parser)));
        return entity;
    }
}
