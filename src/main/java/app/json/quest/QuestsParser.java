package app.json.quest;

import e.e.d.n;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import e.e.d.z.x.m;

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
    public BaseEntity createEntity(r jsonObject, Type typeOfT, n context) {
        QuestsEntity.QuestsList questsList;
        QuestsEntity entity = new QuestsEntity();
        s primitive = getPrimitive(jsonObject, "id");
        entity.setId(primitive != null ? primitive.g() : 0);
        s primitive2 = getPrimitive(jsonObject, "areQuestsCompleted");
        entity.setAreQuestsCompleted(primitive2 != null && primitive2.a());
        s primitive3 = getPrimitive(jsonObject, "completedQuestCount");
        entity.setCompletedQuestCount(primitive3 != null ? primitive3.g() : 0);
        // A single integer parser is shared by all four tab arrays.
        JsonParserHelper.ElementParser elementParser = JsonParserHelper.ElementParser.INT_PARSER;
        entity.setAvailableTabs((Integer[]) parseTypedArray(jsonObject, "availableTabs", elementParser));
        entity.setCompletedQuestsTabs((Integer[]) parseTypedArray(jsonObject, "completedQuestsTabs", elementParser));
        s primitive4 = getPrimitive(jsonObject, "points");
        entity.setPoints(primitive4 != null ? primitive4.m() : 0L);
        s primitive5 = getPrimitive(jsonObject, "isCurrentQuestCompleted");
        entity.setCurrentQuestCompleted(primitive5 != null && primitive5.a());
        s primitive6 = getPrimitive(jsonObject, "imgNumber");
        entity.setImgNumber(primitive6 != null ? primitive6.g() : 0);
        s primitive7 = getPrimitive(jsonObject, "title");
        entity.setTitle(primitive7 != null ? primitive7.k() : null);
        s primitive8 = getPrimitive(jsonObject, "description");
        entity.setDescription(primitive8 != null ? primitive8.k() : null);
        s primitive9 = getPrimitive(jsonObject, "goal");
        entity.setGoal(primitive9 != null ? primitive9.k() : null);
        s primitive10 = getPrimitive(jsonObject, "progressTarget");
        entity.setProgressTarget(primitive10 != null ? primitive10.g() : 0);
        s primitive11 = getPrimitive(jsonObject, "progressState");
        entity.setProgressState(primitive11 != null ? primitive11.g() : 0);
        // The same context must reach parseReward, because its item conversion casts it.
        entity.setReward(parseReward(jsonObject, "reward", context));
        s primitive12 = getPrimitive(jsonObject, "nextGoal");
        entity.setNextGoal(primitive12 != null ? primitive12.k() : null);
        // shareRewardMultiplier is read through getByte, both here and inside questList.
        entity.setShareRewardMultiplier(getByte(jsonObject, "shareRewardMultiplier"));
        s primitive13 = getPrimitive(jsonObject, "canShare");
        entity.setCanShare(primitive13 != null && primitive13.a());
        // questsList stays null when questList is absent; it is not set to an empty list.
        r obj = getObject(jsonObject, "questList");
        if (obj != null) {
            questsList = new QuestsEntity.QuestsList();
            s primitive14 = getPrimitive(obj, "points");
            questsList.setPoints(primitive14 != null ? primitive14.m() : 0L);
            s primitive15 = getPrimitive(obj, "areQuestsCompleted");
            questsList.setAreQuestsCompleted(primitive15 != null && primitive15.a());
            // activeTab is read as a byte and widened to short.
            questsList.setActiveTab((short) getByte(obj, "activeTab"));
            s primitive16 = getPrimitive(obj, "completedQuestCount");
            questsList.setCompletedQuestCount(primitive16 != null ? primitive16.g() : 0);
            questsList.setCompletedQuestsTabs((Integer[]) parseTypedArray(obj, "completedQuestsTabs", elementParser));
            questsList.setAvailableTabs((Integer[]) parseTypedArray(obj, "availableTabs", elementParser));
            s primitive17 = getPrimitive(obj, "canShare");
            questsList.setCanShare(primitive17 != null && primitive17.a());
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
    public final QuestsEntity.Reward parseReward(r parent, String elementName, n context) {
        r obj = getObject(parent, elementName);
        if (obj == null) {
            return null;
        }
        QuestsEntity.Reward reward = new QuestsEntity.Reward();
        r obj2 = getObject(obj, "resources");
        QuestsEntity.Reward.Resources resources = null;
        if (obj2 != null) {
            resources = new QuestsEntity.Reward.Resources();
            s primitive = getPrimitive(obj2, "wood");
            resources.setWood(primitive != null ? primitive.g() : 0);
            s primitive2 = getPrimitive(obj2, "iron");
            resources.setIron(primitive2 != null ? primitive2.g() : 0);
            s primitive3 = getPrimitive(obj2, "stone");
            resources.setStone(primitive3 != null ? primitive3.g() : 0);
            s primitive4 = getPrimitive(obj2, "gold");
            resources.setGold(primitive4 != null ? primitive4.g() : 0);
        }
        reward.setResources(resources);
        s primitive5 = getPrimitive(obj, "diamonds");
        reward.setDiamonds(primitive5 != null ? primitive5.g() : 0);
        s primitive6 = getPrimitive(obj, "premium");
        reward.setPremium(primitive6 != null ? primitive6.k() : null);
        // setItems is called only when an items key exists, so otherwise items keep the entity's
        // default.
        if (obj.r("items")) {
            reward.setItems(parseTypedArray(obj, "items", new JsonParserHelper.ElementParser() {
                @Override // app.json.JsonParserHelper.ElementParser
                public Serializable parse(p element) {
                    // The cast requires context to be an m.b_2; any other implementation of n
                    // throws ClassCastException here.
                    return (ImperialItem) ((m.b_2) context).this$0.c.c(element, ImperialItem.class);
                }
            }));
        }
        return reward;
    }
}
