package app.dorvidex.parsers;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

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
    public BaseEntity createEntity(r jsonObject, Type returnType, n context) {
        // Parse top level rewards
        s specialRewardDescriptionValue = getPrimitive(jsonObject, "specialRewardDescription");
        String specialRewardDescription = specialRewardDescriptionValue != null ? specialRewardDescriptionValue.k() : null;
        // "weekly" and "daily" go to parseTypedArray with no presence check. An absent key is
        // handled however parseTypedArray handles it.
        DorviDexReward[] weeklyRewards = parseTypedArray(jsonObject, "weekly", new WeeklyRewardDeserializer(this, context));
        s weeklyTitleValue = getPrimitive(jsonObject, "weeklyTitle");
        String weeklyTitle = weeklyTitleValue != null ? weeklyTitleValue.k() : null;
        s weeklyDescriptionValue = getPrimitive(jsonObject, "weeklyDescription");
        String weeklyDescription = weeklyDescriptionValue != null ? weeklyDescriptionValue.k() : null;

        DorviDexReward[] dailyRewards = parseTypedArray(jsonObject, "daily", new DailyRewardDeserializer(this, context));
        s dailyTitleValue = getPrimitive(jsonObject, "dailyTitle");
        String dailyTitle = dailyTitleValue != null ? dailyTitleValue.k() : null;
        s dailyDescriptionValue = getPrimitive(jsonObject, "dailyDescription");
        String dailyDescription = dailyDescriptionValue != null ? dailyDescriptionValue.k() : null;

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
     * Shared by the daily and weekly element parsers. fromRank and toRank default to 0. Each part
     * of the "reward" object is optional and stays null when its key is missing.
     */
    public static final DorviDexReward buildReward(DorviDexRewardsDeserializer parser, r jsonObject, n context) {
        s fromRankValue = parser.getPrimitive(jsonObject, "fromRank");
        int fromRank = fromRankValue != null ? fromRankValue.g() : 0;
        s toRankValue = parser.getPrimitive(jsonObject, "toRank");
        int toRank = toRankValue != null ? toRankValue.g() : 0;
        // A null element yields no reward object. The result then still carries the ranks, but
        // every part of its Reward is null.
        r dailyReward = jsonObject == null ? null : jsonObject.q("reward");

        // Reward
        IncomeItem incomeItem = null;
        if (dailyReward != null && dailyReward.r("incomeHours")) {
            r incomeHoursObject = dailyReward.q("incomeHours");
            String name = parser.gs(incomeHoursObject, "title");
            String time = parser.gs(incomeHoursObject, "description");
            // amount is kept as text read with gs, like title and description.
            String amount = parser.gs(incomeHoursObject, "amount");
            incomeItem = new IncomeItem(
                    name,
                    time,
                    amount
            );
        }

        ImperialItem[] imperialItems = null;
        if (dailyReward != null && dailyReward.r("items")) {
            imperialItems = parser.parseTypedArray(dailyReward, "items", new ImperialItemArrayDeserializer(context));
        }

        TournamentProgressEntity.Diamond diamond = null;
        if (dailyReward != null && dailyReward.r("timedDiamond")) {
            r diamondObject = dailyReward.q("timedDiamond");
            diamond = new TournamentProgressEntity.Diamond();
            diamond.setAmount(parser.gi(diamondObject, "amount"));
            // amount is read with gi and expireTime with gl. expireTime is stored as the
            // expiration time.
            diamond.setExpirationTime(parser.gl(diamondObject, "expireTime"));
        }

        // The first Reward argument is always null from this parser.
        Reward reward = new Reward(
                null,
                incomeItem,
                imperialItems,
                diamond
        );

        return new DorviDexReward(fromRank, toRank, reward);
    }
}
