package app.json.quest;

import e.e.d.n;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;

/**
 * Parses one quest in the quest list, with fields that mirror the top-level quest in QuestsParser
 * plus hasNavigation, isRecommended and achievementId. Field access and reward parsing come from
 * the owning QuestsParser.
 */
public class QuestItemParser implements JsonParserHelper.ElementParser {
    public final n context;
    public final QuestsParser questsParser;

    public QuestItemParser(QuestsParser questsParser, n context) {
        this.questsParser = questsParser;
        // Kept only to pass to parseReward, whose item conversion needs this context.
        this.context = context;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public Serializable parse(p json) {
        r obj = json.i();
        QuestsEntity.Quest quest = new QuestsEntity.Quest();
        s id = this.questsParser.getPrimitive(obj, "id");
        quest.setId(id != null ? id.g() : 0);
        s isCurrentQuestCompleted = this.questsParser.getPrimitive(obj, "isCurrentQuestCompleted");
        // Flags are false unless present and true. Numeric fields default to 0, and text fields
        // default to null.
        quest.setCurrentQuestCompleted(isCurrentQuestCompleted != null && isCurrentQuestCompleted.a());
        s imgNumber = this.questsParser.getPrimitive(obj, "imgNumber");
        quest.setImgNumber(imgNumber != null ? imgNumber.g() : 0);
        s title = this.questsParser.getPrimitive(obj, "title");
        quest.setTitle(title != null ? title.k() : null);
        s description = this.questsParser.getPrimitive(obj, "description");
        quest.setDescription(description != null ? description.k() : null);
        s goal = this.questsParser.getPrimitive(obj, "goal");
        quest.setGoal(goal != null ? goal.k() : null);
        s progressTarget = this.questsParser.getPrimitive(obj, "progressTarget");
        quest.setProgressTarget(progressTarget != null ? progressTarget.g() : 0);
        s progressState = this.questsParser.getPrimitive(obj, "progressState");
        quest.setProgressState(progressState != null ? progressState.g() : 0);
        // null when the quest has no reward object.
        quest.setReward(this.questsParser.parseReward(obj, "reward", this.context));
        s hasNavigation = this.questsParser.getPrimitive(obj, "hasNavigation");
        quest.setHasNavigation(hasNavigation != null && hasNavigation.a());
        s isRecommended = this.questsParser.getPrimitive(obj, "isRecommended");
        quest.setRecommended(isRecommended != null && isRecommended.a());
        s achievementId = this.questsParser.getPrimitive(obj, "achievementId");
        quest.setAchievementId(achievementId != null ? achievementId.g() : 0);
        return quest;
    }
}
