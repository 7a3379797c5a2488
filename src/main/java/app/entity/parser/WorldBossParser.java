/*
 * Turns a world-boss response object into a WorldBossEntity in one pass. Top-level scalars come
 * straight from getPrimitive. Each nested object (userRankInfo, allianceRankInfo, rewards,
 * usersRanking, alliancesRanking, customInfo) is built only when getObject returns it, and is
 * otherwise set to null. Array contents go to the small reader classes, which receive this parser
 * so they can reuse its getPrimitive and parseTypedArray; reward entries pass through the static
 * parseRewardItem, which uses BossItemReader for their items. Absent scalars become 0, false or
 * null, except points, initialPoints and specialActionName, which are skipped when their key is
 * absent.
 */
package app.entity.parser;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public class WorldBossParser extends BaseResponseParser {

    /**
     * Static so that RewardUserReader and RewardAllianceReader can share it. The parser argument
     * supplies only getPrimitive and parseTypedArray, and rewardItem must already be a JSON
     * object.
     */
    public static WorldBossEntity.BossRewardItem parseRewardItem(WorldBossParser parser, JsonObject rewardItem) {
        // Both constructor flags are fixed at false for every reward parsed here, and nothing
        // below changes them.
        WorldBossEntity.BossRewardItem bossRewardItem = new WorldBossEntity.BossRewardItem(false, false);
        JsonPrimitive primitive;
        /*
          type
         */
        primitive = parser.getPrimitive(rewardItem, "type");
        bossRewardItem.setType(primitive != null ? primitive.getAsInt() : 0);
        /*
          text
         */
        primitive = parser.getPrimitive(rewardItem, "text");
        bossRewardItem.setText(primitive != null ? primitive.getAsString() : null);
        /*
          fromRank
         */
        primitive = parser.getPrimitive(rewardItem, "fromRank");
        // Each rank bound defaults to 0 on its own, so an entry that has only fromRank 4 yields
        // fromRank 4 and toRank 0.
        bossRewardItem.setFromRank(primitive != null ? primitive.getAsInt() : 0);
        /*
        toRank
         */
        primitive = parser.getPrimitive(rewardItem, "toRank");
        bossRewardItem.setToRank(primitive != null ? primitive.getAsInt() : 0);
        /*
          items
         */
        bossRewardItem.setItems(parser.parseTypedArray(rewardItem, "items", new BossItemReader(parser)));
        return bossRewardItem;
    }

    @Override
	public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        WorldBossEntity entity = new WorldBossEntity();
        JsonPrimitive primitive;
        /*  type  */
        primitive = getPrimitive(json, "type");
        // type and timeStatus are plain ints that default to 0; a numeric string such as "2" is
        // also accepted, because getAsInt parses it.
        entity.setType(primitive != null ? primitive.getAsInt() : 0);
        /*  timeStatus  */
        primitive = getPrimitive(json, "timeStatus");
        entity.setTimeStatus(primitive != null ? primitive.getAsInt() : 0);
        /*  bossName  */
        primitive = getPrimitive(json, "bossName");
        // bossName is null when the key is absent; the description array that follows is read
        // element by element with STRING_PARSER.
        entity.setBossName(primitive != null ? primitive.getAsString() : null);
        /*  description  */
        entity.setDescription(this.parseTypedArray(json, "description", JsonParserHelper.ElementParser.STRING_PARSER));
        /*  points  */
        if (json.has("points")) {
            // This runs only when the key exists, so an absent points key leaves the entity's
            // constructed value in place. A present key that getPrimitive cannot read resets the
            // value to 0L.
            primitive = getPrimitive(json, "points");
            entity.setPoints(primitive != null ? primitive.getAsLong() : 0L);
        }
        /*  initialPoints  */
        if (json.has("initialPoints")) {
            // initialPoints follows the same rule: setInitialPoints runs only when its key is
            // present.
            primitive = getPrimitive(json, "initialPoints");
            entity.setInitialPoints(primitive != null ? primitive.getAsLong() : 0L);
        }
        /*  mapX  */
        primitive = getPrimitive(json, "mapX");
        // mapX, mapY, bossWidth and bossHeight are read independently, so one missing value
        // becomes 0 without affecting the others.
        entity.setMapX(primitive != null ? primitive.getAsInt() : 0);
        /*  mapY  */
        primitive = getPrimitive(json, "mapY");
        entity.setMapY(primitive != null ? primitive.getAsInt() : 0);
        /*  bossWidth  */
        primitive = getPrimitive(json, "bossWidth");
        entity.setBossWidth(primitive != null ? primitive.getAsInt() : 0);
        /*  bossHeight  */
        primitive = getPrimitive(json, "bossHeight");
        entity.setBossHeight(primitive != null ? primitive.getAsInt() : 0);
        /*  typeName  */
        primitive = getPrimitive(json, "typeName");
        entity.setTypeName(primitive != null ? primitive.getAsString() : null);
        /*  timeLeft  */
        primitive = getPrimitive(json, "timeLeft");
        entity.setTimeLeft(primitive != null ? primitive.getAsLong() : 0);
        /*  userRankInfo  */
        WorldBossEntity.UserRankInfo userRankInfo = null;
        // When getObject yields no object, userRankInfo stays null and setUserRankInfo receives
        // null, so callers see no rank info rather than an all-zero one.
        JsonObject userRankInfoChild = getObject(json, "userRankInfo");
        if (userRankInfoChild != null) {
            userRankInfo = new WorldBossEntity.UserRankInfo();
            /*  rank  */
            primitive = getPrimitive(userRankInfoChild, "rank");
            userRankInfo.setRank(primitive != null ? primitive.getAsInt() : 0);
            /*  userId  */
            primitive = getPrimitive(userRankInfoChild, "userId");
            userRankInfo.setUserId(primitive != null ? primitive.getAsInt() : 0);
            /*  userName  */
            primitive = getPrimitive(userRankInfoChild, "userName");
            userRankInfo.setUserName(primitive != null ? primitive.getAsString() : null);
            /*  points  */
            primitive = getPrimitive(userRankInfoChild, "points");
            // points here is a long, like the top-level points, while rank, userId and totalHits
            // are ints.
            userRankInfo.setPoints(primitive != null ? primitive.getAsLong() : 0);
            /*  totalHits  */
            primitive = getPrimitive(userRankInfoChild, "totalHits");
            userRankInfo.setTotalHits(primitive != null ? primitive.getAsInt() : 0);
            /*  lastHitter  */
            primitive = getPrimitive(userRankInfoChild, "lastHitter");
            userRankInfo.setLastHitter(primitive != null ? primitive.getAsBoolean() : false);
        }
        entity.setUserRankInfo(userRankInfo);
        /*  allianceRankInfo  */
        WorldBossEntity.AllianceRankingInfo allianceRankingInfo = null;
        // Read from the key allianceRankInfo; unlike userRankInfo, it has no lastHitter flag.
        JsonObject allianceRankingInfoChild = getObject(json, "allianceRankInfo");
        if (allianceRankingInfoChild != null) {
            allianceRankingInfo = new WorldBossEntity.AllianceRankingInfo();
            /*  rank  */
            primitive = getPrimitive(allianceRankingInfoChild, "rank");
            allianceRankingInfo.setRank(primitive != null ? primitive.getAsInt() : 0);
            /*  allianceId  */
            primitive = getPrimitive(allianceRankingInfoChild, "allianceId");
            allianceRankingInfo.setAllianceId(primitive != null ? primitive.getAsInt() : 0);
            /*  allianceName  */
            primitive = getPrimitive(allianceRankingInfoChild, "allianceName");
            allianceRankingInfo.setAllianceName(primitive != null ? primitive.getAsString() : null);
            /*  points  */
            primitive = getPrimitive(allianceRankingInfoChild, "points");
            allianceRankingInfo.setPoints(primitive != null ? primitive.getAsLong() : 0);
            /*  totalHits  */
            primitive = getPrimitive(allianceRankingInfoChild, "totalHits");
            allianceRankingInfo.setTotalHits(primitive != null ? primitive.getAsInt() : 0);
        }
        entity.setAllianceRankingInfo(allianceRankingInfo);
        /*  userRankingCount  */
        primitive = getPrimitive(json, "userRankingCount");
        // userRankingCount is an int, but allianceRankingCount below is read as a string, so a
        // JSON 12 becomes "12" there.
        entity.setUserRankingCount(primitive != null ? primitive.getAsInt() : 0);
        /*  allianceRankingCount  */
        primitive = getPrimitive(json, "allianceRankingCount");
        entity.setAllianceRankingCount(primitive != null ? primitive.getAsString() : null);
        /*  finishReason  */
        primitive = getPrimitive(json, "finishReason");
        // finishReason and rewardsState are kept as raw strings, and absent keys give null.
        entity.setFinishReason(primitive != null ? primitive.getAsString() : null);
        /*  rewardsState  */
        primitive = getPrimitive(json, "rewardsState");
        entity.setRewardsState(primitive != null ? primitive.getAsString() : null);
        /*  rewards  */
        WorldBossEntity.Reward reward = null;
        // rewards holds two arrays, user and alliance, each parsed with its own reader that
        // forwards to parseRewardItem. If the rewards object is absent, both lists are skipped and
        // the entity gets a null Reward.
        JsonObject rewardChild = getObject(json, "rewards");
        if (rewardChild != null) {
            reward = new WorldBossEntity.Reward();
            /*  user  */
            reward.setUserRewards(this.parseTypedArray(rewardChild, "user", new RewardUserReader(this)));
            /*  alliance  */
            reward.setAllianceRewards(this.parseTypedArray(rewardChild, "alliance", new RewardAllianceReader(this)));
        }
        entity.setReward(reward);
        /*  usersRanking  */
        WorldBossEntity.UserRanking userRanking = null;
        // Ranking pages keep their entries under result, not items, and totalPages, pageSize and
        // page each default to 0 on their own.
        JsonObject userRankingChild = getObject(json, "usersRanking");
        if (userRankingChild != null) {
            userRanking = new WorldBossEntity.UserRanking();
            /*  items  */
            userRanking.setUserItems(this.parseTypedArray(userRankingChild, "result", new UserItemReader(this)));
            /*  totalPages  */
            primitive = getPrimitive(userRankingChild, "totalPages");
            userRanking.setTotalPages(primitive != null ? primitive.getAsInt() : 0);
            /*  pageSize  */
            primitive = getPrimitive(userRankingChild, "pageSize");
            userRanking.setPageSize(primitive != null ? primitive.getAsInt() : 0);
            /*  page  */
            primitive = getPrimitive(userRankingChild, "page");
            userRanking.setPage(primitive != null ? primitive.getAsInt() : 0);
            /*  type  */
            primitive = getPrimitive(userRankingChild, "type");
            // type is a string here, unlike the int type at the entity's top level.
            userRanking.setType(primitive != null ? primitive.getAsString() : null);
        }
        entity.setUserRanking(userRanking);
        /*  alliancesRanking  */
        WorldBossEntity.AllianceRanking allianceRanking = null;
        // Mirrors usersRanking exactly, but reads the result entries with AllianceItemReader.
        JsonObject allianceRankingChild = getObject(json, "alliancesRanking");
        if (allianceRankingChild != null) {
            allianceRanking = new WorldBossEntity.AllianceRanking();
            /*  items  */
            allianceRanking.setAllianceItems(this.parseTypedArray(allianceRankingChild, "result", new AllianceItemReader(this)));
            /*  totalPages  */
            primitive = getPrimitive(allianceRankingChild, "totalPages");
            allianceRanking.setTotalPages(primitive != null ? primitive.getAsInt() : 0);
            /*  pageSize  */
            primitive = getPrimitive(allianceRankingChild, "pageSize");
            allianceRanking.setPageSize(primitive != null ? primitive.getAsInt() : 0);
            /*  page  */
            primitive = getPrimitive(allianceRankingChild, "page");
            allianceRanking.setPage(primitive != null ? primitive.getAsInt() : 0);
            /*  type  */
            primitive = getPrimitive(allianceRankingChild, "type");
            allianceRanking.setType(primitive != null ? primitive.getAsString() : null);
        }
        entity.setAllianceRanking(allianceRanking);
        /*  customInfo  */
        WorldBossEntity.CustomInfo customInfo = null;
        JsonObject customInfoChild = getObject(json, "customInfo");
        if (customInfoChild != null) {
            customInfo = new WorldBossEntity.CustomInfo();
            /*  currentSpecialResourceAmount  */
            primitive = getPrimitive(customInfoChild, "currentSpecialResourceAmount");
            customInfo.setCurrentSpecialResourceAmount(primitive != null ? primitive.getAsInt() : 0);
            /*  specialActionResourceCost  */
            primitive = getPrimitive(customInfoChild, "specialActionResourceCost");
            customInfo.setSpecialActionResourceCost(primitive != null ? primitive.getAsInt() : 0);
            /*  canUseSpecialAction  */
            primitive = getPrimitive(customInfoChild, "canUseSpecialAction");
            customInfo.setCanUseSpecialAction(primitive != null ? primitive.getAsBoolean() : false);
            /*  specialActionName  */
            if (customInfoChild.has("specialActionName")) {
                // specialActionName is set only when its key exists, so an absent name leaves the
                // CustomInfo's constructed value, while the three fields above are always written.
                primitive = getPrimitive(customInfoChild, "specialActionName");
                customInfo.setSpecialActionName(primitive != null ? primitive.getAsString() : null);
            }
        }
        entity.setCustomInfo(customInfo);
        /*  allianceTimeReduce  */
        primitive = getPrimitive(json, "allianceTimeReduce");
        // allianceTimeReduce is stored as a string; getAsString renders a number such as 30 as
        // "30".
        entity.setAllianceTimeReduce(primitive != null ? primitive.getAsString() : null);
        /*  allianceBossFragmentsInfo  */
        primitive = getPrimitive(json, "allianceBossFragments");
        // The JSON key allianceBossFragments feeds setAllianceBossFragmentsInfo, so renaming
        // either side alone breaks the mapping.
        entity.setAllianceBossFragmentsInfo(primitive != null ? primitive.getAsString() : null);

		return entity;
    }

}
