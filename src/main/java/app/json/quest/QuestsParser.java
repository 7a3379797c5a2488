/*
 * Builds a QuestsEntity from a quests response. The top level holds the current quest's progress,
 * reward and share settings; an optional questList object holds tab state and the list of quests.
 * Each list element goes to QuestItemParser, which calls back into this parser's getPrimitive and
 * its public parseReward, so rewards at both levels are read by one method. The Gson context
 * passed to createEntity is threaded into parseReward, where reward items are handed back to Gson
 * as ImperialItem.
 */
package app.json.quest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;

public class QuestsParser extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        QuestsEntity.QuestsList questsList;
        QuestsEntity entity = new QuestsEntity();
        JsonPrimitive id = getPrimitive(jsonObject, "id");
        entity.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive areQuestsCompleted = getPrimitive(jsonObject, "areQuestsCompleted");
        entity.setAreQuestsCompleted(areQuestsCompleted != null && areQuestsCompleted.getAsBoolean());
        JsonPrimitive completedQuestCount = getPrimitive(jsonObject, "completedQuestCount");
        entity.setCompletedQuestCount(completedQuestCount != null ? completedQuestCount.getAsInt() : 0);
        // One INT_PARSER instance serves all four tab arrays, here and inside questList.
        JsonParserHelper.ElementParser elementParser = JsonParserHelper.ElementParser.INT_PARSER;
        // The cast to Integer[] succeeds only if parseTypedArray creates an array whose runtime
        // type is Integer[]; an Object[] would throw ClassCastException here.
        entity.setAvailableTabs((Integer[]) parseTypedArray(jsonObject, "availableTabs", elementParser));
        entity.setCompletedQuestsTabs((Integer[]) parseTypedArray(jsonObject, "completedQuestsTabs", elementParser));
        JsonPrimitive points = getPrimitive(jsonObject, "points");
        // points is read as a long, unlike the int counts around it.
        entity.setPoints(points != null ? points.getAsLong() : 0L);
        JsonPrimitive isCurrentQuestCompleted = getPrimitive(jsonObject, "isCurrentQuestCompleted");
        entity.setCurrentQuestCompleted(isCurrentQuestCompleted != null && isCurrentQuestCompleted.getAsBoolean());
        JsonPrimitive imgNumber = getPrimitive(jsonObject, "imgNumber");
        entity.setImgNumber(imgNumber != null ? imgNumber.getAsInt() : 0);
        JsonPrimitive title = getPrimitive(jsonObject, "title");
        entity.setTitle(title != null ? title.getAsString() : null);
        JsonPrimitive description = getPrimitive(jsonObject, "description");
        entity.setDescription(description != null ? description.getAsString() : null);
        JsonPrimitive goal = getPrimitive(jsonObject, "goal");
        entity.setGoal(goal != null ? goal.getAsString() : null);
        JsonPrimitive progressTarget = getPrimitive(jsonObject, "progressTarget");
        entity.setProgressTarget(progressTarget != null ? progressTarget.getAsInt() : 0);
        JsonPrimitive progressState = getPrimitive(jsonObject, "progressState");
        entity.setProgressState(progressState != null ? progressState.getAsInt() : 0);
        // Passes the current context so reward items can be deserialized; the reward is null when
        // the object is absent.
        entity.setReward(parseReward(jsonObject, "reward", context));
        JsonPrimitive nextGoal = getPrimitive(jsonObject, "nextGoal");
        entity.setNextGoal(nextGoal != null ? nextGoal.getAsString() : null);
        // The share multiplier is read through getByte rather than the getPrimitive pattern used
        // elsewhere.
        entity.setShareRewardMultiplier(getByte(jsonObject, "shareRewardMultiplier"));
        JsonPrimitive canShare = getPrimitive(jsonObject, "canShare");
        entity.setCanShare(canShare != null && canShare.getAsBoolean());
        JsonObject questListJson = getObject(jsonObject, "questList");
        // questList is optional; when absent the entity gets null rather than an empty list
        // object, so callers must null-check it.
        if (questListJson != null) {
            questsList = new QuestsEntity.QuestsList();
            JsonPrimitive listPoints = getPrimitive(questListJson, "points");
            questsList.setPoints(listPoints != null ? listPoints.getAsLong() : 0L);
            JsonPrimitive listAreQuestsCompleted = getPrimitive(questListJson, "areQuestsCompleted");
            questsList.setAreQuestsCompleted(listAreQuestsCompleted != null && listAreQuestsCompleted.getAsBoolean());
            // activeTab is read as a byte and widened to short, which keeps the value, so a byte
            // of 2 becomes 2.
            questsList.setActiveTab((short) getByte(questListJson, "activeTab"));
            JsonPrimitive listCompletedQuestCount = getPrimitive(questListJson, "completedQuestCount");
            questsList.setCompletedQuestCount(listCompletedQuestCount != null ? listCompletedQuestCount.getAsInt() : 0);
            questsList.setCompletedQuestsTabs((Integer[]) parseTypedArray(questListJson, "completedQuestsTabs", elementParser));
            questsList.setAvailableTabs((Integer[]) parseTypedArray(questListJson, "availableTabs", elementParser));
            JsonPrimitive listCanShare = getPrimitive(questListJson, "canShare");
            questsList.setCanShare(listCanShare != null && listCanShare.getAsBoolean());
            questsList.setShareRewardMultiplier(getByte(questListJson, "shareRewardMultiplier"));
            // Each quest row is parsed by a new QuestItemParser bound to this parser and the
            // current context.
            questsList.setQuests(parseTypedArray(questListJson, "list", new QuestItemParser(this, context)));
            // skipFriendChallengeFor entries are kept as plain strings.
            questsList.setSkipFriendChallengeFor(parseTypedArray(questListJson, "skipFriendChallengeFor", new SkipFriendChallengeParser(this)));
        } else {
            questsList = null;
        }
        entity.setQuestsList(questsList);
        return entity;
    }

    /**
     * Reads the reward object named elementName in parent, returning null when getObject finds
     * none. resources is built only when present and left null otherwise; diamonds default to 0
     * and premium to null. Public and final so QuestItemParser can read per-quest rewards with the
     * same rules.
     */
    public final QuestsEntity.Reward parseReward(JsonObject parent, String elementName, JsonDeserializationContext context) {
        JsonObject rewardJson = getObject(parent, elementName);
        if (rewardJson == null) {
            return null;
        }
        QuestsEntity.Reward reward = new QuestsEntity.Reward();
        JsonObject resourcesJson = getObject(rewardJson, "resources");
        QuestsEntity.Reward.Resources resources = null;
        if (resourcesJson != null) {
            resources = new QuestsEntity.Reward.Resources();
            JsonPrimitive wood = getPrimitive(resourcesJson, "wood");
            resources.setWood(wood != null ? wood.getAsInt() : 0);
            JsonPrimitive iron = getPrimitive(resourcesJson, "iron");
            resources.setIron(iron != null ? iron.getAsInt() : 0);
            JsonPrimitive stone = getPrimitive(resourcesJson, "stone");
            resources.setStone(stone != null ? stone.getAsInt() : 0);
            JsonPrimitive gold = getPrimitive(resourcesJson, "gold");
            resources.setGold(gold != null ? gold.getAsInt() : 0);
        }
        reward.setResources(resources);
        JsonPrimitive diamonds = getPrimitive(rewardJson, "diamonds");
        reward.setDiamonds(diamonds != null ? diamonds.getAsInt() : 0);
        JsonPrimitive premium = getPrimitive(rewardJson, "premium");
        reward.setPremium(premium != null ? premium.getAsString() : null);
        // items is set only when the key exists; otherwise the reward keeps its own default for
        // that field.
        if (rewardJson.has("items")) {
            reward.setItems(parseTypedArray(rewardJson, "items", new JsonParserHelper.ElementParser<ImperialItem>() {
                @Override // app.json.JsonParserHelper.ElementParser
                public ImperialItem parse(JsonElement element) {
                    // Each item is deserialized by Gson through the caller's context, so the
                    // adapter registered for ImperialItem decides its shape. The anonymous parser
                    // captures context, which is effectively final.
                    return (ImperialItem) context.deserialize(element, ImperialItem.class);
                }
            }));
        }
        return reward;
    }
}
