/*
 * Adapts DorviDexRewardsDeserializer.buildReward to the element parser interface so that each
 * entry of the "weekly" array can be parsed. It holds the parser and the Gson context that
 * buildReward needs.
 */
package app.dorvidex.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public final class WeeklyRewardDeserializer implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexReward> {

    public final DorviDexRewardsDeserializer rewardReader;
    public final JsonDeserializationContext context;

    public WeeklyRewardDeserializer(DorviDexRewardsDeserializer rewardReader, JsonDeserializationContext context) {
        this.rewardReader = rewardReader;
        this.context = context;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexReward parse(JsonElement jsonElement) {
        // Parsing is identical to the daily entries; only the array key that feeds this parser
        // differs.
        JsonObject jsonObject = jsonElement == null ? null : jsonElement.getAsJsonObject();
        return DorviDexRewardsDeserializer.buildReward(rewardReader, jsonObject, context);
    }
}
