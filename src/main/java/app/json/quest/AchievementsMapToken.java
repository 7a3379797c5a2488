/*
 * Captures the generic type HashMap<String, AchievementsEntity.AchievementItem> as a Gson
 * TypeToken, so a map of achievements can be deserialized with its value type.
 */
package app.json.quest;

import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;

public class AchievementsMapToken extends com.google.gson.reflect.TypeToken<HashMap<String, AchievementsEntity.AchievementItem>> {
    public AchievementsMapToken(AchievementsParser parser) {}
}
