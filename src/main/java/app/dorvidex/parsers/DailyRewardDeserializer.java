package app.dorvidex.parsers;

import e.e.d.n;
import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

public final class DailyRewardDeserializer implements JsonParserHelper.ElementParser {

    public final DorviDexRewardsDeserializer rewardReader;
    public final n context;

    public DailyRewardDeserializer(DorviDexRewardsDeserializer rewardReader, n context) {
        this.rewardReader = rewardReader;
        this.context = context;
    }

    @Override
    public Serializable parse(p jsonElement) {
        r jsonObject = jsonElement == null ? null : jsonElement.i();
        // Daily entries share buildReward with weekly ones, so both lists must keep the same
        // element shape.
        return DorviDexRewardsDeserializer.buildReward(rewardReader, jsonObject, context);
    }
}
