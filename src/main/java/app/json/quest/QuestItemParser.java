/*
 * Maps one element of a quest list's list array into a QuestsEntity.Quest. It holds the
 * QuestsParser that created it, for its getPrimitive and parseReward helpers. It also holds the
 * Gson deserialization context of the current call, which parseReward needs to turn reward items
 * into ImperialItem objects. Absent ints become 0, absent strings null and absent flags false.
 */
package app.json.quest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;

public class QuestItemParser implements JsonParserHelper.ElementParser<QuestsEntity.Quest> {
    /**
     * Belongs to the deserialize call this parser was created in; parseReward uses it to hand each
     * reward item back to Gson.
     */
    public final JsonDeserializationContext context;
    public final QuestsParser questsParser;

    public QuestItemParser(QuestsParser questsParser, JsonDeserializationContext context) {
        this.questsParser = questsParser;
        this.context = context;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public QuestsEntity.Quest parse(JsonElement json) {
        // Each element must be a JSON object; getAsJsonObject throws IllegalStateException
        // otherwise.
        JsonObject questJson = json.getAsJsonObject();
        QuestsEntity.Quest quest = new QuestsEntity.Quest();
        JsonPrimitive id = this.questsParser.getPrimitive(questJson, "id");
        quest.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive isCurrentQuestCompleted = this.questsParser.getPrimitive(questJson, "isCurrentQuestCompleted");
        quest.setCurrentQuestCompleted(isCurrentQuestCompleted != null && isCurrentQuestCompleted.getAsBoolean());
        JsonPrimitive imgNumber = this.questsParser.getPrimitive(questJson, "imgNumber");
        quest.setImgNumber(imgNumber != null ? imgNumber.getAsInt() : 0);
        JsonPrimitive title = this.questsParser.getPrimitive(questJson, "title");
        quest.setTitle(title != null ? title.getAsString() : null);
        JsonPrimitive description = this.questsParser.getPrimitive(questJson, "description");
        quest.setDescription(description != null ? description.getAsString() : null);
        JsonPrimitive goal = this.questsParser.getPrimitive(questJson, "goal");
        quest.setGoal(goal != null ? goal.getAsString() : null);
        JsonPrimitive progressTarget = this.questsParser.getPrimitive(questJson, "progressTarget");
        quest.setProgressTarget(progressTarget != null ? progressTarget.getAsInt() : 0);
        // Progress is kept as two separate ints with no ratio computed; for example 3 of 10 is
        // stored as progressState 3 and progressTarget 10.
        JsonPrimitive progressState = this.questsParser.getPrimitive(questJson, "progressState");
        quest.setProgressState(progressState != null ? progressState.getAsInt() : 0);
        // Uses the same reward reading as the top-level quest, so a quest without a reward object
        // gets a null reward.
        quest.setReward(this.questsParser.parseReward(questJson, "reward", this.context));
        JsonPrimitive hasNavigation = this.questsParser.getPrimitive(questJson, "hasNavigation");
        quest.setHasNavigation(hasNavigation != null && hasNavigation.getAsBoolean());
        JsonPrimitive isRecommended = this.questsParser.getPrimitive(questJson, "isRecommended");
        quest.setRecommended(isRecommended != null && isRecommended.getAsBoolean());
        JsonPrimitive achievementId = this.questsParser.getPrimitive(questJson, "achievementId");
        quest.setAchievementId(achievementId != null ? achievementId.getAsInt() : 0);
        return quest;
    }
}
