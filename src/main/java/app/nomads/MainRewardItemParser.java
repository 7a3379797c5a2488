package app.nomads;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRewardsEntity;

/**
 * Parses one rank bracket of the main rewards: fromRank to toRank, with its reward items.
 */
public class MainRewardItemParser implements JsonParserHelper.ElementParser {
    public final RewardsParser parser;

    public MainRewardItemParser(RewardsParser parser) {
        this.parser = parser;
    }

    /**
     * element must be non-null, because it is dereferenced without a check.
     */
    @Override
    public Serializable parse(p element) {
        r e = element.i();
        NomadsRewardsEntity.MainRewardItem entity = new NomadsRewardsEntity.MainRewardItem();
        s fromRankPrimitive = parser.getPrimitive(e, "fromRank");
        entity.setFromRank(fromRankPrimitive == null ? 0 : fromRankPrimitive.g());
        s toRankPrimitive = parser.getPrimitive(e, "toRank");
        entity.setToRank(toRankPrimitive == null ? 0 : toRankPrimitive.g());
        // Items reuse WorldBossItemParser, so each item is a WorldBossEntity.Item.
        entity.setItems(parser.parseTypedArray(e, "items",
                new WorldBossItemParser(parser)));
        return entity;
    }
}
