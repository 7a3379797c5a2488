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

/**
 * Parses the quests screen. The top-level fields describe the current quest; questList, when
 * present, carries tab state, sharing and the full list.
 */
public class QuestsParser extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        QuestsEntity.QuestsList questsList;
        QuestsEntity entity = new QuestsEntity();
        JsonPrimitive primitive = getPrimitive(jsonObject, "id");
        entity.setId(primitive != null ? primitive.getAsInt() : 0);
        JsonPrimitive primitive2 = getPrimitive(jsonObject, "areQuestsCompleted");
        entity.setAreQuestsCompleted(primitive2 != null && primitive2.getAsBoolean());
        JsonPrimitive primitive3 = getPrimitive(jsonObject, "completedQuestCount");
        entity.setCompletedQuestCount(primitive3 != null ? primitive3.getAsInt() : 0);
        // A single integer parser is shared by all four tab arrays.
        JsonParserHelper.ElementParser elementParser = JsonParserHelper.ElementParser.INT_PARSER;
        entity.setAvailableTabs((Integer[]) parseTypedArray(jsonObject, "availableTabs", elementParser));
        entity.setCompletedQuestsTabs((Integer[]) parseTypedArray(jsonObject, "completedQuestsTabs", elementParser));
        JsonPrimitive primitive4 = getPrimitive(jsonObject, "points");
        entity.setPoints(primitive4 != null ? primitive4.getAsLong() : 0L);
        JsonPrimitive primitive5 = getPrimitive(jsonObject, "isCurrentQuestCompleted");
        entity.setCurrentQuestCompleted(primitive5 != null && primitive5.getAsBoolean());
        JsonPrimitive primitive6 = getPrimitive(jsonObject, "imgNumber");
        entity.setImgNumber(primitive6 != null ? primitive6.getAsInt() : 0);
        JsonPrimitive primitive7 = getPrimitive(jsonObject, "title");
        entity.setTitle(primitive7 != null ? primitive7.getAsString() : null);
        JsonPrimitive primitive8 = getPrimitive(jsonObject, "description");
        entity.setDescription(primitive8 != null ? primitive8.getAsString() : null);
        JsonPrimitive primitive9 = getPrimitive(jsonObject, "goal");
        entity.setGoal(primitive9 != null ? primitive9.getAsString() : null);
        JsonPrimitive primitive10 = getPrimitive(jsonObject, "progressTarget");
        entity.setProgressTarget(primitive10 != null ? primitive10.getAsInt() : 0);
        JsonPrimitive primitive11 = getPrimitive(jsonObject, "progressState");
        entity.setProgressState(primitive11 != null ? primitive11.getAsInt() : 0);
        // The same context must reach parseReward, because its item conversion casts it.
        entity.setReward(parseReward(jsonObject, "reward", context));
        JsonPrimitive primitive12 = getPrimitive(jsonObject, "nextGoal");
        entity.setNextGoal(primitive12 != null ? primitive12.getAsString() : null);
        // shareRewardMultiplier is read through getByte, both here and inside questList.
        entity.setShareRewardMultiplier(getByte(jsonObject, "shareRewardMultiplier"));
        JsonPrimitive primitive13 = getPrimitive(jsonObject, "canShare");
        entity.setCanShare(primitive13 != null && primitive13.getAsBoolean());
        // questsList stays null when questList is absent; it is not set to an empty list.
        JsonObject obj = getObject(jsonObject, "questList");
        if (obj != null) {
            questsList = new QuestsEntity.QuestsList();
            JsonPrimitive primitive14 = getPrimitive(obj, "points");
            questsList.setPoints(primitive14 != null ? primitive14.getAsLong() : 0L);
            JsonPrimitive primitive15 = getPrimitive(obj, "areQuestsCompleted");
            questsList.setAreQuestsCompleted(primitive15 != null && primitive15.getAsBoolean());
            // activeTab is read as a byte and widened to short.
            questsList.setActiveTab((short) getByte(obj, "activeTab"));
            JsonPrimitive primitive16 = getPrimitive(obj, "completedQuestCount");
            questsList.setCompletedQuestCount(primitive16 != null ? primitive16.getAsInt() : 0);
            questsList.setCompletedQuestsTabs((Integer[]) parseTypedArray(obj, "completedQuestsTabs", elementParser));
            questsList.setAvailableTabs((Integer[]) parseTypedArray(obj, "availableTabs", elementParser));
            JsonPrimitive primitive17 = getPrimitive(obj, "canShare");
            questsList.setCanShare(primitive17 != null && primitive17.getAsBoolean());
            questsList.setShareRewardMultiplier(getByte(obj, "shareRewardMultiplier"));
            questsList.setQuests(parseTypedArray(obj, "list", new QuestItemParser(this, context)));
            questsList.setSkipFriendChallengeFor(parseTypedArray(obj, "skipFriendChallengeFor", new SkipFriendChallengeParser(this)));
        } else {
            questsList = null;
        }
        entity.setQuestsList(questsList);
        return entity;
    }

    /**
     * Returns null when elementName is absent. resources is null without a resources object;
     * otherwise a missing amount is read as 0. diamonds defaults to 0 and premium to null.
     */
    public final QuestsEntity.Reward parseReward(JsonObject parent, String elementName, JsonDeserializationContext context) {
        JsonObject obj = getObject(parent, elementName);
        if (obj == null) {
            return null;
        }
        QuestsEntity.Reward reward = new QuestsEntity.Reward();
        JsonObject obj2 = getObject(obj, "resources");
        QuestsEntity.Reward.Resources resources = null;
        if (obj2 != null) {
            resources = new QuestsEntity.Reward.Resources();
            JsonPrimitive primitive = getPrimitive(obj2, "wood");
            resources.setWood(primitive != null ? primitive.getAsInt() : 0);
            JsonPrimitive primitive2 = getPrimitive(obj2, "iron");
            resources.setIron(primitive2 != null ? primitive2.getAsInt() : 0);
            JsonPrimitive primitive3 = getPrimitive(obj2, "stone");
            resources.setStone(primitive3 != null ? primitive3.getAsInt() : 0);
            JsonPrimitive primitive4 = getPrimitive(obj2, "gold");
            resources.setGold(primitive4 != null ? primitive4.getAsInt() : 0);
        }
        reward.setResources(resources);
        JsonPrimitive primitive5 = getPrimitive(obj, "diamonds");
        reward.setDiamonds(primitive5 != null ? primitive5.getAsInt() : 0);
        JsonPrimitive primitive6 = getPrimitive(obj, "premium");
        reward.setPremium(primitive6 != null ? primitive6.getAsString() : null);
        // setItems is called only when an items key exists, so otherwise items keep the entity's
        // default.
        if (obj.has("items")) {
            reward.setItems(parseTypedArray(obj, "items", new JsonParserHelper.ElementParser<ImperialItem>() {
                @Override // app.json.JsonParserHelper.ElementParser
                public ImperialItem parse(JsonElement element) {
                    return (ImperialItem) context.deserialize(element, ImperialItem.class);
                }
            }));
        }
        return reward;
    }
}
