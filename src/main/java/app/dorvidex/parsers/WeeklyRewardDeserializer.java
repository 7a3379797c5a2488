package app.dorvidex.parsers;

import e.e.d.n;
import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

public final class WeeklyRewardDeserializer implements JsonParserHelper.ElementParser {

    public final DorviDexRewardsDeserializer rewardReader;
    public final n context;

    public WeeklyRewardDeserializer(DorviDexRewardsDeserializer rewardReader, n context) {
        this.rewardReader = rewardReader;
        this.context = context;
    }

    @Override
    public Serializable parse(p jsonElement) {
        r jsonObject = jsonElement == null ? null : jsonElement.i();
        // This takes the same path as daily entries, so a change to buildReward affects both
        // lists.
        return DorviDexRewardsDeserializer.buildReward(rewardReader, jsonObject, context);
    }
}
