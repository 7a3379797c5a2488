/*
 * Builds a TournamentProgressEntity from a progress response. createEntity fills a ProgressHolder
 * with five per-category Progress records, then adds the nested tournament, the total and
 * claimable rewards, and several flags and texts. parseProgress and parseReward are the shared
 * building blocks: parseProgress reads the counters and calls parseReward for the current, last
 * and next rewards. parseReward reads resources, diamonds and the "ioItems" array, whose items
 * ImperialItemParser hands to Gson's context. The context that createEntity receives is passed
 * through every call so that this last step can run.
 */
package app.parse.tournament;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;

public class TournamentProgressParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        TournamentProgressEntity entity = new TournamentProgressEntity();
        // Gson's getAsJsonObject returns null when "progress" is absent, but fails the cast if the
        // key holds JSON null or a non-object.
        JsonObject jsonProgress = jsonObject.getAsJsonObject("progress");
        // The holder is created even without a "progress" object, so the entity's progress is
        // non-null while its five entries stay null.
        TournamentProgressEntity.ProgressHolder progress = new TournamentProgressEntity.ProgressHolder();
        if (jsonProgress != null) {
            // Each category is optional and parseProgress returns null for a missing one; a
            // response with only "diamonds" leaves resources, experience, timeboost and battle
            // null.
            progress.setDiamonds(parseProgress(jsonProgress.getAsJsonObject("diamonds"), context));
            progress.setResources(parseProgress(jsonProgress.getAsJsonObject("resources"), context));
            progress.setExperience(parseProgress(jsonProgress.getAsJsonObject("experience"), context));
            progress.setTimeboost(parseProgress(jsonProgress.getAsJsonObject("timeboost"), context));
            progress.setBattle(parseProgress(jsonProgress.getAsJsonObject("battle"), context));
        }
        entity.setProgress(progress);
        // A fresh TournamentsParser supplies parseTournament; a missing "tournament" object leaves
        // the tournament null.
        entity.setTournament(new TournamentsParser().parseTournament(jsonObject.getAsJsonObject("tournament")));

        entity.setTotalRewards(parseReward(jsonObject.getAsJsonObject("totalRewards"), context));

        JsonPrimitive jsonPrimitive = getPrimitive(jsonObject, "inactiveReason");
        entity.setInactiveReason(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "inactiveMessage");
        entity.setInactiveMessage(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        // rewardsForClaim stays null when the key is absent; when it is present, its milestone and
        // ranking rewards may each still be null.
        TournamentProgressEntity.ClaimRewards claimRewards = null;
        JsonObject jsonRewardForClaim = jsonObject.getAsJsonObject("rewardsForClaim");
        if (jsonRewardForClaim != null) {
            claimRewards = new TournamentProgressEntity.ClaimRewards();
            claimRewards.setMilestone(parseReward(jsonRewardForClaim.getAsJsonObject("milestone"), context));
            claimRewards.setRanking(parseReward(jsonRewardForClaim.getAsJsonObject("ranking"), context));
        }
        entity.setRewardsForClaim(claimRewards);

        jsonPrimitive = getPrimitive(jsonObject, "haveAnyRewards");
        entity.setHaveAnyRewards(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);

        jsonPrimitive = getPrimitive(jsonObject, "hasAlliance");
        entity.setHasAlliance(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);

        jsonPrimitive = getPrimitive(jsonObject, "additionalDescriptionInfo");
        entity.setAdditionalDescriptionInfo(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        return entity;
    }

    /**
     * Returns null for a null object. Otherwise each counter missing from the object is 0, and the
     * three reward slots are null unless their objects are present. For example
     * {"hasNextReward":true,"gainedRewardsCount":2,"allRewardsCount":5} gives a Progress with the
     * flag set, counts 2 and 5, amounts and transition points 0, and no rewards.
     */
    public final TournamentProgressEntity.Progress parseProgress(JsonObject jsonObject, JsonDeserializationContext context) {
        TournamentProgressEntity.Progress progress = null;
        if (jsonObject != null) {
            progress = new TournamentProgressEntity.Progress();
            JsonPrimitive jsonPrimitive = getPrimitive(jsonObject, "hasNextReward");
            progress.setHasNextReward(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
            jsonPrimitive = getPrimitive(jsonObject, "gainedRewardsAmount");
            progress.setGainedRewardsAmount(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = getPrimitive(jsonObject, "allRewardsAmount");
            progress.setAllRewardsAmount(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = getPrimitive(jsonObject, "gainedRewardsCount");
            progress.setGainedRewardsCount(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = getPrimitive(jsonObject, "allRewardsCount");
            progress.setAllRewardsCount(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = getPrimitive(jsonObject, "transitionPoints");
            progress.setTransitionPoints(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = getPrimitive(jsonObject, "transitionGainedPoints");
            progress.setTransitionGainedPoints(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            // Each reward slot is parsed on its own, so current, last and next can be present or
            // null in any combination.
            progress.setCurrentReward(parseReward(jsonObject.getAsJsonObject("currentReward"), context));
            progress.setLastReward(parseReward(jsonObject.getAsJsonObject("lastReward"), context));
            progress.setNextReward(parseReward(jsonObject.getAsJsonObject("nextReward"), context));
        }
        return progress;
    }

    /**
     * Returns null for a null object. Otherwise the description and type are strings, the
     * "resources" and "diamonds" sub-objects become Resource and Diamond records or null, and
     * parseTypedArray builds the "ioItems" list.
     */
    public final TournamentProgressEntity.Reward parseReward(JsonObject jsonObject, JsonDeserializationContext context) {
        TournamentProgressEntity.Reward reward = null;
        if (jsonObject != null) {
            reward = new TournamentProgressEntity.Reward();
            JsonPrimitive jsonPrimitive = getPrimitive(jsonObject, "description");
            reward.setDescription(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
            TournamentProgressEntity.Resource resources = null;
            JsonObject jsonResources = jsonObject.getAsJsonObject("resources");
            if (jsonResources != null) {
                // Resource amounts are longs and each is 0 when absent; {"wood":500} gives wood
                // 500 and iron, stone and gold 0.
                resources = new TournamentProgressEntity.Resource();
                jsonPrimitive = getPrimitive(jsonResources, "wood");
                resources.setWood(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
                jsonPrimitive = getPrimitive(jsonResources, "iron");
                resources.setIron(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
                jsonPrimitive = getPrimitive(jsonResources, "stone");
                resources.setStone(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
                jsonPrimitive = getPrimitive(jsonResources, "gold");
                resources.setGold(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
            }
            reward.setResources(resources);
            TournamentProgressEntity.Diamond diamond = null;
            JsonObject jsonDiamond = jsonObject.getAsJsonObject("diamonds");
            if (jsonDiamond != null) {
                diamond = new TournamentProgressEntity.Diamond();
                jsonPrimitive = getPrimitive(jsonDiamond, "amount");
                diamond.setAmount(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
                jsonPrimitive = getPrimitive(jsonDiamond, "expirationTime");
                diamond.setExpirationTime(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
            }
            reward.setDiamonds(diamond);
            // The context is needed here because ImperialItemParser deserializes each item through
            // it instead of reading keys by hand.
            reward.setIoItems(parseTypedArray(jsonObject, "ioItems", new ImperialItemParser(this, context)));
            // The reward type is read as a string, unlike the tournament type, which
            // parseTournament reads as an int.
            JsonPrimitive jsonType = getPrimitive(jsonObject, "type");
            reward.setType(jsonType != null ? jsonType.getAsString() : null);
        }
        return reward;
    }
}
