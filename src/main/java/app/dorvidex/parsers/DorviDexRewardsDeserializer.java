/*
 * Reads the rewards response: a special description plus a weekly and a daily reward table, each
 * with its own title and description. Both tables are arrays of rank-ranged rewards, parsed by
 * WeeklyRewardDeserializer and DailyRewardDeserializer. Both of those call the static buildReward
 * with this parser and the Gson context. buildReward reads fromRank and toRank, then assembles a
 * Reward from up to three optional parts of the nested "reward" object: income hours, imperial
 * items and a timed diamond.
 */
package app.dorvidex.parsers;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexReward;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRewardsEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.IncomeItem;
import org.pelrirel.android.v6.mvc.entity.dorviDex.Reward;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;

public final class DorviDexRewardsDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type returnType, JsonDeserializationContext context) {
        // Parse top level rewards
        JsonPrimitive specialRewardDescriptionValue = getPrimitive(jsonObject, "specialRewardDescription");
        String specialRewardDescription = specialRewardDescriptionValue != null ? specialRewardDescriptionValue.getAsString() : null;
        // Unlike the battle history and ranking parsers, these arrays are parsed without a has
        // check, so the result for an absent "weekly" or "daily" key depends on parseTypedArray.
        DorviDexReward[] weeklyRewards = parseTypedArray(jsonObject, "weekly", new WeeklyRewardDeserializer(this, context));
        JsonPrimitive weeklyTitleValue = getPrimitive(jsonObject, "weeklyTitle");
        String weeklyTitle = weeklyTitleValue != null ? weeklyTitleValue.getAsString() : null;
        JsonPrimitive weeklyDescriptionValue = getPrimitive(jsonObject, "weeklyDescription");
        String weeklyDescription = weeklyDescriptionValue != null ? weeklyDescriptionValue.getAsString() : null;

        DorviDexReward[] dailyRewards = parseTypedArray(jsonObject, "daily", new DailyRewardDeserializer(this, context));
        JsonPrimitive dailyTitleValue = getPrimitive(jsonObject, "dailyTitle");
        String dailyTitle = dailyTitleValue != null ? dailyTitleValue.getAsString() : null;
        JsonPrimitive dailyDescriptionValue = getPrimitive(jsonObject, "dailyDescription");
        String dailyDescription = dailyDescriptionValue != null ? dailyDescriptionValue.getAsString() : null;

        return new DorviDexRewardsEntity(
                specialRewardDescription,
                weeklyRewards,
                weeklyTitle,
                weeklyDescription,
                dailyRewards,
                dailyTitle,
                dailyDescription
        );
    }

    /**
     * Static and shared by both per-entry parsers. It needs the parser for its getPrimitive,
     * getString, getInt, getLong and parseTypedArray helpers, and the context for ImperialItem.
     * For example, {fromRank:1, toRank:3, reward:{timedDiamond:{amount:50}}} gives
     * DorviDexReward(1, 3, Reward(null, null, null, diamond)), where the diamond's amount is 50.
     */
    public static final DorviDexReward buildReward(DorviDexRewardsDeserializer parser, JsonObject jsonObject, JsonDeserializationContext context) {
        JsonPrimitive fromRankValue = parser.getPrimitive(jsonObject, "fromRank");
        int fromRank = fromRankValue != null ? fromRankValue.getAsInt() : 0;
        JsonPrimitive toRankValue = parser.getPrimitive(jsonObject, "toRank");
        int toRank = toRankValue != null ? toRankValue.getAsInt() : 0;
        // When the "reward" key is missing, Gson's getAsJsonObject returns null, and every reward
        // part below then stays null.
        JsonObject dailyReward = jsonObject == null ? null : jsonObject.getAsJsonObject("reward");

        // Reward
        IncomeItem incomeItem = null;
        // The income part maps title to name, description to time and amount to amount, all read
        // as strings.
        if (dailyReward != null && dailyReward.has("incomeHours")) {
            JsonObject incomeHoursObject = dailyReward.getAsJsonObject("incomeHours");
            String name = parser.getString(incomeHoursObject, "title");
            String time = parser.getString(incomeHoursObject, "description");
            String amount = parser.getString(incomeHoursObject, "amount");
            incomeItem = new IncomeItem(
                    name,
                    time,
                    amount
            );
        }

        ImperialItem[] imperialItems = null;
        if (dailyReward != null && dailyReward.has("items")) {
            // Items go through Gson's context, so their shape is decided by whatever adapter Gson
            // has for ImperialItem.
            imperialItems = parser.parseTypedArray(dailyReward, "items", new ImperialItemArrayDeserializer(context));
        }

        TournamentProgressEntity.Diamond diamond = null;
        if (dailyReward != null && dailyReward.has("timedDiamond")) {
            JsonObject diamondObject = dailyReward.getAsJsonObject("timedDiamond");
            // The JSON key expireTime feeds setExpirationTime as a long, while amount feeds
            // setAmount as an int.
            diamond = new TournamentProgressEntity.Diamond();
            diamond.setAmount(parser.getInt(diamondObject, "amount"));
            diamond.setExpirationTime(parser.getLong(diamondObject, "expireTime"));
        }

        // This parser never fills the first Reward argument; it is always null here.
        Reward reward = new Reward(
                null,
                incomeItem,
                imperialItems,
                diamond
        );

        return new DorviDexReward(fromRank, toRank, reward);
    }
}
